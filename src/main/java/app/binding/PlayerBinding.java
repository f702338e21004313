/*
 * Binds the player layout, a FrameLayout root holding an image, a LinearLayout, a text label and a
 * media3 PlayerView, to final fields. The inflate overloads inflate it without letting the
 * inflater attach it, optionally add it to a parent, and pass the root to bind. bind requires all
 * four children and throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

public final class PlayerBinding {
    public final FrameLayout rootView;
    public final AppCompatImageView image;
    public final LinearLayout layout;
    public final MaterialTextView label;
    /**
     * The media3 PlayerView found by id; this binding only holds the reference and attaches no
     * player to it.
     */
    public final PlayerView playerView;

    public PlayerBinding(FrameLayout frameLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout, MaterialTextView materialTextView, PlayerView playerView) {
        this.rootView = frameLayout;
        this.image = appCompatImageView;
        this.layout = linearLayout;
        this.label = materialTextView;
        this.playerView = playerView;
    }

    /**
     * Order is player_image, player_layout, text_label, player_view. Example: if only the
     * PlayerView is absent, three lookups succeed and the message names player_view.
     */
    public static PlayerBinding bind(View view) {
        int id = ViewIds.player_image;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
        if (appCompatImageView != null) {
            id = ViewIds.player_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                // text_label is the same id RecyclerListBinding looks up; each bind searches only
                // beneath its own root, so the two layouts do not interfere.
                id = ViewIds.text_label;
                MaterialTextView materialTextView = ViewBindings.findChildViewById(view, id);
                if (materialTextView != null) {
                    id = ViewIds.player_view;
                    PlayerView playerView = ViewBindings.findChildViewById(view, id);
                    if (playerView != null) {
                        return new PlayerBinding((FrameLayout)view, appCompatImageView, linearLayout, materialTextView, playerView);
                    }
                }
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PlayerBinding inflate(LayoutInflater layoutInflater) {
        return PlayerBinding.inflate(layoutInflater, null, false);
    }

    public static PlayerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes the inflater return this layout's root, which is what bind needs;
        // attaching happens separately below.
        View view = layoutInflater.inflate(ResourceIdsPrimary.player, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return PlayerBinding.bind(view);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
