/*
 * Binds a radio button and two text views inside a LinearLayout row. There is no inflate, so bind
 * receives an already inflated view, looks up the three children in order and throws naming the
 * first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.res.ViewIds;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class RadioItemBinding {

    public final LinearLayout root;

    public final MaterialRadioButton radioButton;

    public final MaterialTextView firstText;

    public final MaterialTextView secondText;

    public RadioItemBinding(
            final LinearLayout root,
            final MaterialRadioButton radioButton,
            final MaterialTextView firstText,
            final MaterialTextView secondText
    ) {
        this.root = root;
        this.radioButton = radioButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static RadioItemBinding bind(final View root) {
        int id = ViewIds.radioButton;
        final MaterialRadioButton radioButton = (MaterialRadioButton) ViewFinder.findView(root, id);
        if (radioButton != null) {
            // The first text view uses the shared ViewIds.textView id, also looked up by
            // CardButtonBinding, while the second has its own radioSecondText id.
            id = ViewIds.textView;
            final MaterialTextView firstText = (MaterialTextView) ViewFinder.findView(root, id);
            if (firstText != null) {
                id = ViewIds.radioSecondText;
                final MaterialTextView secondText = (MaterialTextView) ViewFinder.findView(root, id);
                if (secondText != null) {
                    // The cast requires the row's top view to be a LinearLayout, or a
                    // ClassCastException follows.
                    return new RadioItemBinding((LinearLayout) root, radioButton, firstText, secondText);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
