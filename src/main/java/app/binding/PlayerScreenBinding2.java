/*
 * Inflates or wraps a player screen rooted in a ConstraintLayout and exposes four children as
 * final fields: a FrameLayout, a media3 PlayerControlView, an image view and a Material toolbar.
 * The inflate overloads load ResourceIdsPrimary.musicPlayerScreen and pass the view to bind. bind
 * looks up the children in that order and builds the binding only when all four are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerControlView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import com.google.android.material.appbar.MaterialToolbar;
import views.ViewFinder;

public final class PlayerScreenBinding2 {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final FrameLayout frame;

    /**
     * The PlayerControlView is the media3 UI control. This binding only holds a reference to it;
     * it does not attach a player.
     */
    @NonNull
    public final PlayerControlView playerView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final MaterialToolbar toolbar;

    public PlayerScreenBinding2(@NonNull ConstraintLayout root,
            @NonNull FrameLayout frame,
            @NonNull PlayerControlView playerView,
            @NonNull AppCompatImageView iconView,
            @NonNull MaterialToolbar toolbar) {
        this.root = root;
        this.frame = frame;
        this.playerView = playerView;
        this.iconView = iconView;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlayerScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent and does not attach the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added by addView if requested. When
        // attachToParent is true, a null parent fails at addView.
        View root = inflater.inflate(ResourceIdsPrimary.musicPlayerScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerScreenBinding2 bind(@NonNull View rootView) {
        // id keeps the id of the lookup in progress, so the final message names the first missing
        // child.
        int id;
        // ViewIds.contentFrame and ViewIds.toolbar are also used by ListScreenBinding2, so both
        // layouts give these children the same ids.
        id = ViewIds.contentFrame;
        FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
        if (frame != null) {
            id = ViewIds.playerControlView;
            PlayerControlView playerView = (PlayerControlView) ViewFinder.findChildViewById(rootView, id);
            if (playerView != null) {
                id = ViewIds.playerIcon;
                AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                if (iconView != null) {
                    id = ViewIds.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The root is cast to ConstraintLayout only after all four lookups
                        // succeed. Any other root type throws ClassCastException.
                        return new PlayerScreenBinding2((ConstraintLayout) rootView, frame, playerView, iconView, toolbar);
                    }
                }
            }
        }
        // getResourceName converts the failed id to its "package:type/entry" name. It throws
        // Resources.NotFoundException if the id is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
