/*
 * Binds a MaterialCardView card built from ResourceIdsPrimary.loadingCard. The card carries a
 * Lottie animation view, a linear progress indicator, ConstraintLayout helpers (Flow, Group), a
 * spacer, an action button and five text views. The one inflate method takes an explicit parent
 * and attach flag. bind resolves thirteen child ids in order and builds the binding only when
 * every one is found; otherwise it throws, naming the first absent id. Fields are final and
 * public, so callers drive the card directly through them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import viewutil.ViewFinder;

/**
 * View binding for a single XML layout file.
 */
public final class LoadingCardBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Bound from ViewIds.cardContent.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Set from the constructor parameter named rootView, which carries the progress indicator. The
     * root card arrives as the viewRoot parameter.
     */
    @NonNull
    public final LinearProgressIndicator progressBar;

    /**
     * Flow and Group are ConstraintLayout helpers that arrange or toggle other views by id. bind
     * requires them to be present, like any other child.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final Group group;

    /**
     * Typed as the androidx.legacy Space, so the layout must declare that class for the cast in
     * bind to succeed.
     */
    @NonNull
    public final Space spacer;

    /**
     * Comes from ViewIds.cardActionButton, not from ViewIds.actionView.
     */
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView detailText;

    @NonNull
    public final MaterialTextView extraText;

    /**
     * Bound from ViewIds.labelText, the id that other bindings here use for a title or value text.
     */
    @NonNull
    public final MaterialTextView footerText;

    /**
     * Parameter order matches field order. The fifth parameter, named rootView, is the progress
     * indicator and is unrelated to the rootView field.
     */
    public LoadingCardBinding(
                               @NonNull MaterialCardView     viewRoot,
                               @NonNull FrameLayout     frameLayoutFrameLayout,
                               @NonNull LinearLayout     viewContentLayout,
                               @NonNull LottieAnimationView     lottieanimationviewAnimationView,
                               @NonNull LinearProgressIndicator     rootView,
                               @NonNull Flow     flowFlow,
                               @NonNull Group     groupGroup,
                               @NonNull Space     spaceSpacer,
                               @NonNull MaterialButton     buttonActionButton,
                               @NonNull MaterialTextView     textViewTitleText,
                               @NonNull MaterialTextView     textViewSubtitleText,
                               @NonNull MaterialTextView     textViewDetailText,
                               @NonNull MaterialTextView     textViewExtraText,
                               @NonNull MaterialTextView     textViewFooterText) {
        this.rootView = viewRoot;
        this.frameLayout = frameLayoutFrameLayout;
        this.contentLayout = viewContentLayout;
        this.animationView = lottieanimationviewAnimationView;
        this.progressBar = rootView;
        this.flow = flowFlow;
        this.group = groupGroup;
        this.spacer = spaceSpacer;
        this.actionButton = buttonActionButton;
        this.titleText = textViewTitleText;
        this.subtitleText = textViewSubtitleText;
        this.detailText = textViewDetailText;
        this.extraText = textViewExtraText;
        this.footerText = textViewFooterText;
    }

    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only. Attaching is left to the explicit addView step,
        // which needs a non-null parent when attachToParent is true.
        View inflatedView = inflater.inflate(ResourceIdsPrimary.loadingCard, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    public static LoadingCardBinding bind(@NonNull View rootView) {
        // Last attempted id, read by the error path after a break.
        int id;
        missingId: {
            id = ViewIds.frameContainer;
            FrameLayout viewFrameLayout = (FrameLayout) ViewFinder.findChild(rootView, id);
            if (viewFrameLayout == null) {
                break missingId;
            }

            id = ViewIds.cardContent;
            LinearLayout viewContentLayout = (LinearLayout) ViewFinder.findChild(rootView, id);
            if (viewContentLayout == null) {
                break missingId;
            }

            // Lookups stop at the first null. With animationView and loadingProgress both absent,
            // the message names only the animationView id.
            id = ViewIds.animationView;
            LottieAnimationView viewAnimationView = (LottieAnimationView) ViewFinder.findChild(rootView, id);
            if (viewAnimationView == null) {
                break missingId;
            }

            id = ViewIds.loadingProgress;
            LinearProgressIndicator viewProgressBar = (LinearProgressIndicator) ViewFinder.findChild(rootView, id);
            if (viewProgressBar == null) {
                break missingId;
            }

            id = ViewIds.flow;
            Flow viewFlow = (Flow) ViewFinder.findChild(rootView, id);
            if (viewFlow == null) {
                break missingId;
            }

            id = ViewIds.group;
            Group viewGroup = (Group) ViewFinder.findChild(rootView, id);
            if (viewGroup == null) {
                break missingId;
            }

            id = ViewIds.spacer;
            Space viewSpacer = (Space) ViewFinder.findChild(rootView, id);
            if (viewSpacer == null) {
                break missingId;
            }

            id = ViewIds.cardActionButton;
            MaterialButton viewActionButton = (MaterialButton) ViewFinder.findChild(rootView, id);
            if (viewActionButton == null) {
                break missingId;
            }

            id = ViewIds.titleText;
            MaterialTextView viewTitleText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewTitleText == null) {
                break missingId;
            }

            id = ViewIds.subtitleText;
            MaterialTextView viewSubtitleText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewSubtitleText == null) {
                break missingId;
            }

            id = ViewIds.detailText;
            MaterialTextView viewDetailText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewDetailText == null) {
                break missingId;
            }

            id = ViewIds.extraText;
            MaterialTextView viewExtraText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewExtraText == null) {
                break missingId;
            }

            id = ViewIds.labelText;
            MaterialTextView viewFooterText = (MaterialTextView) ViewFinder.findChild(rootView, id);
            if (viewFooterText == null) {
                break missingId;
            }

            // Arguments follow constructor order, so the progress indicator goes fifth, into the
            // parameter named rootView.
            return new LoadingCardBinding(((MaterialCardView) rootView), viewFrameLayout, viewContentLayout, viewAnimationView, viewProgressBar, viewFlow, viewGroup, viewSpacer, viewActionButton, viewTitleText, viewSubtitleText, viewDetailText, viewExtraText, viewFooterText);
        }
        // Builds the message from the full resource name of id. An id without a resource entry
        // makes this call throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
