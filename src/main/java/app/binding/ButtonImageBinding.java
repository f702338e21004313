/*
 * Binds the button_image layout, a FrameLayout root with a material button, an image and a text
 * view, to final fields. The inflate overloads inflate the layout without letting the inflater
 * attach it, add it to a parent on request, then hand the root to bind. bind fails fast with a
 * NullPointerException naming the first child id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

public final class ButtonImageBinding {
    public final FrameLayout rootView;
    public final MaterialButton button;
    public final AppCompatImageView image;
    public final MaterialTextView text;

    public ButtonImageBinding(FrameLayout frameLayout, MaterialButton materialButton, AppCompatImageView appCompatImageView, MaterialTextView materialTextView) {
        this.rootView = frameLayout;
        this.button = materialButton;
        this.image = appCompatImageView;
        this.text = materialTextView;
    }

    /**
     * Checks action_button, action_image and action_text in that order; for example, with the
     * button present but the image missing, the message names action_image and action_text is
     * never looked up.
     */
    public static ButtonImageBinding bind(View view) {
        int id = ViewIds.action_button;
        MaterialButton materialButton = ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = ViewIds.action_image;
            AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
            if (appCompatImageView != null) {
                id = ViewIds.action_text;
                MaterialTextView materialTextView = ViewBindings.findChildViewById(view, id);
                if (materialTextView != null) {
                    // The FrameLayout cast comes last, so a wrong root type shows up as
                    // ClassCastException only when all three children exist.
                    return new ButtonImageBinding((FrameLayout)view, materialButton, appCompatImageView, materialTextView);
                }
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ButtonImageBinding inflate(LayoutInflater layoutInflater) {
        return ButtonImageBinding.inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only while attachToParent is false; the two-argument-free overload
     * above relies on that.
     */
    public static ButtonImageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIdsPrimary.button_image, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ButtonImageBinding.bind(view);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}
