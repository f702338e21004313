/*
 * Binds a layout with a button, a linear progress indicator and title and subtitle texts under a
 * ConstraintLayout root. The inflate helpers produce the root from progressButton and pass it to
 * bind, which resolves the four children in turn and throws on the first one that is absent,
 * naming it by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for Progress Button Binding.
 */
public final class ProgressButtonBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton button;

    public final LinearProgressIndicator progressBar;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public ProgressButtonBinding(ConstraintLayout rootView, MaterialButton button,
            LinearProgressIndicator progressBar, MaterialTextView titleText, MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.button = button;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static ProgressButtonBinding inflate(LayoutInflater inflate) {
        // A caller using this overload gets a root with no parent and must attach it itself.
        return inflateWithParent(inflate, null, false);
    }

    public static ProgressButtonBinding inflateWithParent(LayoutInflater inflate, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params from it while
        // leaving attachment to the addView below.
        View root = inflate.inflate(ResourceIdsPrimary.progressButton, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressButtonBinding bind(View rootView) {
        // The ids here, progressButton, progressTitleText and progressSubtitleText, belong to this
        // layout while the local names are general; id records which lookup is running so the
        // throw reports it.
        int id = ViewIds.progressButton;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
        if (button != null) {
            id = ViewIds.progressBar;
            LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewFinder.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = ViewIds.progressTitleText;
                MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = ViewIds.progressSubtitleText;
                    MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The root is cast only after all four lookups succeed.
                        return new ProgressButtonBinding((ConstraintLayout) rootView, button, progressBar, titleText, subtitleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
