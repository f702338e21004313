/*
 * Gives typed access to a rating ad card: a MaterialCardView root holding text views, a rating
 * bar, a barrier, a content layout, an action button, an icon, a MediaView and a NativeAdView.
 * inflate builds the tree from the rating_ad_item layout and passes its root to bind. bind finds
 * eleven children one after another and returns the binding only when all are present; otherwise
 * it throws with the ID where the chain stopped. root and card hold the same cast root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * ViewBinding-style wrapper for the rating_ad_item layout.
 */
public final class RatingAdItemBinding {
    public final MaterialCardView root;
    public final MaterialCardView card;
    public final MaterialTextView title;
    public final AppCompatRatingBar ratingBar;
    public final Barrier barrier;
    /**
     * Looked up under the subtitle ID.
     */
    public final MaterialTextView caption;
    /**
     * Looked up under the details_layout ID.
     */
    public final ConstraintLayout contentLayout;
    public final MaterialButton actionButton;
    public final ImageFilterView icon;
    public final MediaView mediaView;
    /**
     * Looked up under the media_ad_view ID.
     */
    public final NativeAdView adView;
    /**
     * Looked up under the body_text ID.
     */
    public final MaterialTextView headline;
    public final MaterialTextView callToAction;

    public RatingAdItemBinding(final MaterialCardView root, final MaterialCardView card, final MaterialTextView title,
            final AppCompatRatingBar ratingBar, final Barrier barrier, final MaterialTextView caption,
            final ConstraintLayout contentLayout, final MaterialButton actionButton, final ImageFilterView icon,
            final MediaView mediaView, final NativeAdView adView, final MaterialTextView headline,
            final MaterialTextView callToAction) {
        this.root = root;
        this.card = card;
        this.title = title;
        this.ratingBar = ratingBar;
        this.barrier = barrier;
        this.caption = caption;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.icon = icon;
        this.mediaView = mediaView;
        this.adView = adView;
        this.headline = headline;
        this.callToAction = callToAction;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    /**
     * The lookup order is title, rating_bar, barrier, subtitle, details_layout, action_button,
     * icon, media_view, media_ad_view, body_text, call_to_action. id always holds the ID of the
     * lookup in progress, so when one returns null the exception names that ID and no later child
     * is tried.
     */
    public static RatingAdItemBinding bind(final View rootView) {
        // Cast before any lookup, so a root of another type fails with ClassCastException before
        // any missing-view check.
        final MaterialCardView card = (MaterialCardView) rootView;

        int id = ViewIds.title;
        final MaterialTextView title = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
        if (title != null) {
            id = ViewIds.rating_bar;
            final AppCompatRatingBar ratingBar = (AppCompatRatingBar) ViewFinder.findRequiredView(rootView, id);
            if (ratingBar != null) {
                id = ViewIds.barrier;
                final Barrier barrier = (Barrier) ViewFinder.findRequiredView(rootView, id);
                if (barrier != null) {
                    id = ViewIds.subtitle;
                    final MaterialTextView caption = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
                    if (caption != null) {
                        id = ViewIds.details_layout;
                        final ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findRequiredView(rootView, id);
                        if (contentLayout != null) {
                            id = ViewIds.action_button;
                            final MaterialButton actionButton = (MaterialButton) ViewFinder.findRequiredView(rootView, id);
                            if (actionButton != null) {
                                id = ViewIds.icon;
                                final ImageFilterView icon = (ImageFilterView) ViewFinder.findRequiredView(rootView, id);
                                if (icon != null) {
                                    id = ViewIds.media_view;
                                    final MediaView mediaView = (MediaView) ViewFinder.findRequiredView(rootView, id);
                                    if (mediaView != null) {
                                        id = ViewIds.media_ad_view;
                                        final NativeAdView adView = (NativeAdView) ViewFinder.findRequiredView(rootView, id);
                                        if (adView != null) {
                                            id = ViewIds.body_text;
                                            final MaterialTextView headline = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
                                            if (headline != null) {
                                                id = ViewIds.call_to_action;
                                                final MaterialTextView callToAction = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
                                                if (callToAction != null) {
                                                    // Every child has been checked as non-null by this
                                                    // point, so the binding holds no null view.
                                                    return new RatingAdItemBinding((MaterialCardView) rootView, card, title,
                                                            ratingBar, barrier, caption, contentLayout, actionButton, icon,
                                                            mediaView, adView, headline, callToAction);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if media_view is null the
        // chain stops there with id equal to media_view, and the seven children found before it
        // are dropped.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static RatingAdItemBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RatingAdItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Attach stays false here so the root gets parent's layout params without being added. It
        // is added below only on request, and attachToParent true with a null parent throws
        // NullPointerException.
        final View root = inflater.inflate(ResourceIdsPrimary.rating_ad_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
