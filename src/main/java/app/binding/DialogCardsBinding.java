/*
 * Holds typed references into a dialog layout rooted in a LinearLayout that contains a FrameLayout
 * container, two buttons, three cards, a toolbar and eight text views. inflate builds the layout
 * and hands the root to bind; bind can also be called directly on a root inflated elsewhere. bind
 * resolves the fifteen children strictly one after another, nesting each next lookup inside the
 * null check of the previous one. Only a complete set therefore reaches the constructor, which
 * stores the views without checking them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import app.view.ViewFinder;

public final class DialogCardsBinding {
    /**
     * The root handed to bind, cast to LinearLayout; getRoot returns this same instance.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found by frameContainer, the same id ToolbarListBinding2 resolves first.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final MaterialCardView secondCard;

    @NonNull
    public final MaterialCardView thirdCard;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialTextView titleView;

    @NonNull
    public final MaterialTextView subtitleView;

    @NonNull
    public final MaterialTextView labelView;

    @NonNull
    public final MaterialTextView valueView;

    @NonNull
    public final MaterialTextView captionView;

    @NonNull
    public final MaterialTextView hintView;

    @NonNull
    public final MaterialTextView statusView;

    @NonNull
    public final MaterialTextView messageView;

    public DialogCardsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
            @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard,
            @NonNull MaterialCardView thirdCard, @NonNull MaterialToolbar toolbar,
            @NonNull MaterialTextView titleView, @NonNull MaterialTextView subtitleView,
            @NonNull MaterialTextView labelView, @NonNull MaterialTextView valueView,
            @NonNull MaterialTextView captionView, @NonNull MaterialTextView hintView,
            @NonNull MaterialTextView statusView, @NonNull MaterialTextView messageView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.valueView = valueView;
        this.captionView = captionView;
        this.hintView = hintView;
        this.statusView = statusView;
        this.messageView = messageView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent: the root gets no parent-derived layout params
        // and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the new root itself rather
        // than the parent; adding it to the parent is done by hand below.
        View root = inflater.inflate(ResourceIdsPrimary.dialogCards, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here, before
            // bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCardsBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up; since every lookup reassigns it before
        // searching, at the throw below it names the view whose check failed.
        int id = ViewIds.frameContainer;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = ViewIds.dialogFirstButton;
            MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = ViewIds.dialogSecondButton;
                MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
                if (secondButton != null) {
                    // The three cards share one type, so swapping ids between them would not raise
                    // a cast error; only the id decides which card lands in which field.
                    id = ViewIds.dialogFirstCard;
                    MaterialCardView firstCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
                    if (firstCard != null) {
                        id = ViewIds.dialogSecondCard;
                        MaterialCardView secondCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
                        if (secondCard != null) {
                            id = ViewIds.dialogThirdCard;
                            MaterialCardView thirdCard = (MaterialCardView) ViewFinder.findChildViewById(rootView, id);
                            if (thirdCard != null) {
                                // toolbar uses the shared ViewIds.toolbar entry rather than a
                                // dialog-specific one, the same id that MainScreenBinding,
                                // CloudSettingsBinding and ToolbarListBinding2 resolve.
                                id = ViewIds.toolbar;
                                MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    // The eight text views are looked up in the order title,
                                    // subtitle, label, value, caption, hint, status, message, and
                                    // the constructor call below passes them in that same order.
                                    id = ViewIds.dialogTitle;
                                    MaterialTextView titleView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                    if (titleView != null) {
                                        id = ViewIds.dialogSubtitle;
                                        MaterialTextView subtitleView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                        if (subtitleView != null) {
                                            id = ViewIds.dialogLabel;
                                            MaterialTextView labelView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                            if (labelView != null) {
                                                id = ViewIds.dialogValue;
                                                MaterialTextView valueView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                if (valueView != null) {
                                                    id = ViewIds.dialogCaption;
                                                    MaterialTextView captionView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                    if (captionView != null) {
                                                        id = ViewIds.dialogHint;
                                                        MaterialTextView hintView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                        if (hintView != null) {
                                                            id = ViewIds.dialogStatus;
                                                            MaterialTextView statusView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                            if (statusView != null) {
                                                                id = ViewIds.dialogMessage;
                                                                MaterialTextView messageView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                if (messageView != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null; the root cast then requires a
                                                                    // LinearLayout and otherwise throws
                                                                    // ClassCastException.
                                                                    return new DialogCardsBinding((LinearLayout) rootView, frameLayout,
                                                                            firstButton, secondButton, firstCard, secondCard,
                                                                            thirdCard, toolbar, titleView, subtitleView, labelView,
                                                                            valueView, captionView, hintView, statusView,
                                                                            messageView);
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
                    }
                }
            }
        }
        // For example, if hintView is missing, id was last set to dialogHint, so the message
        // carries that id's resource name; an id absent from the resources would instead make
        // getResourceName throw Resources.NotFoundException.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
