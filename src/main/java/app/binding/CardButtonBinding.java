/*
 * Binds the button, image and text view inside a card layout whose root must be a
 * MaterialCardView. There is no inflate here, so the caller supplies an already inflated view;
 * bind looks the three children up in order and throws naming the first one missing.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class CardButtonBinding {

    public final MaterialCardView root;

    public final MaterialButton button;

    public final AppCompatImageView imageView;

    public final MaterialTextView textView;

    public CardButtonBinding(
            final MaterialCardView root,
            final MaterialButton button,
            final AppCompatImageView imageView,
            final MaterialTextView textView
    ) {
        this.root = root;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static CardButtonBinding bind(final View root) {
        // The text view is found later by the shared ViewIds.textView id, which RadioItemBinding
        // also uses for its first text view.
        int id = ViewIds.cardButton;
        final MaterialButton button = (MaterialButton) ViewFinder.findView(root, id);
        if (button != null) {
            id = ViewIds.cardImage;
            final AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findView(root, id);
            if (imageView != null) {
                id = ViewIds.textView;
                final MaterialTextView textView = (MaterialTextView) ViewFinder.findView(root, id);
                if (textView != null) {
                    // The root cast fails with a ClassCastException if the given view is not a
                    // MaterialCardView, even when all three children were found.
                    return new CardButtonBinding((MaterialCardView) root, button, imageView, textView);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
