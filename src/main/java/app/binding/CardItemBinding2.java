/*
 * Wraps an existing MaterialCardView whose children are two image views and a text view, exposing
 * them through final fields and getRoot. There is no inflate method, so the caller must inflate
 * the card. bind resolves icon one, then icon two, then the text, and stops at the first one that
 * is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.res.ViewIds;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import views.ViewFinder;

public final class CardItemBinding2 {
    @NonNull
    public final MaterialCardView root;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final MaterialTextView titleText;

    public CardItemBinding2(@NonNull MaterialCardView root,
            @NonNull AppCompatImageView iconOne,
            @NonNull AppCompatImageView iconTwo,
            @NonNull MaterialTextView titleText) {
        this.root = root;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.titleText = titleText;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // id is left at the last id tried. If icon two is missing, for example, id stays
        // ViewIds.cardIconTwo and the exception names that view.
        int id;
        id = ViewIds.cardIconOne;
        AppCompatImageView iconOne = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
        if (iconOne != null) {
            id = ViewIds.cardIconTwo;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconTwo != null) {
                // This is the same ViewIds.itemText id that AnimatedRowBinding uses for its
                // subtitle text.
                id = ViewIds.itemText;
                MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The root is cast to MaterialCardView only on success. A root of another type
                    // throws ClassCastException.
                    return new CardItemBinding2((MaterialCardView) rootView, iconOne, iconTwo, titleText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
