/*
 * Binds an existing card view to its plain image and shaped image children; the caller passes the
 * view in, since there is no inflate method. bind finds both children by id and throws with the
 * resource name of the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.res.ViewIds;
import views.ViewFinder;

public final class ThumbnailCardBinding {
    public final AppCompatImageView image;

    public final ShapeableImageView shapeImage;

    public final MaterialCardView root;

    public ThumbnailCardBinding(MaterialCardView rootView,
            AppCompatImageView image, ShapeableImageView shapeImage) {
        this.root = rootView;
        this.image = image;
        this.shapeImage = shapeImage;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static ThumbnailCardBinding bind(View rootView) {
        // With the plain image present but no shaped image, id has moved on to
        // ViewIds.thumbnailShapeImage, which is the name the exception reports.
        int id = ViewIds.thumbnailImage;
        missingId: {
            AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ViewIds.thumbnailShapeImage;
            ShapeableImageView shapeImage = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
            if (shapeImage == null) {
                break missingId;
            }
            // The card cast comes after both lookups, so a non-card root fails with
            // ClassCastException.
            return new ThumbnailCardBinding((MaterialCardView) rootView, image, shapeImage);
        }
        // A required child view was not found; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
