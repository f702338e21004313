/*
 * Wraps an inflated button layout, made of a LinearLayout root with a MaterialButton and an
 * AppCompatImageView, so callers can reach both children through final fields. inflate builds the
 * view tree and passes its root to bind. bind looks up each child by ID and either returns a
 * filled binding or throws with the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * ViewBinding-style wrapper for the button_image layout.
 */
public final class ButtonImageBinding2 {
    public final LinearLayout root;
    public final MaterialButton button;
    public final AppCompatImageView icon;

    public ButtonImageBinding2(final LinearLayout root, final MaterialButton button, final AppCompatImageView icon) {
        this.root = root;
        this.button = button;
        this.icon = icon;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The failing ID is not tracked while the lookups run; it is worked out after they stop.
     */
    public static ButtonImageBinding2 bind(final View rootView) {
        final MaterialButton button = (MaterialButton) ViewFinder.findRequiredView(rootView, ViewIds.button);
        if (button != null) {
            final AppCompatImageView icon = (AppCompatImageView) ViewFinder.findRequiredView(rootView, ViewIds.button_icon);
            if (icon != null) {
                return new ButtonImageBinding2((LinearLayout) rootView, button, icon);
            }
        }
        // A null button means the button lookup failed and the icon was never tried. Otherwise the
        // icon lookup must have returned null, so button_icon is the ID reported.
        final int resourceId = button == null ? ViewIds.button : ViewIds.button_icon;
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(resourceId));
    }

    public static ButtonImageBinding2 inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ButtonImageBinding2 inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attach set to false lets the root take its layout params from parent
        // without being added to it. Adding happens below only when asked, so calling with
        // attachToParent true and a null parent throws NullPointerException at addView.
        final View root = inflater.inflate(ResourceIdsPrimary.button_image_linear_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
