/*
 * Binds one layout resource to typed final fields: a ConstraintLayout root holding an app bar, an
 * action button, an image view and a toolbar. Callers either use inflate, which builds the view
 * tree and passes it to bind, or call bind on a tree they already have. bind finds the four
 * children by ID in a fixed order and hands them, together with the cast root, to the constructor.
 * If a child is absent, binding stops with a NullPointerException that names that child's
 * resource, so an object returned by bind has a found view in every field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

public final class AppBarImageBinding {
    public final ConstraintLayout rootLayout;
    public final AppBarLayout appBar;
    public final MaterialButton actionButton;
    public final ShapeableImageView imageView;
    public final MaterialToolbar toolbar;

    public AppBarImageBinding(
        ConstraintLayout rootLayout,
        AppBarLayout appBar,
        MaterialButton actionButton,
        ShapeableImageView imageView,
        MaterialToolbar toolbar
    ) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.toolbar = toolbar;
    }

    /**
     * With a null parent, the inflater has no container to build layout params from, so the root's
     * XML layout_* attributes are not applied, and nothing is attached.
     */
    public static AppBarImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AppBarImageBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done by the explicit addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View layout = inflater.inflate(ResourceIdsPrimary.app_bar_image, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static AppBarImageBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so the exception at the end names exactly the
        // view that failed. For example, if the action button is absent, id still equals
        // app_bar_action_button when control falls through.
        int id;
        id = ViewIds.app_bar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = ViewIds.app_bar_action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ViewIds.image_view;
                ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = ViewIds.toolbar;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The root is cast only after all four children were found; a root that is
                        // not a ConstraintLayout fails here with ClassCastException.
                        return new AppBarImageBinding(
                            (ConstraintLayout) rootView,
                            appBar,
                            actionButton,
                            imageView,
                            toolbar
                        );
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public ConstraintLayout getRoot() { return rootLayout; }
}
