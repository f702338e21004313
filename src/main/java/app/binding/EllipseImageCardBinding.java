/*
 * Binds a MaterialCardView whose content is one custom image view and one text view. bind finds
 * both by id and returns the binding, or throws naming the first absent id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import piano.vault.hide.photos.videos.privacy.locker.gitLibraries.customViews.SuperEllipseImageView;
import app.res.ViewIds;
import viewutil.ViewFinder;

/**
 * View binding for a single XML layout file.
 */
public final class EllipseImageCardBinding {
    @NonNull
    public final MaterialCardView rootView;

    /**
     * Found under ViewIds.thumbnailImage. The cast in bind fails if that id belongs to a view of
     * another class in the layout.
     */
    @NonNull
    public final SuperEllipseImageView ellipseImage;

    /**
     * Bound from ViewIds.labelText, not from an id named after a title.
     */
    @NonNull
    public final MaterialTextView titleText;

    public EllipseImageCardBinding(
                                    @NonNull MaterialCardView     viewRoot,
                                    @NonNull SuperEllipseImageView     thmSuperEllipseImageEllipseImage,
                                    @NonNull MaterialTextView     textViewTitleText) {
        this.rootView = viewRoot;
        this.ellipseImage = thmSuperEllipseImageEllipseImage;
        this.titleText = textViewTitleText;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * The only entry point here, so the card must already be inflated. The root is cast to
     * MaterialCardView after both children are found.
     */
    @NonNull
    public static EllipseImageCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.thumbnailImage;
            SuperEllipseImageView viewEllipseImage = (SuperEllipseImageView) ViewFinder.findChild(rootView, id);
            if (viewEllipseImage == null) {
                break missingId;
            }

            id = ViewIds.labelText;
            MaterialTextView viewTitleText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewTitleText == null) {
                break missingId;
            }

            return new EllipseImageCardBinding(((MaterialCardView) rootView), viewEllipseImage, viewTitleText);
        }
        // id still holds the lookup that failed. For example, if the image was found but the text
        // was not, the message names ViewIds.labelText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
