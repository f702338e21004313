/*
 * Inflates or wraps an ad card rooted in a MaterialCardView and exposes its eleven ad-related
 * children through final fields. These are a container, title and body texts, two constraint
 * layouts, an action button, a Barrier, two MediaView instances, an ad label and a NativeAdLayout.
 * The inflate overloads load ResourceIdsPrimary.nativeAdCard4 and call bind. bind casts the root
 * first, then finds each child by id in a fixed order. NativeAdSmallBinding reuses several of
 * these ids for its own layout.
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

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import views.ViewFinder;

public final class NativeAdCardBinding4 {
    @NonNull
    public final MaterialCardView root;

    /**
     * rootAlias is the same card object as root. bind passes the one cast root view for both
     * parameters.
     */
    @NonNull
    public final MaterialCardView rootAlias;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * A ConstraintLayout Barrier is required here. It is found by ViewIds.adBarrier, which differs
     * from the adTextBarrier id used by the small ad layout.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout mediaLayout;

    @NonNull
    public final MediaView mediaOne;

    @NonNull
    public final MaterialTextView bodyText;

    @NonNull
    public final MediaView mediaTwo;

    @NonNull
    public final MaterialTextView adLabel;

    /**
     * The NativeAdLayout is found among the card's descendants by ViewIds.nativeAdLayout. It is
     * not the root.
     */
    @NonNull
    public final NativeAdLayout adLayout;

    public NativeAdCardBinding4(@NonNull MaterialCardView root,
            @NonNull MaterialCardView rootAlias,
            @NonNull LinearLayout container,
            @NonNull MaterialTextView titleText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull MaterialButton actionButton,
            @NonNull Barrier barrier,
            @NonNull ConstraintLayout mediaLayout,
            @NonNull MediaView mediaOne,
            @NonNull MaterialTextView bodyText,
            @NonNull MediaView mediaTwo,
            @NonNull MaterialTextView adLabel,
            @NonNull NativeAdLayout adLayout) {
        this.root = root;
        this.rootAlias = rootAlias;
        this.container = container;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.barrier = barrier;
        this.mediaLayout = mediaLayout;
        this.mediaOne = mediaOne;
        this.bodyText = bodyText;
        this.mediaTwo = mediaTwo;
        this.adLabel = adLabel;
        this.adLayout = adLayout;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static NativeAdCardBinding4 inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent and leaves the card detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeAdCardBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; addView does it when requested. If
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(ResourceIdsPrimary.nativeAdCard4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeAdCardBinding4 bind(@NonNull View rootView) {
        int id;
        // Unlike most bindings here, the cast happens before any lookup. A root that is not a
        // MaterialCardView throws ClassCastException before any child is checked.
        MaterialCardView card = (MaterialCardView) rootView;
        // id holds the current lookup. When a check fails, the message after the chain names that
        // child. For example, a missing barrier leaves id at ViewIds.adBarrier.
        id = ViewIds.adContainer;
        LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
        if (container != null) {
            id = ViewIds.adTitle;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.adContentLayout;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = ViewIds.adActionButton;
                    MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = ViewIds.adBarrier;
                        Barrier barrier = (Barrier) ViewFinder.findChildViewById(rootView, id);
                        if (barrier != null) {
                            id = ViewIds.adMediaLayout;
                            ConstraintLayout mediaLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                            if (mediaLayout != null) {
                                // ViewIds.adMediaView fills mediaOne here. In
                                // NativeAdSmallBinding, the same id fills mediaTwo.
                                id = ViewIds.adMediaView;
                                MediaView mediaOne = (MediaView) ViewFinder.findChildViewById(rootView, id);
                                if (mediaOne != null) {
                                    id = ViewIds.adBodyText;
                                    MaterialTextView bodyText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                    if (bodyText != null) {
                                        // The second MediaView uses its own id, adSecondMedia.
                                        // Both media views must exist for bind to succeed.
                                        id = ViewIds.adSecondMedia;
                                        MediaView mediaTwo = (MediaView) ViewFinder.findChildViewById(rootView, id);
                                        if (mediaTwo != null) {
                                            id = ViewIds.adLabelText;
                                            MaterialTextView adLabel = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                            if (adLabel != null) {
                                                // The NativeAdLayout is the last lookup, so a layout
                                                // without it fails only after all ten earlier
                                                // children are found.
                                                id = ViewIds.nativeAdLayout;
                                                NativeAdLayout adLayout = (NativeAdLayout) ViewFinder.findChildViewById(rootView, id);
                                                if (adLayout != null) {
                                                    // The same view is passed as root and rootAlias. Its
                                                    // cast result equals card, so both fields point to
                                                    // one object.
                                                    return new NativeAdCardBinding4((MaterialCardView) rootView, card, container, titleText, contentLayout, actionButton, barrier, mediaLayout, mediaOne, bodyText, mediaTwo, adLabel, adLayout);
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
        // The chain reaches this point only after a null lookup. The resource name of the failed
        // id becomes the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
