/*
 * Binds a list screen, inflated from ResourceIdsPrimary.progressList, whose LinearLayout root
 * holds a frame, two buttons, a circular progress indicator, a list, a toolbar and a toolbar
 * title. inflate creates the root and hands it to bind, which looks up the seven children by id in
 * a fixed order. bind either builds the binding or throws with the resource name of the first
 * missing id. The ids are those of ListScreenBinding plus ViewIds.secondaryButton.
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

public final class ProgressListBinding {
    public final CircularProgressIndicator progress;

    public final FrameLayout frame;

    /**
     * Filled from ViewIds.primaryButton, while secondButton comes from ViewIds.secondaryButton.
     */
    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final MaterialTextView titleText;

    public final MaterialToolbar toolbar;

    public final RecyclerView recyclerView;

    public final LinearLayout root;

    public ProgressListBinding(LinearLayout rootView,
            FrameLayout frame, MaterialButton firstButton,
            MaterialButton secondButton,
            CircularProgressIndicator progress, RecyclerView recyclerView,
            MaterialToolbar toolbar, MaterialTextView titleText) {
        this.root = rootView;
        this.frame = frame;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.progress = progress;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Returns a detached root built without parent layout params; the caller is responsible for
     * adding it to a hierarchy.
     */
    public static ProgressListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ProgressListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; the addView below does the attaching and needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIdsPrimary.progressList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressListBinding bind(View rootView) {
        // id is overwritten before each lookup, so a break leaves the failing id in place; if both
        // buttons are found but the progress indicator is not, the message names
        // ViewIds.progressIndicator.
        int id = ViewIds.frameContainer;
        missingId: {
            FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = ViewIds.primaryButton;
            MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = ViewIds.secondaryButton;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            id = ViewIds.progressIndicator;
            CircularProgressIndicator progress = (CircularProgressIndicator) ViewFinder.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // ListScreenBinding and BlurPhotoBinding use this same ViewIds.recyclerView id, so
            // each of those layouts needs its list under that id for bind to succeed.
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
            // The LinearLayout cast comes after all seven lookups. firstButton and secondButton
            // share a type, so their argument order must match the constructor's.
            return new ProgressListBinding((LinearLayout) rootView, frame, firstButton, secondButton, progress, recyclerView, toolbar, titleText);
        }
        // A required child view was not found; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
