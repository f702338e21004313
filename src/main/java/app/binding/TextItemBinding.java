/*
 * Binds a layout with a single text view: bind finds the one MaterialTextView under a
 * ConstraintLayout root and returns it paired with the root, or throws with the text ID.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import util.ViewFinder;

/**
 * ViewBinding-style wrapper for its layout file.
 */
public final class TextItemBinding {
    public final ConstraintLayout root;
    public final MaterialTextView text;

    public TextItemBinding(final ConstraintLayout root, final MaterialTextView text) {
        this.root = root;
        this.text = text;
    }

    /**
     * With only one lookup, id never changes. The caller inflates the layout and reads the root
     * field directly.
     */
    public static TextItemBinding bind(final View rootView) {
        final int id = ViewIds.text;
        final MaterialTextView text = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
        if (text != null) {
            // A root that is not a ConstraintLayout throws ClassCastException here, after the text
            // view is found.
            return new TextItemBinding((ConstraintLayout) rootView, text);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
