/*
 * Wraps a screen layout with a FrameLayout root holding a content frame, a divider, a
 * MaterialToolbar and a ViewPager2. inflate creates the tree from the toolbar_pager layout and
 * hands it to bind. bind resolves the four children in order and returns the binding, or throws
 * with the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * ViewBinding-style wrapper for the toolbar_pager layout.
 */
public final class ToolbarPagerBinding {
    public final FrameLayout root;
    /**
     * Looked up under the container ID.
     */
    public final FrameLayout content;
    /**
     * Kept as a plain View, so bind applies no cast and any view type under the divider ID is
     * accepted.
     */
    public final View divider;
    public final MaterialToolbar toolbar;
    public final ViewPager2 pager;

    public ToolbarPagerBinding(final FrameLayout root, final FrameLayout content, final View divider,
            final MaterialToolbar toolbar, final ViewPager2 pager) {
        this.root = root;
        this.content = content;
        this.divider = divider;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static ToolbarPagerBinding bind(final View rootView) {
        int id = ViewIds.container;
        final FrameLayout content = (FrameLayout) ViewFinder.findRequiredView(rootView, id);
        if (content != null) {
            id = ViewIds.divider;
            final View divider = ViewFinder.findRequiredView(rootView, id);
            if (divider != null) {
                id = ViewIds.toolbar;
                final MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findRequiredView(rootView, id);
                if (toolbar != null) {
                    // view_pager is checked last, so it is reported only when the other three
                    // children were all found.
                    id = ViewIds.view_pager;
                    final ViewPager2 pager = (ViewPager2) ViewFinder.findRequiredView(rootView, id);
                    if (pager != null) {
                        return new ToolbarPagerBinding((FrameLayout) rootView, content, divider, toolbar, pager);
                    }
                }
            }
        }
        // id holds the ID of the lookup that returned null, and getResourceName turns it into a
        // readable name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ToolbarPagerBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarPagerBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attach set to false and adding by hand keeps parent's layout params on
        // the root. attachToParent true with a null parent throws NullPointerException at addView.
        final View root = inflater.inflate(ResourceIdsPrimary.toolbar_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
