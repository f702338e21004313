/*
 * Gives typed access to the edit text and the TextInputLayout in the text_input layout, rooted in
 * a LinearLayout. The inflate calls create the tree and pass the root to bind, which finds the
 * edit text first and the input layout second and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import views.ViewFinder;

public final class TextInputBinding {

    public final LinearLayout root;

    public final TextInputEditText editText;

    public final TextInputLayout inputLayout;

    public TextInputBinding(
            final LinearLayout root,
            final TextInputEditText editText,
            final TextInputLayout inputLayout
    ) {
        this.root = root;
        this.editText = editText;
        this.inputLayout = inputLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached, with no parent.
     */
    public static TextInputBinding inflate(final LayoutInflater inflater) {
        return TextInputBinding.inflate(inflater, null, false);
    }

    public static TextInputBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Attachment stays off so the returned view is this layout's root; a given parent is added
        // to afterwards only if requested.
        final View root = inflater.inflate(ResourceIdsPrimary.text_input, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or a NullPointerException is thrown.
            parent.addView(root);
        }
        return TextInputBinding.bind(root);
    }

    public static TextInputBinding bind(final View root) {
        // The edit text is looked up before the input layout, so if both are missing the message
        // names ViewIds.textInputEditText.
        int id = ViewIds.textInputEditText;
        final TextInputEditText editText = (TextInputEditText) ViewFinder.findView(root, id);
        if (editText != null) {
            id = ViewIds.textInputLayout;
            final TextInputLayout inputLayout = (TextInputLayout) ViewFinder.findView(root, id);
            if (inputLayout != null) {
                return new TextInputBinding((LinearLayout) root, editText, inputLayout);
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
