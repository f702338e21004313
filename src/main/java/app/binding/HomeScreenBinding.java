/*
 * Binds the home screen: a coordinator root holding a content constraint layout, a bottom
 * coordinator, two fragment containers, five image buttons, a divider, a title, a footer frame and
 * an included controls panel. inflate builds the layout and hands its root to bind. bind resolves
 * thirteen children in a fixed order, wraps the controls view in its own DetailsFlowBinding, and
 * returns one object holding them all. Any absent child aborts binding with a NullPointerException
 * naming that child, so a half-filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

public final class HomeScreenBinding {
    /**
     * The view passed to bind, cast to CoordinatorLayout only after every child lookup succeeds.
     */
    public final CoordinatorLayout root;
    public final ConstraintLayout contentLayout;
    public final CoordinatorLayout bottomLayout;
    public final FragmentContainerView primaryFragment;
    public final AppCompatImageButton backButton;
    public final AppCompatImageButton forwardButton;
    public final AppCompatImageButton playButton;
    public final AppCompatImageButton shareButton;
    public final AppCompatImageButton deleteButton;
    /**
     * A nested binding rather than a raw view: callers reach the panel's own children through it.
     */
    public final DetailsFlowBinding controlsPanel;
    public final View dividerView;
    public final MaterialTextView titleText;
    public final FrameLayout footerFrame;
    /**
     * Checked last, so its absence is reported only when every earlier lookup succeeded.
     */
    public final FragmentContainerView secondaryFragment;

    public HomeScreenBinding(CoordinatorLayout root,
                             ConstraintLayout contentLayout,
                             CoordinatorLayout bottomLayout,
                             FragmentContainerView primaryFragment,
                             AppCompatImageButton backButton,
                             AppCompatImageButton forwardButton,
                             AppCompatImageButton playButton,
                             AppCompatImageButton shareButton,
                             AppCompatImageButton deleteButton,
                             DetailsFlowBinding controlsPanel,
                             View dividerView,
                             MaterialTextView titleText,
                             FrameLayout footerFrame,
                             FragmentContainerView secondaryFragment) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.primaryFragment = primaryFragment;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.playButton = playButton;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.controlsPanel = controlsPanel;
        this.dividerView = dividerView;
        this.titleText = titleText;
        this.footerFrame = footerFrame;
        this.secondaryFragment = secondaryFragment;
    }

    public static HomeScreenBinding bind(View view) {
        // id is overwritten before each lookup and never reset, so on failure it holds the
        // identifier that returned null. For example, if forwardButton is absent, the chain of
        // checks stops there and the exception names forwardButton, even though later children
        // were never searched.
        int id = ViewIds.contentLayout;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findViewById(view, id);
        if (contentLayout != null) {
            id = ViewIds.bottomLayout;
            CoordinatorLayout bottomLayout = (CoordinatorLayout) ViewFinder.findViewById(view, id);
            if (bottomLayout != null) {
                id = ViewIds.primaryFragment;
                FragmentContainerView primaryFragment = (FragmentContainerView) ViewFinder.findViewById(view, id);
                if (primaryFragment != null) {
                    id = ViewIds.backButton;
                    AppCompatImageButton backButton = (AppCompatImageButton) ViewFinder.findViewById(view, id);
                    if (backButton != null) {
                        id = ViewIds.forwardButton;
                        AppCompatImageButton forwardButton = (AppCompatImageButton) ViewFinder.findViewById(view, id);
                        if (forwardButton != null) {
                            id = ViewIds.playButton;
                            AppCompatImageButton playButton = (AppCompatImageButton) ViewFinder.findViewById(view, id);
                            if (playButton != null) {
                                id = ViewIds.shareButton;
                                AppCompatImageButton shareButton = (AppCompatImageButton) ViewFinder.findViewById(view, id);
                                if (shareButton != null) {
                                    id = ViewIds.deleteButton;
                                    AppCompatImageButton deleteButton = (AppCompatImageButton) ViewFinder.findViewById(view, id);
                                    if (deleteButton != null) {
                                        id = ViewIds.controlsPanel;
                                        // Fetched as a plain View because it is only handed on to
                                        // DetailsFlowBinding.bind.
                                        View controlsInclude = ViewFinder.findViewById(view, id);
                                        if (controlsInclude != null) {
                                            // No catch surrounds this call, so any exception it
                                            // throws leaves the home binding unbuilt and reaches
                                            // the caller with its own message.
                                            DetailsFlowBinding controlsPanel = DetailsFlowBinding.bind(controlsInclude);
                                            id = ViewIds.homeDivider;
                                            // The divider is kept as a plain View, so a view of
                                            // any type with this id passes.
                                            View dividerView = ViewFinder.findViewById(view, id);
                                            if (dividerView != null) {
                                                id = ViewIds.homeTitleText;
                                                MaterialTextView titleText = (MaterialTextView) ViewFinder.findViewById(view, id);
                                                if (titleText != null) {
                                                    id = ViewIds.footerFrame;
                                                    FrameLayout footerFrame = (FrameLayout) ViewFinder.findViewById(view, id);
                                                    if (footerFrame != null) {
                                                        id = ViewIds.secondaryFragment;
                                                        FragmentContainerView secondaryFragment = (FragmentContainerView) ViewFinder.findViewById(view, id);
                                                        if (secondaryFragment != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null. The argument order must match the
                                                            // constructor's parameter list exactly, since
                                                            // several parameters share the AppCompatImageButton
                                                            // and FragmentContainerView types and a swap would
                                                            // still compile.
                                                            return new HomeScreenBinding(
                                                                    (CoordinatorLayout) view,
                                                                    contentLayout,
                                                                    bottomLayout,
                                                                    primaryFragment,
                                                                    backButton,
                                                                    forwardButton,
                                                                    playButton,
                                                                    shareButton,
                                                                    deleteButton,
                                                                    controlsPanel,
                                                                    dividerView,
                                                                    titleText,
                                                                    footerFrame,
                                                                    secondaryFragment
                                                            );
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing integer id into its package:type/entry name for the
        // message; if the id is not a known resource it throws Resources.NotFoundException
        // instead.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static HomeScreenBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root is inflated on its own and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static HomeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. Inflating with false returns the layout
        // root, which is what bind expects, and attaching is done afterwards by addView.
        View root = inflater.inflate(ResourceIdsPrimary.homeScreen, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        // If bind throws at this point, the root has already been added to parent when
        // attachToParent was true, leaving it attached without a binding.
        return bind(root);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }
}
