/*
 * Wraps a ConstraintLayout row holding one image and three text views. bind is its only factory
 * and expects an already inflated view. bind looks up the four children in order and throws on the
 * first one absent, reporting its resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import viewutil.ViewFinder;

/**
 * View binding for a single XML layout file.
 */
public final class AvatarItemBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Comes from ViewIds.thumbnailImage, the same id EllipseImageCardBinding uses for its image,
     * here cast to ShapeableImageView.
     */
    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Bound to ViewIds.labelText, while subtitleText comes from ViewIds.secondaryText.
     */
    @NonNull
    public final MaterialTextView timeText;

    /**
     * Plain field assignment with no checks. The root is stored typed as ConstraintLayout.
     */
    public AvatarItemBinding(
                              @NonNull ConstraintLayout     viewRoot,
                              @NonNull ShapeableImageView     imageviewAvatarImage,
                              @NonNull MaterialTextView     textViewTitleText,
                              @NonNull MaterialTextView     textViewSubtitleText,
                              @NonNull MaterialTextView     textViewTimeText) {
        this.rootView = viewRoot;
        this.avatarImage = imageviewAvatarImage;
        this.titleText = textViewTitleText;
        this.subtitleText = textViewSubtitleText;
        this.timeText = textViewTimeText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The caller supplies a view that is already inflated. A root that is not a ConstraintLayout
     * fails at the final cast, and only after all four children are found.
     */
    @NonNull
    public static AvatarItemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the error path can name the one that was absent.
        int id;
        missingId: {
            id = ViewIds.thumbnailImage;
            ShapeableImageView viewAvatarImage = (ShapeableImageView) ViewFinder.findChild(rootView, id);
            if (viewAvatarImage == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            MaterialTextView viewTitleText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewTitleText == null) {
                break missingId;
            }

            id = ViewIds.secondaryText;
            MaterialTextView viewSubtitleText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewSubtitleText == null) {
                break missingId;
            }

            id = ViewIds.labelText;
            MaterialTextView viewTimeText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewTimeText == null) {
                break missingId;
            }

            return new AvatarItemBinding(((ConstraintLayout) rootView), viewAvatarImage, viewTitleText, viewSubtitleText, viewTimeText);
        }
        // Reached only through a break. It names the first absent child, so later ones are not
        // reported even if they are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
