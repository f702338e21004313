/*
 * Resolves four children of an existing item view into final fields: a card, an image and two
 * texts. There is no inflate here, so the caller supplies a view inflated elsewhere. bind checks
 * the ids in order and stops at the first one missing, throwing with that id's resource name.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import views.ViewFinder;

public final class ImageCardItemBinding {
    public final ImageFilterView image;

    public final MaterialTextView subtitleText;

    public final MaterialTextView titleText;

    public final ConstraintLayout root;

    public final MaterialCardView card;

    public ImageCardItemBinding(ConstraintLayout rootView,
            MaterialCardView card, ImageFilterView image,
            MaterialTextView titleText, MaterialTextView subtitleText) {
        this.root = rootView;
        this.card = card;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static ImageCardItemBinding bind(View rootView) {
        // Only the first missing id is reported, because later views are not looked up once a
        // break occurs; a layout lacking both titleText and cardSubtitle reports titleText.
        int id = ViewIds.imageCard;
        missingId: {
            MaterialCardView card = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = ViewIds.cardImage;
            ImageFilterView image = (ImageFilterView) ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ViewIds.titleText;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = ViewIds.cardSubtitle;
            MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // The ConstraintLayout cast runs after all lookups succeed, so a root of another type
            // fails with ClassCastException, not with the missing-view message.
            return new ImageCardItemBinding((ConstraintLayout) rootView, card, image, titleText, subtitleText);
        }
        // A required child view was not found; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
