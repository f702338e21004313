package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

public final class RecyclerListBinding3 {
    public final LinearLayout rootLayout;
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    public RecyclerListBinding3(
        LinearLayout rootLayout,
        FrameLayout container,
        RecyclerView recyclerView,
        MaterialToolbar toolbar
    ) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Passes a null parent, so root layout params from the layout file are not applied.
     */
    public static RecyclerListBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then adds to parent only if asked, so the binding's root is the
     * layout root. Parent must be non-null when attachToParent is true.
     */
    public static RecyclerListBinding3 inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        View layout = inflater.inflate(ResourceIdsPrimary.toolbarRecyclerList, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    /**
     * Needs container, recycler_view and toolbar below a LinearLayout root. The first missing one
     * is named in the exception, and the root cast runs only after all three are found.
     */
    public static RecyclerListBinding3 bind(View rootView) {
        int id;
        id = ViewIds.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = ViewIds.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = ViewIds.toolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    return new RecyclerListBinding3(
                        (LinearLayout) rootView,
                        container,
                        recyclerView,
                        toolbar
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public LinearLayout getRoot() { return rootLayout; }
}
