/*
 * Binds a bar layout, inflated from ResourceIdsPrimary.threeButtonBar, whose LinearLayout root
 * holds three buttons and a text view. inflate produces the root and passes it to bind. bind
 * resolves the buttons first and the text last, throwing for the first id that yields null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class ThreeButtonBarBinding {
    public final MaterialButton firstButton;

    public final MaterialButton thirdButton;

    public final MaterialButton secondButton;

    public final MaterialTextView textView;

    public final LinearLayout root;

    public ThreeButtonBarBinding(LinearLayout rootView,
            MaterialButton firstButton, MaterialButton secondButton,
            MaterialButton thirdButton, MaterialTextView textView) {
        this.root = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * No parent is given, so the root comes back detached and without parent-derived layout
     * params.
     */
    public static ThreeButtonBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ThreeButtonBarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets the inflater choose layout params
        // from parent, while attaching stays in this method; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(ResourceIdsPrimary.threeButtonBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeButtonBarBinding bind(View rootView) {
        // id always names the view being looked up; with all three buttons present and no text
        // view, the exception reports ViewIds.messageText, the id BlurPhotoBinding also uses for
        // its text.
        int id = ViewIds.barFirstButton;
        missingId: {
            MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = ViewIds.barSecondButton;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = ViewIds.barThirdButton;
            MaterialButton thirdButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }
            id = ViewIds.messageText;
            MaterialTextView textView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            // The three buttons share a type, so the arguments must stay in constructor order, or
            // the fields would silently point at the wrong buttons.
            return new ThreeButtonBarBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton, textView);
        }
        // A required child view was not found; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
