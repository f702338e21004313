/*
 * Collects typed references to a card's root and its three required children by looking each ID up
 * under a view the caller has already inflated. bind tries both images and then the title in a
 * fixed order and stops at the first one it cannot find. The class offers only bind, so callers
 * must inflate the card themselves.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import views.ViewFinder;

public final class ImageTextCardBinding {
    public final MaterialCardView root;

    public final AppCompatImageView imageFirst;

    public final AppCompatImageView imageSecond;

    public final MaterialTextView titleText;

    public ImageTextCardBinding(MaterialCardView root,
            AppCompatImageView imageFirst, AppCompatImageView imageSecond,
            MaterialTextView titleText) {
        this.root = root;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.titleText = titleText;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static ImageTextCardBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup skip the constructor call and reach the shared
        // error path. At that point id still holds the ID that was just tried.
        missingId: {
            id = ViewIds.cardImageFirst;
            AppCompatImageView imageFirst = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            // cardImage is also read by ShapedImageCardBinding, which casts it to
            // ShapeableImageView. That class extends AppCompatImageView, so one such view passes
            // both casts.
            id = ViewIds.cardImage;
            AppCompatImageView imageSecond = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = ViewIds.cardTitle;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if rootView is not a MaterialCardView, even
            // when all three children were found.
            return new ImageTextCardBinding((MaterialCardView) rootView, imageFirst, imageSecond,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
