/*
 * Binds a LinearLayout layout holding a circular progress indicator and a message text view.
 * inflate creates the tree and forwards it to bind. bind finds both children by ID and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

public final class ProgressBinding2 {
    public final LinearLayout rootLayout;
    public final CircularProgressIndicator progressIndicator;
    public final MaterialTextView messageText;

    public ProgressBinding2(
        LinearLayout rootLayout,
        CircularProgressIndicator progressIndicator,
        MaterialTextView messageText
    ) {
        this.rootLayout = rootLayout;
        this.progressIndicator = progressIndicator;
        this.messageText = messageText;
    }

    public static ProgressBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is needed when attachToParent is true, because addView is then called on
     * it.
     */
    public static ProgressBinding2 inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        View layout = inflater.inflate(ResourceIdsPrimary.progressLinearLayout, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static ProgressBinding2 bind(View rootView) {
        int id;
        // The indicator is looked up first, so if both views are missing the exception names
        // progress_indicator.
        id = ViewIds.progress_indicator;
        CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
        if (progressIndicator != null) {
            id = ViewIds.message_text;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText != null) {
                // The root cast happens only after both children were found; a non-LinearLayout
                // root throws ClassCastException here.
                return new ProgressBinding2((LinearLayout) rootView, progressIndicator, messageText);
            }
        }
        // id still holds the failed lookup's ID when control reaches this line, because each step
        // assigns it before searching.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    public LinearLayout getRoot() { return rootLayout; }
}
