/*
 * Holds typed references to the views of the action-card layout, so callers use fields instead of
 * repeated lookups. inflate and inflateWithParent both end in bind, and a caller can also pass an
 * already inflated root to bind directly. bind looks up five child views by id in a fixed order
 * and throws on the first one that is absent. The root itself, a ConstraintLayout, fills both
 * rootView and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for Action Card Binding.
 */
public final class ActionCardBinding {
    /**
     * In any binding returned by bind this is the same object as contentLayout, because bind
     * passes the cast root for both.
     */
    public final ConstraintLayout rootView;

    public final MaterialButton actionButton;

    public final AppCompatImageView iconFirst;

    public final AppCompatImageView iconSecond;

    public final ConstraintLayout contentLayout;

    public final MaterialTextView titleText;

    public final MaterialTextView subtitleText;

    public ActionCardBinding(ConstraintLayout rootView, MaterialButton actionButton,
            AppCompatImageView iconFirst, AppCompatImageView iconSecond, ConstraintLayout contentLayout,
            MaterialTextView titleText, MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static ActionCardBinding inflate(LayoutInflater inflate) {
        return inflateWithParent(inflate, null, false);
    }

    public static ActionCardBinding inflateWithParent(LayoutInflater inflate, ViewGroup parent,
            boolean attachToParent) {
        // The parent is given to the inflater only so the root's layout params come from it;
        // attaching is done by hand below, so parent must be non-null when attachToParent is true.
        View root = inflate.inflate(ResourceIdsPrimary.actionCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActionCardBinding bind(View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // names the view being searched for; a view of the wrong class fails earlier with a
        // ClassCastException.
        int id = ViewIds.cardActionButton;
        MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = ViewIds.actionIcon;
            AppCompatImageView iconFirst = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (iconFirst != null) {
                id = ViewIds.imageView;
                AppCompatImageView iconSecond = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                if (iconSecond != null) {
                    // The root is cast rather than looked up, so bind requires a ConstraintLayout
                    // root.
                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                    id = ViewIds.actionTitleText;
                    MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = ViewIds.subtitleText;
                        MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                        if (subtitleText != null) {
                            return new ActionCardBinding(contentLayout, actionButton, iconFirst, iconSecond, contentLayout,
                                    titleText, subtitleText);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
