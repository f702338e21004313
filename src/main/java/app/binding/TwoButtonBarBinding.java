/*
 * Binds a bar layout, inflated from ResourceIdsPrimary.twoButtonBar, whose LinearLayout root holds
 * two buttons. inflate passes the root to bind, which resolves both buttons by id and throws
 * naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class TwoButtonBarBinding {
    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final LinearLayout root;

    public TwoButtonBarBinding(LinearLayout rootView,
            MaterialButton firstButton, MaterialButton secondButton) {
        this.root = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static TwoButtonBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TwoButtonBarBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only; addView below attaches the root, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(ResourceIdsPrimary.twoButtonBar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TwoButtonBarBinding bind(View rootView) {
        // firstButton is read from ViewIds.leftButton and secondButton from ViewIds.rightButton.
        // If the left one is absent, the right one is never looked up and leftButton is named.
        int id = ViewIds.leftButton;
        missingId: {
            MaterialButton firstButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }
            id = ViewIds.rightButton;
            MaterialButton secondButton = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }
            // Both arguments share a type, so swapping them would compile but bind each field to
            // the other button.
            return new TwoButtonBarBinding((LinearLayout) rootView, firstButton, secondButton);
        }
        // A required child view was not found; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
