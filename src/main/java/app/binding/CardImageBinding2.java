/*
 * Wraps a card layout whose root is a MaterialCardView holding one image child; bind looks the
 * image up by id and returns both references, with no inflate helper.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for Card Image Binding.
 */
public final class CardImageBinding2 {
    public final MaterialCardView cardView;

    public final AppCompatImageView imageView;

    public CardImageBinding2(MaterialCardView cardView, AppCompatImageView imageView) {
        this.cardView = cardView;
        this.imageView = imageView;
    }

    public MaterialCardView getRootView() {
        return cardView;
    }

    public static CardImageBinding2 bind(View rootView) {
        int id = ViewIds.imageView;
        AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
        // The message gives the id's resource name, so a layout edit that drops the image is
        // reported by name.
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new CardImageBinding2((MaterialCardView) rootView, imageView);
    }
}
