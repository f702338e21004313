/*
 * Wraps an already-inflated card layout. It looks up a barrier, a button and an image under the
 * given root and keeps them in public final fields, so callers reach them without repeated
 * lookups. bind is the only factory, and it fails with a NullPointerException naming the first
 * required child it could not find.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.res.ViewIds;
import util.ViewFinder;

public final class CardBarrierBinding {
    /**
     * The view handed to bind, cast to a card; a root of any other type fails with
     * ClassCastException.
     */
    public final MaterialCardView root;
    public final Barrier barrier;
    public final MaterialButton button;
    public final AppCompatImageView image;

    public CardBarrierBinding(MaterialCardView root,
                              Barrier barrier,
                              MaterialButton button,
                              AppCompatImageView image) {
        this.root = root;
        this.barrier = barrier;
        this.button = button;
        this.image = image;
    }

    public static CardBarrierBinding bind(View view) {
        int id = ViewIds.barrier;
        // Lookups run in a fixed order and id always holds the one being tried, so the shared
        // throw names the first missing child.
        Barrier barrier = (Barrier) ViewFinder.findViewById(view, id);
        if (barrier != null) {
            id = ViewIds.cardButton;
            MaterialButton button = (MaterialButton) ViewFinder.findViewById(view, id);
            if (button != null) {
                id = ViewIds.cardImage;
                AppCompatImageView image = (AppCompatImageView) ViewFinder.findViewById(view, id);
                if (image != null) {
                    return new CardBarrierBinding((MaterialCardView) view, barrier, button, image);
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
