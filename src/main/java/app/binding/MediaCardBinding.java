/*
 * Binds a media card layout: an icon, a shapeable image, a badge, and title and subtitle texts,
 * all resolved from a root the caller has already inflated. bind checks the five children in order
 * and throws a NullPointerException naming the first one it cannot find; it offers no inflate
 * method.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import util.ViewFinder;

public final class MediaCardBinding {
    /**
     * The root passed to bind, cast to MaterialCardView once every child is present.
     */
    public final MaterialCardView root;
    public final AppCompatImageView iconView;
    public final ShapeableImageView imageView;
    public final AppCompatImageView badgeView;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    public MediaCardBinding(MaterialCardView root,
                            AppCompatImageView iconView,
                            ShapeableImageView imageView,
                            AppCompatImageView badgeView,
                            MaterialTextView titleText,
                            MaterialTextView subtitleText) {
        this.root = root;
        this.iconView = iconView;
        this.imageView = imageView;
        this.badgeView = badgeView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static MediaCardBinding bind(View view) {
        // id tracks the current lookup so the shared throw below can report it; with iconView and
        // imageView present but badgeView absent, the message names badgeView.
        int id = ViewIds.iconView;
        AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findViewById(view, id);
        if (iconView != null) {
            id = ViewIds.imageView;
            ShapeableImageView imageView = (ShapeableImageView) ViewFinder.findViewById(view, id);
            if (imageView != null) {
                id = ViewIds.badgeView;
                AppCompatImageView badgeView = (AppCompatImageView) ViewFinder.findViewById(view, id);
                if (badgeView != null) {
                    id = ViewIds.mediaTitleText;
                    MaterialTextView titleText = (MaterialTextView) ViewFinder.findViewById(view, id);
                    if (titleText != null) {
                        // The subtitle uses the same detailText id that the icon card and stats
                        // panel bindings read, so one id constant serves several layouts.
                        id = ViewIds.detailText;
                        MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findViewById(view, id);
                        if (subtitleText != null) {
                            // The constructor takes three image views of two types in a fixed
                            // order; swapping iconView and badgeView would compile but bind the
                            // wrong widgets.
                            return new MediaCardBinding(
                                    (MaterialCardView) view,
                                    iconView,
                                    imageView,
                                    badgeView,
                                    titleText,
                                    subtitleText
                            );
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public MaterialCardView getRoot() {
        return root;
    }
}
