/*
 * Holds typed references to a card layout's children: four image views and two text views under a
 * MaterialCardView root. bind is the only way to build one from a view. It looks up the six
 * children in a fixed order and throws if any is absent, so a binding built by bind never carries
 * a null child. The caller supplies a view that is already inflated.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import util.ViewFinder;

/**
 * ViewBinding-style wrapper for its layout file.
 */
public final class CardImageItemBinding {
    public final MaterialCardView root;
    public final AppCompatImageView primaryImage;
    public final AppCompatImageView secondaryImage;
    public final AppCompatImageView thirdImage;
    public final AppCompatImageView fourthImage;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    /**
     * Stores the given views as they are, with no null checks, so a direct caller must pass valid
     * children.
     */
    public CardImageItemBinding(final MaterialCardView root, final AppCompatImageView primaryImage,
            final AppCompatImageView secondaryImage, final AppCompatImageView thirdImage,
            final AppCompatImageView fourthImage, final MaterialTextView titleText,
            final MaterialTextView subtitleText) {
        this.root = root;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * id is reassigned before each lookup, so when the chain stops at a null the throw reports
     * that exact ID. For example, if the first three images are found but fourth_image is not, id
     * still holds fourth_image and the message names it.
     */
    public static CardImageItemBinding bind(final View rootView) {
        int id = ViewIds.first_image;
        final AppCompatImageView primaryImage = (AppCompatImageView) ViewFinder.findRequiredView(rootView, id);
        if (primaryImage != null) {
            id = ViewIds.second_image;
            final AppCompatImageView secondaryImage = (AppCompatImageView) ViewFinder.findRequiredView(rootView, id);
            if (secondaryImage != null) {
                id = ViewIds.third_image;
                final AppCompatImageView thirdImage = (AppCompatImageView) ViewFinder.findRequiredView(rootView, id);
                if (thirdImage != null) {
                    id = ViewIds.fourth_image;
                    final AppCompatImageView fourthImage = (AppCompatImageView) ViewFinder.findRequiredView(rootView, id);
                    if (fourthImage != null) {
                        id = ViewIds.title_text;
                        final MaterialTextView titleText = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
                        if (titleText != null) {
                            id = ViewIds.subtitle_text;
                            final MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
                            if (subtitleText != null) {
                                // The root is cast only after all six children are found. A root
                                // that is not a MaterialCardView then throws ClassCastException
                                // instead of the missing-view error.
                                return new CardImageItemBinding((MaterialCardView) rootView, primaryImage, secondaryImage,
                                        thirdImage, fourthImage, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID back into its resource name, so the message names
        // the layout entry rather than a bare number.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
