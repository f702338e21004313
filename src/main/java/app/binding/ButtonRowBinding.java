/*
 * Inflates or wraps a LinearLayout row that holds two Material buttons and exposes them as final
 * fields. Both inflate overloads load ResourceIdsPrimary.buttonRow and pass the new view to bind.
 * bind finds the first button and then the second by id. If either is absent, it throws with that
 * button's resource name.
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
import com.google.android.material.button.MaterialButton;
import views.ViewFinder;

public final class ButtonRowBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    public ButtonRowBinding(@NonNull LinearLayout root,
            @NonNull MaterialButton firstButton,
            @NonNull MaterialButton secondButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToParent false, so the row gets no parent layout
        // params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while a non-null parent still
        // supplies layout params. When attachToParent is true, parent must not be null, because
        // addView is then called on it.
        View root = inflater.inflate(ResourceIdsPrimary.buttonRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress. Because the second lookup happens only when the first
        // succeeds, the error names the first button that is missing.
        int id;
        id = ViewIds.firstButton;
        MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = ViewIds.secondButton;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (secondButton != null) {
                return new ButtonRowBinding((LinearLayout) rootView, firstButton, secondButton);
            }
        }
        // getResourceName turns the int id into its "package:type/entry" name for the message. It
        // throws Resources.NotFoundException if the id is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
