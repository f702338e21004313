/*
 * Binds a ConstraintLayout row holding a radio button, a title text and a subtitle text. It offers
 * only bind, so the caller must supply an already inflated view. Lookups run in a fixed order, and
 * the first missing child raises a NullPointerException naming its resource.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.res.ViewIds;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

public final class RadioItemBinding2 {
    public final ConstraintLayout root;
    public final MaterialRadioButton radioButton;
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;

    public RadioItemBinding2(
        ConstraintLayout root,
        MaterialRadioButton radioButton,
        MaterialTextView titleText,
        MaterialTextView subtitleText
    ) {
        this.root = root;
        this.radioButton = radioButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Each lookup records its ID first. For example, with the radio button and title present but
     * the subtitle absent, id equals subtitle_text and the message names it.
     */
    public static RadioItemBinding2 bind(View rootView) {
        int id;
        id = ViewIds.radio_button;
        MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
        if (radioButton != null) {
            id = ViewIds.title_text;
            MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.subtitle_text;
                MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    // The root is cast last, after every child was found; a root of another type
                    // throws ClassCastException here.
                    return new RadioItemBinding2(
                        (ConstraintLayout) rootView,
                        radioButton,
                        titleText,
                        subtitleText
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    public ConstraintLayout getRoot() { return root; }
}
