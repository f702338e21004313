/*
 * Wraps a layout whose root is a LinearLayout holding one MaterialButton and one MaterialTextView,
 * so callers get typed fields instead of repeated id lookups. Either inflate builds the layout and
 * hands the root to bind, or bind is called on a root inflated elsewhere. bind finds the button
 * first and the text second, and the constructor only stores what bind found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import app.view.ViewFinder;

public final class ButtonTextItemBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialTextView textView;

    public ButtonTextItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
            @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater can build the root's
        // layout params from the parent without adding it. Attaching is done by hand below, so a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(ResourceIdsPrimary.buttonTextItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonTextItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the exception below names the first view that
        // came back null; if the button is missing, the message names itemButton even when the
        // text is missing too.
        int id = ViewIds.itemButton;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
        if (button != null) {
            id = ViewIds.itemText;
            MaterialTextView textView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (textView != null) {
                return new ButtonTextItemBinding((LinearLayout) rootView, button, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
