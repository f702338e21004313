/*
 * Holds typed references to the three children of a row whose root is a ConstraintLayout: an
 * animation view and two Material text views. Callers pass in a view that is already inflated, and
 * bind looks up each child by id and builds the holder with all four fields final. If a child
 * cannot be found, bind throws an exception that names the first missing child.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import views.ViewFinder;

public final class AnimatedRowBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    public AnimatedRowBinding(@NonNull ConstraintLayout root,
            @NonNull LottieAnimationView animationView,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText) {
        this.root = root;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static AnimatedRowBinding bind(@NonNull View rootView) {
        // id always holds the id of the current lookup. When a nested check fails, the message
        // below names that view. For example, a missing title leaves id at ViewIds.animationTitle.
        int id;
        id = ViewIds.animationView;
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(rootView, id);
        if (animationView != null) {
            id = ViewIds.animationTitle;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText != null) {
                // ViewIds.itemText is also the id CardItemBinding2 uses for its title text, so
                // both layouts give a text child that same id.
                id = ViewIds.itemText;
                MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // The root is cast only after all three children are found. A root that is not
                    // a ConstraintLayout throws ClassCastException here, not the missing-view
                    // exception.
                    return new AnimatedRowBinding((ConstraintLayout) rootView, animationView, titleText, subtitleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
