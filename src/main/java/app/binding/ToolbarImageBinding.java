/*
 * Binds the toolbar_image layout, a LinearLayout root with a frame container, an image view and a
 * toolbar, to final fields. The inflate overloads inflate it without letting the inflater attach
 * it, optionally add it to a parent, then call bind. bind requires all three children and throws
 * naming the first id it misses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

public final class ToolbarImageBinding {
    public final LinearLayout rootView;
    public final FrameLayout frameContainer;
    public final AppCompatImageView image;
    public final MaterialToolbar toolbar;

    public ToolbarImageBinding(LinearLayout linearLayout, FrameLayout frameLayout, AppCompatImageView appCompatImageView, MaterialToolbar materialToolbar) {
        this.rootView = linearLayout;
        this.frameContainer = frameLayout;
        this.image = appCompatImageView;
        this.toolbar = materialToolbar;
    }

    /**
     * Checks frame_container, toolbar_image_view, then toolbar. Example: with the image present
     * but the toolbar absent, two lookups succeed and the message names toolbar.
     */
    public static ToolbarImageBinding bind(View view) {
        // frame_container and toolbar are ids this binding shares with ButtonBarrierBinding;
        // lookups are scoped to the given root, so each layout finds its own views.
        int id = ViewIds.frame_container;
        FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = ViewIds.toolbar_image_view;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = ViewIds.toolbar;
                MaterialToolbar materialToolbar = ViewBindings.findChildViewById(view, id);
                if (materialToolbar != null) {
                    return new ToolbarImageBinding((LinearLayout)view, frameLayout, appCompatImageView, materialToolbar);
                }
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ToolbarImageBinding inflate(LayoutInflater layoutInflater) {
        return ToolbarImageBinding.inflate(layoutInflater, null, false);
    }

    public static ToolbarImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater gets false so it returns this layout's root; when a parent is given it
        // still supplies the root's layout params.
        View view = layoutInflater.inflate(ResourceIdsPrimary.toolbar_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ToolbarImageBinding.bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
