/*
 * Binds a native ad item layout, inflated from ResourceIdsPrimary.nativeAdItem, whose root is a
 * MaterialCardView. The card holds the ad's headline, body, call-to-action button, icon, media
 * view, NativeAdView, footer text and a layout barrier. inflate creates the views and hands the
 * root to bind, which resolves each child in a fixed order and throws on the first one missing.
 * root and card both end up pointing at the same card view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class NativeAdItemBinding {
    public final MaterialButton callToAction;

    public final Barrier actionBarrier;

    public final ImageFilterView icon;

    public final MediaView mediaView;

    public final NativeAdView nativeAdView;

    public final MaterialTextView body;

    public final MaterialTextView footerText;

    public final MaterialTextView headline;

    public final MaterialCardView root;

    /**
     * Holds the same object as root: bind casts rootView once for this field and passes the cast
     * again for root.
     */
    public final MaterialCardView card;

    public NativeAdItemBinding(MaterialCardView rootView, MaterialCardView card,
            MaterialTextView headline, Barrier actionBarrier,
            MaterialTextView body, MaterialButton callToAction,
            ImageFilterView icon, MediaView mediaView,
            NativeAdView nativeAdView, MaterialTextView footerText) {
        this.root = rootView;
        this.card = card;
        this.headline = headline;
        this.actionBarrier = actionBarrier;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.footerText = footerText;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static NativeAdItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NativeAdItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only for layout params. The root is attached by the addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(ResourceIdsPrimary.nativeAdItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NativeAdItemBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a MaterialCardView throws
        // ClassCastException at once and never reaches the missing-view path.
        final MaterialCardView card = (MaterialCardView) rootView;
        // The order is headline, barrier, body, call to action, icon, media, ad view, footer, and
        // id tracks the current step; a layout lacking both the icon and the footer reports only
        // ViewIds.adIcon.
        int id = ViewIds.adHeadline;
        missingId: {
            MaterialTextView headline = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }
            id = ViewIds.adActionBarrier;
            Barrier actionBarrier = (Barrier) ViewFinder.findChildViewById(rootView, id);
            if (actionBarrier == null) {
                break missingId;
            }
            id = ViewIds.adBody;
            MaterialTextView body = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            id = ViewIds.adCallToAction;
            MaterialButton callToAction = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }
            id = ViewIds.adIcon;
            ImageFilterView icon = (ImageFilterView) ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = ViewIds.adMedia;
            MediaView mediaView = (MediaView) ViewFinder.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }
            id = ViewIds.nativeAdView;
            // The NativeAdView is looked up under the card like the other ad parts, so it is a
            // child here and not the root.
            NativeAdView nativeAdView = (NativeAdView) ViewFinder.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }
            id = ViewIds.adFooterText;
            MaterialTextView footerText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // All eight children are non-null at this point, so every field of the returned
            // binding is set.
            return new NativeAdItemBinding((MaterialCardView) rootView, card, headline, actionBarrier, body, callToAction, icon, mediaView, nativeAdView, footerText);
        }
        // A required child view was not found; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
