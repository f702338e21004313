/*
 * Binds the player screen: a constraint layout root with a frame, two PianoView instances, two
 * images, an OtpTextView, a Flow helper, three Space views, three labels and a divider. inflate
 * builds the layout and bind walks fourteen required children in a fixed order. It stops at the
 * first missing child and throws a NullPointerException that names it. On success every field is
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.google.android.material.textview.MaterialTextView;

import piano.vault.hide.photos.videos.privacy.player.otpTextView.OtpTextView;
import piano.vault.hide.photos.videos.privacy.player.playerView.view.PianoView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

public final class PlayerScreenBinding {
    /**
     * The view handed to bind, cast to ConstraintLayout only after all fourteen lookups succeed; a
     * root of another type fails with ClassCastException at that point.
     */
    public final ConstraintLayout root;
    public final FrameLayout frame;
    /**
     * playerView and secondPlayerView share the PianoView type and differ only by id, so code must
     * pick the field by its role, not by its type.
     */
    public final PianoView playerView;
    public final AppCompatImageView leftImage;
    public final AppCompatImageView rightImage;
    public final OtpTextView otpInput;
    public final PianoView secondPlayerView;
    /**
     * Flow is a ConstraintLayout virtual helper that arranges the views it references; it is bound
     * here like any other child.
     */
    public final Flow flowGroup;
    public final Space spacerStart;
    public final Space spacerMiddle;
    public final Space spacerEnd;
    public final MaterialTextView labelOne;
    public final MaterialTextView labelTwo;
    public final MaterialTextView labelThree;
    /**
     * Looked up by the playerDivider id, not the homeDivider id used by the home screen binding.
     */
    public final View dividerView;

    public PlayerScreenBinding(ConstraintLayout root,
                               FrameLayout frame,
                               PianoView playerView,
                               AppCompatImageView leftImage,
                               AppCompatImageView rightImage,
                               OtpTextView otpInput,
                               PianoView secondPlayerView,
                               Flow flowGroup,
                               Space spacerStart,
                               Space spacerMiddle,
                               Space spacerEnd,
                               MaterialTextView labelOne,
                               MaterialTextView labelTwo,
                               MaterialTextView labelThree,
                               View dividerView) {
        this.root = root;
        this.frame = frame;
        this.playerView = playerView;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.otpInput = otpInput;
        this.secondPlayerView = secondPlayerView;
        this.flowGroup = flowGroup;
        this.spacerStart = spacerStart;
        this.spacerMiddle = spacerMiddle;
        this.spacerEnd = spacerEnd;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.dividerView = dividerView;
    }

    public static PlayerScreenBinding bind(View view) {
        // Lookup order decides which id is reported. With frame and playerView present but
        // leftImage absent, id equals ViewIds.leftImage when the chain falls through, so the
        // message names leftImage and no later child is searched.
        int id = ViewIds.frame;
        FrameLayout frame = (FrameLayout) ViewFinder.findViewById(view, id);
        if (frame != null) {
            id = ViewIds.playerView;
            // Each cast assumes the layout declares that widget type under this id; a mismatched
            // type raises ClassCastException instead of the missing-view message.
            PianoView playerView = (PianoView) ViewFinder.findViewById(view, id);
            if (playerView != null) {
                id = ViewIds.leftImage;
                AppCompatImageView leftImage = (AppCompatImageView) ViewFinder.findViewById(view, id);
                if (leftImage != null) {
                    id = ViewIds.rightImage;
                    AppCompatImageView rightImage = (AppCompatImageView) ViewFinder.findViewById(view, id);
                    if (rightImage != null) {
                        id = ViewIds.otpInput;
                        OtpTextView otpInput = (OtpTextView) ViewFinder.findViewById(view, id);
                        if (otpInput != null) {
                            id = ViewIds.secondPlayerView;
                            PianoView secondPlayerView = (PianoView) ViewFinder.findViewById(view, id);
                            if (secondPlayerView != null) {
                                id = ViewIds.flowGroup;
                                Flow flowGroup = (Flow) ViewFinder.findViewById(view, id);
                                if (flowGroup != null) {
                                    id = ViewIds.spacerStart;
                                    // Each of the three spacers is required even though it carries
                                    // no content; removing one from the layout makes bind throw.
                                    Space spacerStart = (Space) ViewFinder.findViewById(view, id);
                                    if (spacerStart != null) {
                                        id = ViewIds.spacerMiddle;
                                        Space spacerMiddle = (Space) ViewFinder.findViewById(view, id);
                                        if (spacerMiddle != null) {
                                            id = ViewIds.spacerEnd;
                                            Space spacerEnd = (Space) ViewFinder.findViewById(view, id);
                                            if (spacerEnd != null) {
                                                id = ViewIds.labelOne;
                                                // The labels are checked from labelOne to
                                                // labelThree, so if more than one is missing, only
                                                // the first in this order is reported.
                                                MaterialTextView labelOne = (MaterialTextView) ViewFinder.findViewById(view, id);
                                                if (labelOne != null) {
                                                    id = ViewIds.labelTwo;
                                                    MaterialTextView labelTwo = (MaterialTextView) ViewFinder.findViewById(view, id);
                                                    if (labelTwo != null) {
                                                        id = ViewIds.labelThree;
                                                        MaterialTextView labelThree = (MaterialTextView) ViewFinder.findViewById(view, id);
                                                        if (labelThree != null) {
                                                            id = ViewIds.playerDivider;
                                                            View dividerView = ViewFinder.findViewById(view, id);
                                                            if (dividerView != null) {
                                                                // Arguments follow the constructor's parameter
                                                                // order; several neighbouring parameters share a
                                                                // type, so a transposition would compile without any
                                                                // error.
                                                                return new PlayerScreenBinding(
                                                                        (ConstraintLayout) view,
                                                                        frame,
                                                                        playerView,
                                                                        leftImage,
                                                                        rightImage,
                                                                        otpInput,
                                                                        secondPlayerView,
                                                                        flowGroup,
                                                                        spacerStart,
                                                                        spacerMiddle,
                                                                        spacerEnd,
                                                                        labelOne,
                                                                        labelTwo,
                                                                        labelThree,
                                                                        dividerView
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
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName renders id as package:type/entry, and
        // throws Resources.NotFoundException if id is not a resource.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static PlayerScreenBinding inflate(LayoutInflater inflater) {
        // Parentless inflate: the root is not attached anywhere and the caller must add it to a
        // hierarchy itself.
        return inflate(inflater, null, false);
    }

    public static PlayerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so bind receives the layout root itself; attaching, if
        // requested, happens afterwards.
        View root = inflater.inflate(ResourceIdsPrimary.playerScreen, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        // bind may still throw here after the view was already added to parent, leaving it
        // attached without a binding.
        return bind(root);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
