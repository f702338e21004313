/*
 * Gives typed access to the button and toolbar of the button_toolbar layout, whose root must be a
 * LinearLayout. The inflate calls build the view tree and pass its root to bind, which finds the
 * button first and then the toolbar, and throws naming the first of the two that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import views.ViewFinder;

public final class ButtonToolbarBinding {

    public final LinearLayout root;

    public final MaterialButton button;

    public final MaterialToolbar toolbar;

    public ButtonToolbarBinding(
            final LinearLayout root,
            final MaterialButton button,
            final MaterialToolbar toolbar
    ) {
        this.root = root;
        this.button = button;
        this.toolbar = toolbar;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached, with no parent to supply layout parameters.
     */
    public static ButtonToolbarBinding inflate(final LayoutInflater inflater) {
        return ButtonToolbarBinding.inflate(inflater, null, false);
    }

    public static ButtonToolbarBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflates with attachment off and adds the view separately, so the returned root is
        // always the layout's own top view.
        final View root = inflater.inflate(ResourceIdsPrimary.button_toolbar, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return ButtonToolbarBinding.bind(root);
    }

    public static ButtonToolbarBinding bind(final View root) {
        int id = ViewIds.toolbarButton;
        final MaterialButton button = (MaterialButton) ViewFinder.findView(root, id);
        if (button != null) {
            id = ViewIds.toolbar;
            final MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(root, id);
            if (toolbar != null) {
                return new ButtonToolbarBinding((LinearLayout) root, button, toolbar);
            }
        }

        // id still holds the last id tried, so ViewIds.toolbarButton is named if the button is
        // missing, otherwise ViewIds.toolbar.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
