/*
 * Binds a row layout with a LinearLayout root holding one image and one text view; bind finds the
 * image, then the text, and throws on the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for Image Text Row Binding.
 */
public final class ImageTextRowBinding {
    public final LinearLayout rootView;

    public final AppCompatImageView imageView;

    public final MaterialTextView textView;

    public ImageTextRowBinding(LinearLayout rootView, AppCompatImageView imageView,
            MaterialTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static ImageTextRowBinding bind(View rootView) {
        int id = ViewIds.rowImage;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
        if (imageView != null) {
            // Reached only with the image present; if the text lookup returns null, id now holds
            // rowText, so the thrown message names that view.
            id = ViewIds.rowText;
            MaterialTextView textView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (textView != null) {
                // Every field of a binding returned here is non-null, since each failed lookup
                // throws first.
                return new ImageTextRowBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
