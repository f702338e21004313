/*
 * Binds a screen layout, inflated from ResourceIdsPrimary.hideAppList, whose LinearLayout root
 * holds a frame, a button, a circular progress indicator, a list, a toolbar and a toolbar title.
 * inflate creates the views and always ends in bind. bind looks up each child by id in declaration
 * order and throws for the first one not found. ProgressListBinding looks up the same six ids and
 * adds a secondary button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class ListScreenBinding {
    public final CircularProgressIndicator progress;

    public final FrameLayout frame;

    public final MaterialButton button;

    public final MaterialTextView titleText;

    public final MaterialToolbar toolbar;

    public final RecyclerView recyclerView;

    public final LinearLayout root;

    public ListScreenBinding(LinearLayout rootView, FrameLayout frame,
            MaterialButton button, CircularProgressIndicator progress,
            RecyclerView recyclerView, MaterialToolbar toolbar,
            MaterialTextView titleText) {
        this.root = rootView;
        this.frame = frame;
        this.button = button;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Yields a detached root with no parent layout params; the caller must add getRoot() to a
     * hierarchy itself.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params even though attach is false, and the explicit addView
        // below keeps inflation and attachment as separate steps; with attachToParent true, parent
        // must not be null.
        View root = inflater.inflate(ResourceIdsPrimary.hideAppList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        // Lookups run frame, button, progress, list, toolbar, title, and id always holds the one
        // being tried; a layout missing only the toolbar throws with the resource name of
        // ViewIds.toolbar.
        int id = ViewIds.frameContainer;
        missingId: {
            FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = ViewIds.primaryButton;
            MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = ViewIds.progressIndicator;
            CircularProgressIndicator progress = (CircularProgressIndicator) ViewFinder.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = ViewIds.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = ViewIds.toolbarTitle;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // Reached only when all six children are non-null; the root cast to LinearLayout comes
            // last and throws ClassCastException for any other root type.
            return new ListScreenBinding((LinearLayout) rootView, frame, button, progress, recyclerView, toolbar, titleText);
        }
        // A required child view was not found; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
