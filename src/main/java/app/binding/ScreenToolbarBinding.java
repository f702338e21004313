/*
 * Binds a screen layout whose ConstraintLayout root holds a frame container, an app bar with a
 * toolbar, an action button, a circular progress indicator, a RecyclerView, a horizontal scroll
 * view and title and subtitle texts. inflate and inflateWithParent inflate the screenToolbar
 * layout and pass the root to bind, which resolves nine children by id one at a time and stops
 * with a NullPointerException at the first that is absent. A binding returned through bind
 * therefore has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for Screen Toolbar Binding.
 */
public final class ScreenToolbarBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout container;

    public final AppBarLayout appBar;

    public final MaterialButton actionButton;

    public final CircularProgressIndicator progressIndicator;

    public final RecyclerView recyclerView;

    public final HorizontalScrollView scrollView;

    public final MaterialToolbar toolbar;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public ScreenToolbarBinding(ConstraintLayout rootView, FrameLayout container, AppBarLayout appBar,
            MaterialButton actionButton, CircularProgressIndicator progressIndicator,
            RecyclerView recyclerView, HorizontalScrollView scrollView, MaterialToolbar toolbar,
            MaterialTextView titleText, MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.container = container;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.progressIndicator = progressIndicator;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static ScreenToolbarBinding inflate(LayoutInflater inflate) {
        // Delegates with a null parent and false, so the returned root has no parent and no layout
        // params derived from a parent.
        return inflateWithParent(inflate, null, false);
    }

    public static ScreenToolbarBinding inflateWithParent(LayoutInflater inflate, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is done by hand rather than by the inflater; when attachToParent is true a
        // null parent fails at addView.
        View root = inflate.inflate(ResourceIdsPrimary.screenToolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScreenToolbarBinding bind(View rootView) {
        // Uses the frameContainer, recyclerView and toolbar ids that ToolbarRecyclerBinding also
        // looks up, while the texts use ids of their own.
        int id = ViewIds.frameContainer;
        FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
        if (container != null) {
            // Each id assignment comes before its lookup, so if, for example, appBar is found but
            // actionButton is not, the chain unwinds with id equal to actionButton and the message
            // names it.
            id = ViewIds.appBar;
            AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(rootView, id);
            if (appBar != null) {
                id = ViewIds.actionButton;
                MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = ViewIds.progressIndicator;
                    CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewFinder.findChildViewById(rootView, id);
                    if (progressIndicator != null) {
                        id = ViewIds.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = ViewIds.scrollView;
                            // Cast to HorizontalScrollView, so the view with this id must be of
                            // that class or the cast throws before the null check.
                            HorizontalScrollView scrollView = (HorizontalScrollView) ViewFinder.findChildViewById(rootView, id);
                            if (scrollView != null) {
                                id = ViewIds.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    id = ViewIds.screenTitleText;
                                    MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = ViewIds.screenSubtitleText;
                                        MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                        if (subtitleText != null) {
                                            // Argument order matches the constructor and the
                                            // lookup order; a new view must be added to the
                                            // fields, the constructor, the chain and this call.
                                            return new ScreenToolbarBinding((ConstraintLayout) rootView, container, appBar, actionButton, progressIndicator, recyclerView, scrollView, toolbar, titleText, subtitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
