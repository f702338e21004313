/*
 * Binds a native ad card layout to typed fields: a MaterialCardView root holding three text views,
 * an action button, an icon, a media view, a barrier, two constraint layouts and a NativeAdView.
 * inflate builds the tree from the layout resource and forwards it to bind. bind looks up ten
 * children by ID in a fixed order and builds the object only when every lookup succeeds. The root
 * card is stored twice, in rootCard and in adCard. The first child that is missing raises a
 * NullPointerException naming that child's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

public final class NativeAdCardBinding3 {
    public final MaterialCardView rootCard;
    /**
     * bind passes the same root view into both this field and rootCard, so both refer to one card
     * object.
     */
    public final MaterialCardView adCard;
    public final MaterialTextView primaryText;
    public final MaterialTextView secondaryText;
    public final ConstraintLayout contentLayout;
    public final MaterialButton actionButton;
    public final Barrier barrier;
    public final ImageFilterView iconView;
    public final ConstraintLayout innerLayout;
    public final MediaView mediaView;
    public final NativeAdView nativeAdView;
    public final MaterialTextView tertiaryText;

    /**
     * Arguments are stored without checks. Three of them are MaterialTextView, two are
     * ConstraintLayout and two are MaterialCardView, so swapping same-typed arguments still
     * compiles but binds the wrong views.
     */
    public NativeAdCardBinding3(
        MaterialCardView card,
        MaterialCardView adCard,
        MaterialTextView primaryText,
        MaterialTextView secondaryText,
        ConstraintLayout contentLayout,
        MaterialButton actionButton,
        Barrier barrier,
        ImageFilterView iconView,
        ConstraintLayout innerLayout,
        MediaView mediaView,
        NativeAdView nativeAdView,
        MaterialTextView tertiaryText
    ) {
        this.rootCard = card;
        this.adCard = adCard;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.barrier = barrier;
        this.iconView = iconView;
        this.innerLayout = innerLayout;
        this.mediaView = mediaView;
        this.nativeAdView = nativeAdView;
        this.tertiaryText = tertiaryText;
    }

    /**
     * The no-parent variant: the root is neither attached nor given layout params from a
     * container.
     */
    public static NativeAdCardBinding3 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NativeAdCardBinding3 inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent, when given, only shapes the layout params. Attaching happens through
        // addView, which requires a non-null parent if attachToParent is true.
        View layout = inflater.inflate(ResourceIdsPrimary.native_ad_card3, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static NativeAdCardBinding3 bind(View rootView) {
        // Unlike the other bindings here, the root is cast before any lookup. A root that is not a
        // MaterialCardView therefore throws ClassCastException even when every child exists.
        MaterialCardView source = (MaterialCardView) rootView;
        // Tracks the ID being looked up, so the exception reports the first child that was not
        // found rather than the last one in the list.
        int id;
        id = ViewIds.ad_text_primary;
        MaterialTextView primaryText = ViewBindings.findChildViewById(rootView, id);
        if (primaryText != null) {
            id = ViewIds.ad_text_secondary;
            MaterialTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText != null) {
                id = ViewIds.ad_content_layout;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = ViewIds.ad_action_button;
                    MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        id = ViewIds.ad_barrier;
                        Barrier barrier = ViewBindings.findChildViewById(rootView, id);
                        if (barrier != null) {
                            id = ViewIds.ad_icon_view;
                            ImageFilterView iconView = ViewBindings.findChildViewById(rootView, id);
                            if (iconView != null) {
                                id = ViewIds.ad_inner_layout;
                                ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (innerLayout != null) {
                                    id = ViewIds.ad_media_view;
                                    MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
                                    if (mediaView != null) {
                                        id = ViewIds.native_ad_view;
                                        // The NativeAdView is found as a descendant of the card;
                                        // it is not the root, so any ad view registration uses
                                        // this field, not getRoot.
                                        NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
                                        if (nativeAdView != null) {
                                            id = ViewIds.ad_text_tertiary;
                                            MaterialTextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
                                            if (tertiaryText != null) {
                                                return new NativeAdCardBinding3(
                                                    source,
                                                    source,
                                                    primaryText,
                                                    secondaryText,
                                                    contentLayout,
                                                    actionButton,
                                                    barrier,
                                                    iconView,
                                                    innerLayout,
                                                    mediaView,
                                                    nativeAdView,
                                                    tertiaryText
                                                );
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
        // Reached when any lookup returned null. id still holds that lookup's ID: if mediaView was
        // absent, id equals ad_media_view, and getResourceName renders it in package:type/entry
        // form for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    /**
     * Returns rootCard, which is the same object as adCard.
     */
    public MaterialCardView getRoot() { return rootCard; }
}
