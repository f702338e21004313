/*
 * Binds the larger native ad layout, inflated from ResourceIdsPrimary.nativeAdLarge, to its card
 * root and ten children. The children are headline, body, two ConstraintLayouts, a call-to-action
 * button, a barrier, icon, media view, NativeAdView and footer text. inflate creates the root and
 * always passes it to bind, which resolves the children one id at a time and throws for the first
 * one missing. Most ids are shared with NativeAdItemBinding; this class adds adContainer and
 * adInnerLayout and takes its barrier from a different id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import views.ViewFinder;

public final class NativeAdLargeBinding {
    public final MaterialButton callToAction;

    /**
     * Filled from ViewIds.adSecondaryBarrier, not from the adActionBarrier id used by
     * NativeAdItemBinding.
     */
    public final Barrier actionBarrier;

    public final ImageFilterView icon;

    public final ConstraintLayout container;

    public final ConstraintLayout innerLayout;

    public final MediaView mediaView;

    public final NativeAdView nativeAdView;

    public final MaterialTextView body;

    public final MaterialTextView footerText;

    public final MaterialTextView headline;

    public final MaterialCardView root;

    /**
     * Same object as root; both come from casting the view passed to bind.
     */
    public final MaterialCardView card;

    public NativeAdLargeBinding(MaterialCardView rootView,
            MaterialCardView card, MaterialTextView headline,
            MaterialTextView body, ConstraintLayout container,
            MaterialButton callToAction, Barrier actionBarrier,
            ImageFilterView icon, ConstraintLayout innerLayout,
            MediaView mediaView, NativeAdView nativeAdView,
            MaterialTextView footerText) {
        this.root = rootView;
        this.card = card;
        this.headline = headline;
        this.body = body;
        this.container = container;
        this.callToAction = callToAction;
        this.actionBarrier = actionBarrier;
        this.icon = icon;
        this.innerLayout = innerLayout;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.footerText = footerText;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static NativeAdLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NativeAdLargeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only to build layout params. Attachment happens through
        // the addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(ResourceIdsPrimary.nativeAdLarge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NativeAdLargeBinding bind(View rootView) {
        // Cast before any lookup, so a root of another type fails here with ClassCastException and
        // never reaches the missing-view exception.
        final MaterialCardView card = (MaterialCardView) rootView;
        // id advances with each step from headline through footer, so the exception names the
        // first absent view; a layout missing both adInnerLayout and adMedia reports only
        // adInnerLayout, since lookups stop at the first break.
        int id = ViewIds.adHeadline;
        missingId: {
            MaterialTextView headline = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }
            id = ViewIds.adBody;
            MaterialTextView body = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }
            id = ViewIds.adContainer;
            ConstraintLayout container = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = ViewIds.adCallToAction;
            MaterialButton callToAction = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }
            // This lookup sits between the call-to-action button and the icon, so a missing
            // barrier is reported before any icon, inner layout or media problem.
            id = ViewIds.adSecondaryBarrier;
            Barrier actionBarrier = (Barrier) ViewFinder.findChildViewById(rootView, id);
            if (actionBarrier == null) {
                break missingId;
            }
            id = ViewIds.adIcon;
            ImageFilterView icon = (ImageFilterView) ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = ViewIds.adInnerLayout;
            ConstraintLayout innerLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }
            id = ViewIds.adMedia;
            MediaView mediaView = (MediaView) ViewFinder.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }
            id = ViewIds.nativeAdView;
            NativeAdView nativeAdView = (NativeAdView) ViewFinder.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }
            id = ViewIds.adFooterText;
            MaterialTextView footerText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }
            // After card, the arguments follow the lookup order, and the constructor's parameter
            // order must be kept in step when views are added or moved. Several views share a
            // type, so a swap would still compile and bind fields to the wrong views.
            return new NativeAdLargeBinding((MaterialCardView) rootView, card, headline, body, container, callToAction, actionBarrier, icon, innerLayout, mediaView, nativeAdView, footerText);
        }
        // A required child view was not found; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
