/*
 * Binds a native-ad card: a MaterialCardView root containing a headline, body text, two MediaView
 * slots, a sponsored label, a call-to-action button and a NativeAdLayout container, laid out with
 * a ConstraintLayout and a Barrier. Inflation uses ResourceIdsPrimary.nativeAdCard2 and then bind.
 * bind casts the root first and then resolves ten child ids in order. The root is used twice, as
 * rootView and as cardView, so a binding from bind has both fields naming one object. If any child
 * is absent, bind throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import viewutil.ViewFinder;

/**
 * View binding for a single XML layout file.
 */
public final class NativeAdCardBinding2 {
    @NonNull
    public final MaterialCardView rootView;

    /**
     * Same instance as rootView when built by bind, which passes the cast root for both
     * constructor arguments and does no separate lookup for it.
     */
    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * A ConstraintLayout Barrier, a helper with no drawn content of its own. It is still required
     * by bind.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final MaterialTextView bodyText;

    @NonNull
    public final ConstraintLayout adContainer;

    /**
     * Found by ViewIds.callToActionButton.
     */
    @NonNull
    public final MaterialButton actionButton;

    /**
     * iconMedia and coverMedia are both MediaView. They are told apart only by their ids,
     * ViewIds.iconMedia and ViewIds.coverMedia, and by their constructor position.
     */
    @NonNull
    public final MediaView iconMedia;

    @NonNull
    public final MediaView coverMedia;

    @NonNull
    public final MaterialTextView sponsoredText;

    /**
     * Found as a child by ViewIds.nativeAdLayout, so this container sits inside the card rather
     * than being the root.
     */
    @NonNull
    public final NativeAdLayout nativeAdLayout;

    /**
     * The first two parameters receive the same view when called from bind. A direct caller can
     * pass two different cards.
     */
    public NativeAdCardBinding2(
                                 @NonNull MaterialCardView         viewRoot,
                                 @NonNull MaterialCardView     cardviewCardView,
                                 @NonNull LinearLayout     viewContentLayout,
                                 @NonNull MaterialTextView     textViewTitleText,
                                 @NonNull Barrier     viewBarrier,
                                 @NonNull MaterialTextView     textViewBodyText,
                                 @NonNull ConstraintLayout     viewAdContainer,
                                 @NonNull MaterialButton     buttonNativeAdCallToAction,
                                 @NonNull MediaView     mediaViewAdMedia,
                                 @NonNull MediaView     mediaViewMediaView,
                                 @NonNull MaterialTextView     sponsoredLabelText,
                                 @NonNull NativeAdLayout     nativeAdunitAdUnit) {
        this.rootView = viewRoot;
        this.cardView = cardviewCardView;
        this.contentLayout = viewContentLayout;
        this.titleText = textViewTitleText;
        this.barrier = viewBarrier;
        this.bodyText = textViewBodyText;
        this.adContainer = viewAdContainer;
        this.actionButton = buttonNativeAdCallToAction;
        this.iconMedia = mediaViewAdMedia;
        this.coverMedia = mediaViewMediaView;
        this.sponsoredText = sponsoredLabelText;
        this.nativeAdLayout = nativeAdunitAdUnit;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the card itself rather than the parent.
        View inflatedView = inflater.inflate(ResourceIdsPrimary.nativeAdCard2, parent, false);
        // A non-null parent is required when this is true.
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    public static NativeAdCardBinding2 bind(@NonNull View rootView) {
        int id;

        // Cast before any lookup, unlike the other bindings here. A root of the wrong type
        // therefore fails immediately, even if children are also absent.
        MaterialCardView viewRoot = ((MaterialCardView) rootView);

        // Each break leaves id at the failed lookup. For example, if contentLayout is found but
        // headlineText is not, id is ViewIds.headlineText when the throw runs.
        missingId: {
            id = ViewIds.contentLayout;
            LinearLayout viewContentLayout = (LinearLayout) ViewFinder.findChild(rootView, id);
            if (viewContentLayout == null) {
                break missingId;
            }

            id = ViewIds.headlineText;
            MaterialTextView viewTitleText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewTitleText == null) {
                break missingId;
            }

            id = ViewIds.barrier;
            Barrier viewBarrier = (Barrier) ViewFinder.findChild(rootView, id);
            if (viewBarrier == null) {
                break missingId;
            }

            id = ViewIds.bodyText;
            MaterialTextView viewBodyText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewBodyText == null) {
                break missingId;
            }

            id = ViewIds.adContainer;
            ConstraintLayout viewAdContainer = (ConstraintLayout) ViewFinder.findChild(rootView, id);
            if (viewAdContainer == null) {
                break missingId;
            }

            id = ViewIds.callToActionButton;
            MaterialButton viewActionButton = (MaterialButton) ViewFinder.findChild(rootView, id);
            if (viewActionButton == null) {
                break missingId;
            }

            id = ViewIds.iconMedia;
            MediaView viewIconMedia = (MediaView) ViewFinder.findChild(rootView, id);
            if (viewIconMedia == null) {
                break missingId;
            }

            id = ViewIds.coverMedia;
            MediaView viewCoverMedia = (MediaView) ViewFinder.findChild(rootView, id);
            if (viewCoverMedia == null) {
                break missingId;
            }

            id = ViewIds.sponsoredText;
            MaterialTextView viewSponsoredText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewSponsoredText == null) {
                break missingId;
            }

            id = ViewIds.nativeAdLayout;
            NativeAdLayout viewNativeAdLayout = (NativeAdLayout) ViewFinder.findChild(rootView, id);
            if (viewNativeAdLayout == null) {
                break missingId;
            }

            // viewRoot fills both the rootView and cardView slots.
            return new NativeAdCardBinding2(viewRoot, viewRoot, viewContentLayout, viewTitleText, viewBarrier, viewBodyText, viewAdContainer, viewActionButton, viewIconMedia, viewCoverMedia, viewSponsoredText, viewNativeAdLayout);
        }
        // Full resource name of the first absent id, appended to the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
