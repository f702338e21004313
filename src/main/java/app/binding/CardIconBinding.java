/*
 * Binds a card holding two image views and a text label, resolving each child once from the given
 * root and exposing them as final fields. There is no inflate method, so the caller must supply a
 * root already built from the matching layout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import util.ViewFinder;

public final class CardIconBinding {
    public final MaterialCardView root;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final MaterialTextView label;

    public CardIconBinding(MaterialCardView root,
                           AppCompatImageView leftIcon,
                           AppCompatImageView rightIcon,
                           MaterialTextView label) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.label = label;
    }

    public static CardIconBinding bind(View view) {
        // If leftIcon is missing, the throw reports leftIcon; if both icons exist but the label
        // does not, id has moved on to detailText and that name is reported.
        int id = ViewIds.leftIcon;
        AppCompatImageView leftIcon = (AppCompatImageView) ViewFinder.findViewById(view, id);
        if (leftIcon != null) {
            id = ViewIds.rightIcon;
            AppCompatImageView rightIcon = (AppCompatImageView) ViewFinder.findViewById(view, id);
            if (rightIcon != null) {
                id = ViewIds.detailText;
                MaterialTextView label = (MaterialTextView) ViewFinder.findViewById(view, id);
                if (label != null) {
                    // The root is cast only after all three children are found.
                    return new CardIconBinding((MaterialCardView) view, leftIcon, rightIcon, label);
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
