/*
 * Binds a screen whose constraint layout root holds a frame, an app bar, a card, a recycler view,
 * a toolbar, and three text views for title, subtitle and footer. inflate builds the layout, and
 * bind checks the eight children in a fixed order. It returns a binding only when all of them
 * exist, and otherwise throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

public final class ToolbarListBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout once all eight children are found.
     */
    public final ConstraintLayout root;
    public final FrameLayout frame;
    public final AppBarLayout appBar;
    public final MaterialCardView card;
    /**
     * The recycler is only located here; this binding sets no adapter or layout manager on it.
     */
    public final RecyclerView recycler;
    public final MaterialToolbar toolbar;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView footerText;

    public ToolbarListBinding(ConstraintLayout root,
                              FrameLayout frame,
                              AppBarLayout appBar,
                              MaterialCardView card,
                              RecyclerView recycler,
                              MaterialToolbar toolbar,
                              MaterialTextView titleText,
                              MaterialTextView subtitleText,
                              MaterialTextView footerText) {
        this.root = root;
        this.frame = frame;
        this.appBar = appBar;
        this.card = card;
        this.recycler = recycler;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    public static ToolbarListBinding bind(View view) {
        // Uses the same frame id constant as the player screen binding.
        int id = ViewIds.frame;
        // id advances before each lookup. If frame, appBar and card are found but recycler is not,
        // the chain falls through with id set to ViewIds.recycler and the message names it.
        FrameLayout frame = (FrameLayout) ViewFinder.findViewById(view, id);
        if (frame != null) {
            id = ViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findViewById(view, id);
            if (appBar != null) {
                id = ViewIds.card;
                MaterialCardView card = (MaterialCardView) ViewFinder.findViewById(view, id);
                if (card != null) {
                    id = ViewIds.recycler;
                    RecyclerView recycler = (RecyclerView) ViewFinder.findViewById(view, id);
                    if (recycler != null) {
                        id = ViewIds.toolbar;
                        MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findViewById(view, id);
                        if (toolbar != null) {
                            // The three texts use list-specific ids, unlike the detailText id
                            // shared by other bindings.
                            id = ViewIds.listTitleText;
                            MaterialTextView titleText = (MaterialTextView) ViewFinder.findViewById(view, id);
                            if (titleText != null) {
                                id = ViewIds.listSubtitleText;
                                MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findViewById(view, id);
                                if (subtitleText != null) {
                                    id = ViewIds.listFooterText;
                                    MaterialTextView footerText = (MaterialTextView) ViewFinder.findViewById(view, id);
                                    if (footerText != null) {
                                        // Three MaterialTextView arguments sit side by side, so
                                        // their order must match the constructor's titleText,
                                        // subtitleText and footerText parameters.
                                        return new ToolbarListBinding(
                                                (ConstraintLayout) view,
                                                frame,
                                                appBar,
                                                card,
                                                recycler,
                                                toolbar,
                                                titleText,
                                                subtitleText,
                                                footerText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package:type/entry name for the message and throws
        // Resources.NotFoundException if id is unknown.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ToolbarListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, so the layout root, not parent, is returned
        // and passed to bind.
        View root = inflater.inflate(ResourceIdsPrimary.toolbarListConstraintLayout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true; a later failure in bind leaves
            // the root already attached.
            parent.addView(root);
        }
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
