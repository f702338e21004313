/*
 * Binds a LinearLayout holding one TextInputEditText. inflate creates the tree and forwards it to
 * bind. bind finds the input by ID, or throws a NullPointerException naming the missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

public final class TextInputBinding4 {
    public final LinearLayout rootLayout;
    public final TextInputEditText inputText;

    public TextInputBinding4(LinearLayout rootLayout, TextInputEditText inputText) {
        this.rootLayout = rootLayout;
        this.inputText = inputText;
    }

    public static TextInputBinding4 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    public static TextInputBinding4 inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        View layout = inflater.inflate(ResourceIdsPrimary.text_input, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static TextInputBinding4 bind(View rootView) {
        int id = ViewIds.input_text;
        TextInputEditText inputText = ViewBindings.findChildViewById(rootView, id);
        // With a single lookup there is no chain: the missing case throws at once, and the success
        // path continues below.
        if (inputText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root is cast only after the input was found; a non-LinearLayout root throws
        // ClassCastException here.
        return new TextInputBinding4((LinearLayout) rootView, inputText);
    }

    public LinearLayout getRoot() { return rootLayout; }
}
