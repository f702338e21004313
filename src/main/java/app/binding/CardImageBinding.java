/*
 * Wraps a MaterialCardView root and its two required children, an image and a plain View, in final
 * fields. Instances come from bind given a root the caller has already inflated; bind checks
 * card_image, then card_child_view, and throws naming whichever is absent first.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import app.res.ViewIds;

public final class CardImageBinding {
    public final MaterialCardView rootView;
    public final AppCompatImageView image;
    /**
     * Held only as View, so a caller needing a specific widget type must cast it.
     */
    public final View childView;

    public CardImageBinding(MaterialCardView materialCardView, AppCompatImageView appCompatImageView, View view) {
        this.rootView = materialCardView;
        this.image = appCompatImageView;
        this.childView = view;
    }

    public static CardImageBinding bind(View view) {
        int id = ViewIds.card_image;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = ViewIds.card_child_view;
            View view2 = ViewBindings.findChildViewById(view, id);
            if (view2 != null) {
                // Reached only when both children exist; the root must be a MaterialCardView or
                // the cast throws ClassCastException.
                return new CardImageBinding((MaterialCardView)view, appCompatImageView, view2);
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
