/*
 * Gives typed access to a frame, a button, a text input field and a toolbar in the input_toolbar
 * layout, rooted in a LinearLayout. The inflate calls create the view tree and pass it to bind,
 * which finds the four children in a fixed order and throws naming the first missing one;
 * otherwise the binding is built with final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import views.ViewFinder;

public final class InputToolbarBinding {

    public final LinearLayout root;

    public final FrameLayout frameLayout;

    public final MaterialButton button;

    public final TextInputEditText editText;

    public final MaterialToolbar toolbar;

    public InputToolbarBinding(
            final LinearLayout root,
            final FrameLayout frameLayout,
            final MaterialButton button,
            final TextInputEditText editText,
            final MaterialToolbar toolbar
    ) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.button = button;
        this.editText = editText;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Convenience form that inflates with no parent and no attachment.
     */
    public static InputToolbarBinding inflate(final LayoutInflater inflater) {
        return InputToolbarBinding.inflate(inflater, null, false);
    }

    public static InputToolbarBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Attachment is always turned off here so the inflater returns the layout's root;
        // attaching is done separately below.
        final View root = inflater.inflate(ResourceIdsPrimary.input_toolbar, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return InputToolbarBinding.bind(root);
    }

    public static InputToolbarBinding bind(final View root) {
        // The frame is found via the shared ViewIds.frameLayout id, which TabPagerBinding also
        // looks up.
        int id = ViewIds.frameLayout;
        final FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(root, id);
        if (frameLayout != null) {
            id = ViewIds.inputButton;
            final MaterialButton button = (MaterialButton) ViewFinder.findView(root, id);
            if (button != null) {
                id = ViewIds.inputEditText;
                final TextInputEditText editText = (TextInputEditText) ViewFinder.findView(root, id);
                if (editText != null) {
                    id = ViewIds.toolbar;
                    final MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(root, id);
                    if (toolbar != null) {
                        // The root must be a LinearLayout or this cast throws a ClassCastException
                        // even after all four lookups succeeded.
                        return new InputToolbarBinding((LinearLayout) root, frameLayout, button, editText, toolbar);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
