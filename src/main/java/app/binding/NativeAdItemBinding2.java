/*
 * Wraps a native ad card layout so that code filling the ad can reach its title, subtitle, body
 * text, icon, action button, barrier, content layout and NativeAdView without repeated lookups.
 * inflate creates the tree from the native_ad_item layout and passes it to bind. bind resolves
 * eight children by ID in a fixed order and either returns the binding or throws with the resource
 * name of the first missing ID. The root view fills two fields, root and card, which refer to the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * Internal generated ViewBinding for its layout file.
 */
public final class NativeAdItemBinding2 {
    public final MaterialCardView root;
    /**
     * Same object as root, because bind passes the cast root view for both.
     */
    public final MaterialCardView card;
    public final MaterialTextView title;
    public final Barrier barrier;
    public final MaterialTextView subtitle;
    public final MaterialButton actionButton;
    public final ImageFilterView icon;
    public final ConstraintLayout contentLayout;
    public final NativeAdView adView;
    public final MaterialTextView body;

    public NativeAdItemBinding2(final MaterialCardView root, final MaterialCardView card, final MaterialTextView title,
            final Barrier barrier, final MaterialTextView subtitle, final MaterialButton actionButton,
            final ImageFilterView icon, final ConstraintLayout contentLayout, final NativeAdView adView,
            final MaterialTextView body) {
        this.root = root;
        this.card = card;
        this.title = title;
        this.barrier = barrier;
        this.subtitle = subtitle;
        this.actionButton = actionButton;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.adView = adView;
        this.body = body;
    }

    public MaterialCardView getRoot() {
        return root;
    }

    public static NativeAdItemBinding2 bind(final View rootView) {
        // The root is cast before any child lookup, so a root that is not a MaterialCardView fails
        // with ClassCastException first.
        final MaterialCardView card = (MaterialCardView) rootView;
        int id;
        // The labeled block replaces deep nesting. Each failed lookup breaks out with id still set
        // to the view just tried, and leaving the block reaches the throw; only the return inside
        // the block avoids it. For example, if title and barrier are found but subtitle is null,
        // id holds subtitle when the message is built.
        missingId: {
            id = ViewIds.title;
            MaterialTextView title = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = ViewIds.barrier;
            Barrier barrier = (Barrier) ViewFinder.findRequiredView(rootView, id);
            if (barrier == null) {
                break missingId;
            }
            id = ViewIds.subtitle;
            MaterialTextView subtitle = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = ViewIds.action_button;
            MaterialButton actionButton = (MaterialButton) ViewFinder.findRequiredView(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = ViewIds.icon;
            ImageFilterView icon = (ImageFilterView) ViewFinder.findRequiredView(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = ViewIds.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findRequiredView(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = ViewIds.native_ad_view;
            NativeAdView adView = (NativeAdView) ViewFinder.findRequiredView(rootView, id);
            if (adView == null) {
                break missingId;
            }
            // body_text is the last lookup, so it is reported only when all seven earlier children
            // were found.
            id = ViewIds.body_text;
            MaterialTextView body = (MaterialTextView) ViewFinder.findRequiredView(rootView, id);
            if (body == null) {
                break missingId;
            }
            return new NativeAdItemBinding2((MaterialCardView) rootView, card, title, barrier, subtitle, actionButton,
                    icon, contentLayout, adView, body);
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static NativeAdItemBinding2 inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NativeAdItemBinding2 inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflating with attach set to false and then adding by hand keeps parent's layout params
        // on the root and still hands bind the root itself. attachToParent true with a null parent
        // throws NullPointerException at addView.
        final View root = inflater.inflate(ResourceIdsPrimary.native_ad_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
