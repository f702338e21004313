/*
 * Binds a LinearLayout holding two text views and offers only bind, so the caller supplies an
 * already inflated view. The first missing child raises a NullPointerException naming its
 * resource.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;

public final class TwoTextBinding2 {
    public final LinearLayout rootLayout;
    public final MaterialTextView firstText;
    public final MaterialTextView secondText;

    public TwoTextBinding2(
        LinearLayout rootLayout,
        MaterialTextView firstText,
        MaterialTextView secondText
    ) {
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public static TwoTextBinding2 bind(View rootView) {
        int id;
        id = ViewIds.first_text;
        MaterialTextView firstText = ViewBindings.findChildViewById(rootView, id);
        if (firstText != null) {
            // secondText is looked up with the subtitle_text ID, the same ID RadioItemBinding2
            // uses for its subtitle.
            id = ViewIds.subtitle_text;
            MaterialTextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText != null) {
                // The root is cast last. Unlike the other bindings here, the class has no getRoot,
                // so callers read rootLayout directly.
                return new TwoTextBinding2((LinearLayout) rootView, firstText, secondText);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
