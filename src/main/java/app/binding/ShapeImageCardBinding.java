/*
 * Holds typed references to a card layout with a shaped avatar image, two plain image views and
 * two text views under a MaterialCardView root. Unlike the ad bindings, card is looked up by ID
 * rather than taken from the root. bind is the only entry point here: it checks each child in turn
 * and throws with the first missing ID.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import util.ViewFinder;

/**
 * ViewBinding-style wrapper for its layout file.
 */
public final class ShapeImageCardBinding {
    public final MaterialCardView root;
    public final MaterialCardView card;
    /**
     * Looked up under the second_image ID and cast to ShapeableImageView.
     */
    public final ShapeableImageView avatar;
    /**
     * Looked up under the first_icon ID.
     */
    public final AppCompatImageView primaryImage;
    /**
     * Looked up under the second_icon ID.
     */
    public final AppCompatImageView secondaryImage;
    /**
     * Looked up under the label_text ID.
     */
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    public ShapeImageCardBinding(final MaterialCardView root, final MaterialCardView card,
            final ShapeableImageView avatar, final AppCompatImageView primaryImage,
            final AppCompatImageView secondaryImage, final MaterialTextView titleText,
            final MaterialTextView subtitleText) {
        this.root = root;
        this.card = card;
        this.avatar = avatar;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * The order is card, second_image, first_icon, second_icon, label_text, subtitle_text. id is
     * updated before each lookup, so if label_text is the first one to come back null, the error
     * names label_text even when subtitle_text is also absent.
     */
    public static ShapeImageCardBinding bind(final View rootView) {
        int id = ViewIds.card;
        final MaterialCardView card = (MaterialCardView) ViewFinder.findRequiredView(rootView, id);
        if (card != null) {
            id = ViewIds.second_image;
            final ShapeableImageView avatar = (ShapeableImageView) ViewFinder.findRequiredView(rootView, id);
            if (avatar != null) {
                id = ViewIds.first_icon;
                final AppCompatImageView primaryImage = (AppCompatImageView) ViewFinder.findRequiredView(rootView, id);
                if (primaryImage != null) {
                    id = ViewIds.second_icon;
                    final AppCompatImageView secondaryImage = (AppCompatImageView) ViewFinder.findRequiredView(rootView, id);
                    if (secondaryImage != null) {
                        id = ViewIds.label_text;
                        final MaterialTextView titleText = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
                        if (titleText != null) {
                            id = ViewIds.subtitle_text;
                            final MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
                            if (subtitleText != null) {
                                // The root cast comes after all six children are found, so a wrong
                                // root type surfaces as ClassCastException, not as a missing view.
                                return new ShapeImageCardBinding((MaterialCardView) rootView, card, avatar,
                                        primaryImage, secondaryImage, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id still holds that lookup's ID.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
