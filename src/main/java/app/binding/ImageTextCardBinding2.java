/*
 * Binds a ConstraintLayout whose children are a shaped image, a title and a subtitle, looked up by
 * id in that order. Only bind exists, so the caller supplies an already inflated root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for Image Text Card Binding.
 */
public final class ImageTextCardBinding2 {
    public final ConstraintLayout rootView;

    public final ShapeableImageView image;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public ImageTextCardBinding2(ConstraintLayout rootView, ShapeableImageView image,
            MaterialTextView titleText, MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static ImageTextCardBinding2 bind(View rootView) {
        // The image is found under the general imageView id and cast to ShapeableImageView, so the
        // view with that id in this layout must be of that class.
        int id = ViewIds.imageView;
        ShapeableImageView image = (ShapeableImageView) ViewFinder.findChildViewById(rootView, id);
        if (image != null) {
            // id tracks the current lookup, so the exception after the nested checks names the
            // title when the image was found but the title was not.
            id = ViewIds.cardTitleText;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.subtitleText;
                MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    return new ImageTextCardBinding2((ConstraintLayout) rootView, image, titleText, subtitleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
