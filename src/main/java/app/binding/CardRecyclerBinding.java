/*
 * Binds a layout whose ConstraintLayout root holds a card, an image and a RecyclerView, found by
 * id in that order. Only bind is offered, so the caller must already have inflated the layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for Card Recycler Binding.
 */
public final class CardRecyclerBinding {
    public final ConstraintLayout rootView;

    public final MaterialCardView cardView;

    public final AppCompatImageView imageView;

    public final RecyclerView recyclerView;

    public CardRecyclerBinding(ConstraintLayout rootView, MaterialCardView cardView,
            AppCompatImageView imageView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static CardRecyclerBinding bind(View rootView) {
        // Each step updates id before its lookup, so a null result falls out of the nested checks
        // with id still naming the absent view, and the shared throw reports it.
        int id = ViewIds.cardView;
        MaterialCardView cardView = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
        if (cardView != null) {
            id = ViewIds.cardImage;
            AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The root is cast only after all three children are found, so a root of
                    // another class fails here with a ClassCastException.
                    return new CardRecyclerBinding((ConstraintLayout) rootView, cardView, imageView, recyclerView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
