/*
 * Binds an existing card view to its plain image, its shaped image and three text children; the
 * caller supplies the view, since no inflate method is present. bind resolves the children in a
 * fixed order under rootView through ViewFinder. It returns a binding whose root is the card
 * itself, or throws for the first id that resolves to null.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import views.ViewFinder;

public final class MediaCardBinding2 {
    public final AppCompatImageView image;

    public final MaterialTextView footerText;

    public final MaterialTextView subtitleText;

    public final ShapeableImageView shapeImage;

    public final MaterialTextView titleText;

    public final MaterialCardView root;

    public MediaCardBinding2(MaterialCardView rootView,
            AppCompatImageView image, ShapeableImageView shapeImage,
            MaterialTextView titleText, MaterialTextView subtitleText,
            MaterialTextView footerText) {
        this.root = rootView;
        this.image = image;
        this.shapeImage = shapeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Returns the same MaterialCardView that was passed to bind, so callers can attach it or set
     * card properties on it directly.
     */
    public MaterialCardView getRoot() {
        return root;
    }

    public static MediaCardBinding2 bind(View rootView) {
        // id is set before each lookup and the block is left at the first null, so the exception
        // names exactly one missing view; with image and shapeImage present but no title, it names
        // ViewIds.titleText.
        int id = ViewIds.mediaImage;
        missingId: {
            AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ViewIds.mediaShapeImage;
            ShapeableImageView shapeImage = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
            if (shapeImage == null) {
                break missingId;
            }
            id = ViewIds.titleText;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds.subtitleText;
            MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = ViewIds.mediaFooterText;
            MaterialTextView footerText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // The card cast follows the five lookups, so a root of the wrong type fails with
            // ClassCastException only after every child has been found.
            return new MediaCardBinding2((MaterialCardView) rootView, image, shapeImage, titleText, subtitleText, footerText);
        }
        // A required child view was not found; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
