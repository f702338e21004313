/*
 * Gives typed access to a layout rooted in a LinearLayout that holds a FrameLayout container, a
 * divider, an inner LinearLayout, a toolbar and two text views. inflate builds the layout from
 * ResourceIdsPrimary.deviceMigrate and passes its root to bind. bind resolves the six children in
 * a fixed order and only then calls the constructor, which does no checks of its own.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import app.view.ViewFinder;

public final class ToolbarListBinding2 {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView subtitleView;

    public ToolbarListBinding2(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull MaterialDivider divider, @NonNull LinearLayout layout, @NonNull MaterialToolbar toolbar,
            @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.divider = divider;
        this.layout = layout;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach set to false, so the parent only supplies layout params; a caller
        // asking for attachToParent must pass a non-null parent, since addView is called on it
        // directly.
        View root = inflater.inflate(ResourceIdsPrimary.deviceMigrate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarListBinding2 bind(@NonNull View rootView) {
        // The frameContainer and toolbar ids are also looked up by DialogCardsBinding, so a change
        // to either id affects both bindings.
        int id = ViewIds.frameContainer;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = ViewIds.toolbarListDivider;
            MaterialDivider divider = (MaterialDivider) ViewFinder.findChildViewById(rootView, id);
            if (divider != null) {
                id = ViewIds.toolbarListLayout;
                // layout and rootView share the LinearLayout type but are distinct views: rootView
                // is the passed root, while layout is the child found by toolbarListLayout.
                LinearLayout layout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (layout != null) {
                    id = ViewIds.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = ViewIds.toolbarListTitle;
                        MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                        if (titleView != null) {
                            id = ViewIds.toolbarListSubtitle;
                            MaterialTextView subtitleView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                            if (subtitleView != null) {
                                // The arguments follow the constructor's parameter order;
                                // titleView and subtitleView share a type, so swapping them would
                                // compile and bind the wrong texts.
                                return new ToolbarListBinding2((LinearLayout) rootView, frameLayout, divider, layout,
                                        toolbar, titleView, subtitleView);
                            }
                        }
                    }
                }
            }
        }
        // If the divider is missing, id was last set to toolbarListDivider, so the message names
        // that entry even when later views are missing too.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
