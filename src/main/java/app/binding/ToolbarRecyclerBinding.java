/*
 * Binds a screen with a LinearLayout root holding a frame container, a RecyclerView and a toolbar.
 * The inflate helpers produce the toolbarRecycler layout and hand its root to bind, which finds
 * the three children in that order and throws on the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for Toolbar Recycler Binding.
 */
public final class ToolbarRecyclerBinding {
    public final LinearLayout rootView;

    public final FrameLayout container;

    public final RecyclerView recyclerView;

    public final MaterialToolbar toolbar;

    public ToolbarRecyclerBinding(LinearLayout rootView, FrameLayout container, RecyclerView recyclerView,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static ToolbarRecyclerBinding inflate(LayoutInflater inflate) {
        // Leaves the root detached; the caller adds it to a hierarchy.
        return inflateWithParent(inflate, null, false);
    }

    public static ToolbarRecyclerBinding inflateWithParent(LayoutInflater inflate, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here; if attachToParent is true it must be non-null
        // for the addView below.
        View root = inflate.inflate(ResourceIdsPrimary.toolbarRecycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarRecyclerBinding bind(View rootView) {
        // id follows the lookup in progress, so the message after the checks names the frame, the
        // list or the toolbar, whichever was missing first.
        int id = ViewIds.frameContainer;
        FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
        if (container != null) {
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.toolbar;
                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
                if (toolbar != null) {
                    // The LinearLayout cast runs last, after all three children are found.
                    return new ToolbarRecyclerBinding((LinearLayout) rootView, container, recyclerView, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
