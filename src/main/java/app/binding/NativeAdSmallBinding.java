/*
 * Inflates or wraps a compact ad card rooted in a MaterialCardView and exposes ten children as
 * final fields: a container, title and body texts, a Barrier, an action button, two MediaView
 * instances, a NativeAdLayout and an ad label. The inflate overloads load
 * ResourceIdsPrimary.nativeAdSmall and call bind. bind casts the root, then resolves the children
 * in a fixed order. It shares the adContainer, adTitle, adActionButton, adMediaView and
 * nativeAdLayout ids with NativeAdCardBinding4.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import views.ViewFinder;

public final class NativeAdSmallBinding {
    @NonNull
    public final MaterialCardView root;

    /**
     * This references the same card object as root, because bind passes the single cast root view
     * for both.
     */
    @NonNull
    public final MaterialCardView rootAlias;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * This Barrier is found by ViewIds.adTextBarrier, not by the adBarrier id of the larger ad
     * card.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final MaterialTextView bodyText;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * mediaOne comes from ViewIds.adSmallMedia and mediaTwo from ViewIds.adMediaView. This is the
     * opposite of NativeAdCardBinding4, where adMediaView fills mediaOne.
     */
    @NonNull
    public final MediaView mediaOne;

    @NonNull
    public final MediaView mediaTwo;

    @NonNull
    public final NativeAdLayout adLayout;

    @NonNull
    public final MaterialTextView adLabel;

    public NativeAdSmallBinding(@NonNull MaterialCardView root,
            @NonNull MaterialCardView rootAlias,
            @NonNull LinearLayout container,
            @NonNull MaterialTextView titleText,
            @NonNull Barrier barrier,
            @NonNull MaterialTextView bodyText,
            @NonNull MaterialButton actionButton,
            @NonNull MediaView mediaOne,
            @NonNull MediaView mediaTwo,
            @NonNull NativeAdLayout adLayout,
            @NonNull MaterialTextView adLabel) {
        this.root = root;
        this.rootAlias = rootAlias;
        this.container = container;
        this.titleText = titleText;
        this.barrier = barrier;
        this.bodyText = bodyText;
        this.actionButton = actionButton;
        this.mediaOne = mediaOne;
        this.mediaTwo = mediaTwo;
        this.adLayout = adLayout;
        this.adLabel = adLabel;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static NativeAdSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates without a parent, so the card is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view; addView attaches it afterwards when asked. A true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(ResourceIdsPrimary.nativeAdSmall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdSmallBinding bind(@NonNull View rootView) {
        int id;
        // The root is cast before any lookup. A non-card root throws ClassCastException before the
        // missing-view check runs.
        MaterialCardView card = (MaterialCardView) rootView;
        // id is updated before each lookup. When a check fails, the exception names that child.
        // For example, a missing body text leaves id at ViewIds.adSmallBody.
        id = ViewIds.adContainer;
        LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
        if (container != null) {
            id = ViewIds.adTitle;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.adTextBarrier;
                Barrier barrier = (Barrier) ViewFinder.findChildViewById(rootView, id);
                if (barrier != null) {
                    id = ViewIds.adSmallBody;
                    MaterialTextView bodyText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                    if (bodyText != null) {
                        id = ViewIds.adActionButton;
                        MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
                        if (actionButton != null) {
                            id = ViewIds.adSmallMedia;
                            MediaView mediaOne = (MediaView) ViewFinder.findChildViewById(rootView, id);
                            if (mediaOne != null) {
                                id = ViewIds.adMediaView;
                                MediaView mediaTwo = (MediaView) ViewFinder.findChildViewById(rootView, id);
                                if (mediaTwo != null) {
                                    // In this layout, the NativeAdLayout is checked before the ad
                                    // label, which is the last required child.
                                    id = ViewIds.nativeAdLayout;
                                    NativeAdLayout adLayout = (NativeAdLayout) ViewFinder.findChildViewById(rootView, id);
                                    if (adLayout != null) {
                                        id = ViewIds.adSmallLabel;
                                        MaterialTextView adLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                        if (adLabel != null) {
                                            // root and rootAlias receive the same view. The second
                                            // cast yields the object already held in card.
                                            return new NativeAdSmallBinding((MaterialCardView) rootView, card, container, titleText, barrier, bodyText, actionButton, mediaOne, mediaTwo, adLayout, adLabel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The failed id's resource name goes into the message. Because of the nested order, only
        // the first missing child is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
