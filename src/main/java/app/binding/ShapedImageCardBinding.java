/*
 * Binds a MaterialCardView that holds a shapeable image and three text views, starting from a card
 * the caller has already inflated. bind checks four IDs in order. The first that yields no view
 * stops binding with a NullPointerException naming it. Otherwise the root and the four children go
 * into public final fields, and getRoot returns that same root.
 */
package app.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import views.ViewFinder;

public final class ShapedImageCardBinding {
    public final MaterialCardView root;

    public final ShapeableImageView image;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public final MaterialTextView captionText;

    /**
     * The constructor performs no checks of its own. bind reaches it only once the image and all
     * three texts are non-null.
     */
    public ShapedImageCardBinding(MaterialCardView root, ShapeableImageView image,
            MaterialTextView titleText, MaterialTextView subtitleText,
            MaterialTextView captionText) {
        this.root = root;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static ShapedImageCardBinding bind(View rootView) {
        int id;
        missingId: {
            // cardImage must hold a ShapeableImageView here, while ImageTextCardBinding casts the
            // same ID to AppCompatImageView. Any other image class throws ClassCastException on
            // this line.
            id = ViewIds.cardImage;
            ShapeableImageView image = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = ViewIds.cardTitle;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.cardSubtitle;
            MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The caption is the last lookup, so a card missing both subtitle and caption reports
            // the subtitle.
            id = ViewIds.cardCaption;
            MaterialTextView captionText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // rootView must itself be a MaterialCardView; the casts above apply only to its
            // children.
            return new ShapedImageCardBinding((MaterialCardView) rootView, image, titleText,
                    subtitleText, captionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
