/*
 * Binds the vaultPlayer layout, a ConstraintLayout root with eighteen required children. These are
 * two frames, two PianoView instances, a fragment container, four images, an OtpTextView, a Flow
 * helper, three Space views, three text views and a divider. inflate creates the view detached,
 * attaches it on request, and then binds it. bind tries the eighteen IDs in field order and throws
 * a NullPointerException naming the first that yields no view. After a successful bind, every
 * field is non-null and getRoot returns the cast root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;

import com.google.android.material.textview.MaterialTextView;

import piano.vault.hide.photos.videos.privacy.player.otpTextView.OtpTextView;
import piano.vault.hide.photos.videos.privacy.player.playerView.view.PianoView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class VaultPlayerBinding {
    public final ConstraintLayout root;

    public final FrameLayout frame;

    /**
     * The primary and secondary PianoView are bound from separate IDs, and both must exist for
     * bind to succeed.
     */
    public final PianoView pianoPrimary;

    public final FrameLayout frameSecondary;

    /**
     * Only the container view is captured here; binding does nothing with any fragment placed
     * inside it.
     */
    public final FragmentContainerView fragmentContainer;

    public final MaterialTextView titleText;

    public final AppCompatImageView imageFirst;

    public final AppCompatImageView imageSecond;

    public final AppCompatImageView imageThird;

    public final AppCompatImageView imageFourth;

    public final OtpTextView otpInput;

    /**
     * Flow is a ConstraintLayout helper, which is itself a View. So it is found by ID like any
     * child, and bind only checks that one exists.
     */
    public final Flow flow;

    public final PianoView pianoSecondary;

    /**
     * These are androidx.legacy.widget.Space views. A platform android.widget.Space under the same
     * IDs fails the cast.
     */
    public final Space spaceFirst;

    public final Space spaceSecond;

    public final Space spaceThird;

    public final MaterialTextView textFirst;

    /**
     * Kept as a plain View because its lookup result is stored without a cast, so any view class
     * under the divider ID is accepted.
     */
    public final View divider;

    public final MaterialTextView textSecond;

    /**
     * The constructor takes all nineteen views positionally. Swapping two arguments of the same
     * type, such as the four images or three spaces, would compile but bind the wrong views.
     */
    public VaultPlayerBinding(ConstraintLayout root, FrameLayout frame,
            PianoView pianoPrimary, FrameLayout frameSecondary,
            FragmentContainerView fragmentContainer, MaterialTextView titleText,
            AppCompatImageView imageFirst, AppCompatImageView imageSecond,
            AppCompatImageView imageThird, AppCompatImageView imageFourth,
            OtpTextView otpInput, Flow flow, PianoView pianoSecondary, Space spaceFirst,
            Space spaceSecond, Space spaceThird, MaterialTextView textFirst, View divider,
            MaterialTextView textSecond) {
        this.root = root;
        this.frame = frame;
        this.pianoPrimary = pianoPrimary;
        this.frameSecondary = frameSecondary;
        this.fragmentContainer = fragmentContainer;
        this.titleText = titleText;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.otpInput = otpInput;
        this.flow = flow;
        this.pianoSecondary = pianoSecondary;
        this.spaceFirst = spaceFirst;
        this.spaceSecond = spaceSecond;
        this.spaceThird = spaceThird;
        this.textFirst = textFirst;
        this.divider = divider;
        this.textSecond = textSecond;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static VaultPlayerBinding bind(View rootView) {
        int id;
        missingId: {
            // contentFrame is also bound by SettingsBinding. Each binding reads it under its own
            // root, and this one needs a FrameLayout there.
            id = ViewIds.contentFrame;
            FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // The first PianoView is checked right after the frame. A missing second one is only
            // reported once the eleven views between them are all found.
            id = ViewIds.pianoPrimary;
            PianoView pianoPrimary = (PianoView) ViewFinder.findChildViewById(rootView, id);
            if (pianoPrimary == null) {
                break missingId;
            }

            id = ViewIds.frameSecondary;
            FrameLayout frameSecondary = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (frameSecondary == null) {
                break missingId;
            }

            id = ViewIds.fragmentContainer;
            // The cast requires a FragmentContainerView, not any FrameLayout, even though the
            // class extends FrameLayout.
            FragmentContainerView fragmentContainer = (FragmentContainerView) ViewFinder.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // From here the title and the four images come from player-prefixed IDs, so they do
            // not collide with the card bindings' IDs.
            id = ViewIds.playerTitle;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.playerImageFirst;
            AppCompatImageView imageFirst = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = ViewIds.playerImageSecond;
            AppCompatImageView imageSecond = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = ViewIds.playerImageThird;
            AppCompatImageView imageThird = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = ViewIds.playerImageFourth;
            AppCompatImageView imageFourth = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            // OtpTextView comes from the imported player package. A view of another class under
            // otpInput throws ClassCastException here.
            id = ViewIds.otpInput;
            OtpTextView otpInput = (OtpTextView) ViewFinder.findChildViewById(rootView, id);
            if (otpInput == null) {
                break missingId;
            }

            id = ViewIds.flow;
            Flow flow = (Flow) ViewFinder.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = ViewIds.pianoSecondary;
            PianoView pianoSecondary = (PianoView) ViewFinder.findChildViewById(rootView, id);
            if (pianoSecondary == null) {
                break missingId;
            }

            // The three Space lookups run consecutively. A layout missing the first reports
            // spaceFirst and never looks for the other two.
            id = ViewIds.spaceFirst;
            Space spaceFirst = (Space) ViewFinder.findChildViewById(rootView, id);
            if (spaceFirst == null) {
                break missingId;
            }

            id = ViewIds.spaceSecond;
            Space spaceSecond = (Space) ViewFinder.findChildViewById(rootView, id);
            if (spaceSecond == null) {
                break missingId;
            }

            id = ViewIds.spaceThird;
            Space spaceThird = (Space) ViewFinder.findChildViewById(rootView, id);
            if (spaceThird == null) {
                break missingId;
            }

            id = ViewIds.playerTextFirst;
            MaterialTextView textFirst = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            // Only the null check guards this view, since no cast follows.
            id = ViewIds.divider;
            View divider = ViewFinder.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = ViewIds.playerTextSecond;
            MaterialTextView textSecond = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after all eighteen checks, so a wrong root type is
            // reported only on an otherwise complete layout.
            return new VaultPlayerBinding((ConstraintLayout) rootView, frame, pianoPrimary,
                    frameSecondary, fragmentContainer, titleText, imageFirst, imageSecond,
                    imageThird, imageFourth, otpInput, flow, pianoSecondary, spaceFirst,
                    spaceSecond, spaceThird, textFirst, divider, textSecond);
        }
        // Any of the eighteen IDs can end up in id here, whichever lookup broke out first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static VaultPlayerBinding inflate(LayoutInflater inflater) {
        // The single-argument form passes a null parent and false, so no container supplies layout
        // params.
        return inflate(inflater, null, false);
    }

    public static VaultPlayerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets bind receive the new ConstraintLayout
        // itself. The parent is then added to only when attachToParent is true, and it must be
        // non-null in that case.
        View root = inflater.inflate(ResourceIdsPrimary.vaultPlayer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
