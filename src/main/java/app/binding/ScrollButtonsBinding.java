/*
 * Binds a scroll view holding two Material buttons, either from an existing root through bind or
 * from the inflated layout through inflate. A missing button makes bind throw a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

public final class ScrollButtonsBinding {
    public final ScrollView root;
    public final MaterialButton startButton;
    public final MaterialButton endButton;

    public ScrollButtonsBinding(ScrollView root,
                                MaterialButton startButton,
                                MaterialButton endButton) {
        this.root = root;
        this.startButton = startButton;
        this.endButton = endButton;
    }

    public static ScrollButtonsBinding bind(View view) {
        // If startButton is absent, the check for endButton is skipped and the message names
        // startButton; id moves on only when the first button is found.
        int id = ViewIds.startButton;
        MaterialButton startButton = (MaterialButton) ViewFinder.findViewById(view, id);
        if (startButton != null) {
            id = ViewIds.endButton;
            MaterialButton endButton = (MaterialButton) ViewFinder.findViewById(view, id);
            if (endButton != null) {
                // The cast to ScrollView fails with ClassCastException for any other root type.
                return new ScrollButtonsBinding((ScrollView) view, startButton, endButton);
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static ScrollButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root itself; the optional addView afterwards needs a
        // non-null parent, and bind then runs on the scroll view root.
        View root = inflater.inflate(ResourceIdsPrimary.scrollButtons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ScrollView getRoot() {
        return root;
    }
}
