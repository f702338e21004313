/*
 * Binds the player-controls layout: a ConstraintLayout root holding a media3 PlayerView, two
 * VerticalSeekBar controls, an image button, three LinearLayout panels, an inner ConstraintLayout
 * of controls and two text views. inflate and inflateWithParent create the layout from
 * playerControls and pass the root to bind, which resolves ten children by id, one after another,
 * in the order the constructor takes them. The first lookup that returns null ends the chain and
 * the method throws with that view's resource name, so a binding returned by bind has no null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.textview.MaterialTextView;

import piano.vault.hide.photos.videos.privacy.locker.gitLibraries.player.VerticalSeekBar;
import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for Player Controls Binding.
 */
public final class PlayerControlsBinding2 {
    /**
     * Distinct from controlsLayout, which is a ConstraintLayout found by id inside this root
     * rather than the root itself.
     */
    public final ConstraintLayout rootView;

    public final VerticalSeekBar leftSeekBar;

    public final AppCompatImageView imageButton;

    public final LinearLayout panelOne;

    public final LinearLayout panelTwo;

    public final LinearLayout panelThree;

    public final ConstraintLayout controlsLayout;

    public final PlayerView playerView;

    public final MaterialTextView titleText;

    public final MaterialTextView durationText;

    public final VerticalSeekBar rightSeekBar;

    public PlayerControlsBinding2(ConstraintLayout rootView, VerticalSeekBar leftSeekBar,
            AppCompatImageView imageButton, LinearLayout panelOne, LinearLayout panelTwo,
            LinearLayout panelThree, ConstraintLayout controlsLayout, PlayerView playerView,
            MaterialTextView titleText, MaterialTextView durationText, VerticalSeekBar rightSeekBar) {
        this.rootView = rootView;
        this.leftSeekBar = leftSeekBar;
        this.imageButton = imageButton;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.controlsLayout = controlsLayout;
        this.playerView = playerView;
        this.titleText = titleText;
        this.durationText = durationText;
        this.rightSeekBar = rightSeekBar;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static PlayerControlsBinding2 inflate(LayoutInflater inflate) {
        // Inflates detached: with a null parent no layout params come from a parent and nothing is
        // attached.
        return inflateWithParent(inflate, null, false);
    }

    public static PlayerControlsBinding2 inflateWithParent(LayoutInflater inflate, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is not asked to attach; when attachToParent is true the root is added
        // through parent.addView, which needs a non-null parent, and bind then runs on the
        // attached root.
        View root = inflate.inflate(ResourceIdsPrimary.playerControls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PlayerControlsBinding2 bind(View rootView) {
        // id starts at the first lookup and is moved forward before every later one, so if, for
        // example, the durationText lookup returns null, the ten-deep chain falls through with id
        // equal to durationText and the message names that view.
        int id = ViewIds.leftSeekBar;
        VerticalSeekBar leftSeekBar = (VerticalSeekBar) ViewFinder.findChildViewById(rootView, id);
        if (leftSeekBar != null) {
            id = ViewIds.imageButton;
            AppCompatImageView imageButton = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageButton != null) {
                id = ViewIds.panelOne;
                LinearLayout panelOne = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                if (panelOne != null) {
                    id = ViewIds.panelTwo;
                    LinearLayout panelTwo = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                    if (panelTwo != null) {
                        id = ViewIds.panelThree;
                        LinearLayout panelThree = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
                        if (panelThree != null) {
                            id = ViewIds.controlsLayout;
                            ConstraintLayout controlsLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                            if (controlsLayout != null) {
                                id = ViewIds.playerView;
                                // A view under this id that is not a PlayerView fails the cast
                                // with ClassCastException before the null check is reached.
                                PlayerView playerView = (PlayerView) ViewFinder.findChildViewById(rootView, id);
                                if (playerView != null) {
                                    id = ViewIds.playerTitleText;
                                    MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = ViewIds.durationText;
                                        MaterialTextView durationText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                        if (durationText != null) {
                                            id = ViewIds.rightSeekBar;
                                            // Last lookup; only when it also succeeds is the root
                                            // cast and the binding built.
                                            VerticalSeekBar rightSeekBar = (VerticalSeekBar) ViewFinder.findChildViewById(rootView, id);
                                            if (rightSeekBar != null) {
                                                // Arguments follow the constructor's order, which
                                                // matches the lookup order, so adding a view means
                                                // updating the fields, the constructor, this chain
                                                // and this call together.
                                                return new PlayerControlsBinding2((ConstraintLayout) rootView, leftSeekBar, imageButton, panelOne, panelTwo, panelThree, controlsLayout, playerView, titleText, durationText, rightSeekBar);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
