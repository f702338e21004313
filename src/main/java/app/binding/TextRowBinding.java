/*
 * Inflates or wraps a LinearLayout row with a single Material text view and exposes both as final
 * fields. The inflate overloads load ResourceIdsPrimary.textRow and call bind, which finds the
 * text view by ViewIds.labelText or throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import com.google.android.material.textview.MaterialTextView;
import views.ViewFinder;

public final class TextRowBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialTextView labelText;

    public TextRowBinding(@NonNull LinearLayout root, @NonNull MaterialTextView labelText) {
        this.root = root;
        this.labelText = labelText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent, so the row is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView does it when requested. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(ResourceIdsPrimary.textRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        // With a single lookup, the failure message can only name ViewIds.labelText.
        int id = ViewIds.labelText;
        MaterialTextView labelText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
        if (labelText != null) {
            // The root is cast to LinearLayout only when the label is found. Another root type
            // throws ClassCastException.
            return new TextRowBinding((LinearLayout) rootView, labelText);
        }
        // This is reached only when the lookup returns null. The message uses the id's
        // "package:type/entry" name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
