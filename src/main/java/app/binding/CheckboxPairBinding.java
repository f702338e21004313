/*
 * Gives typed access to a layout of two checkboxes under a LinearLayout root. inflate and
 * inflateWithParent create the layout and delegate to bind, which resolves the first checkbox,
 * then the second, and throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for Checkbox Pair Binding.
 */
public final class CheckboxPairBinding {
    public final LinearLayout rootView;

    public final MaterialCheckBox firstCheckBox;

    public final MaterialCheckBox secondCheckBox;

    public CheckboxPairBinding(LinearLayout rootView, MaterialCheckBox firstCheckBox,
            MaterialCheckBox secondCheckBox) {
        this.rootView = rootView;
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static CheckboxPairBinding inflate(LayoutInflater inflate) {
        // Same as inflating with no parent, so the root is left detached and the caller must add
        // it to a hierarchy itself.
        return inflateWithParent(inflate, null, false);
    }

    public static CheckboxPairBinding inflateWithParent(LayoutInflater inflate, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true, so the root is added through
        // addView afterwards; parent must then be non-null.
        View root = inflate.inflate(ResourceIdsPrimary.checkboxPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CheckboxPairBinding bind(View rootView) {
        int id = ViewIds.checkBoxFirst;
        MaterialCheckBox firstCheckBox = (MaterialCheckBox) ViewFinder.findChildViewById(rootView, id);
        if (firstCheckBox != null) {
            // Reached only when the first checkbox was found, so a failure from here on names the
            // second one.
            id = ViewIds.checkBoxSecond;
            MaterialCheckBox secondCheckBox = (MaterialCheckBox) ViewFinder.findChildViewById(rootView, id);
            if (secondCheckBox != null) {
                return new CheckboxPairBinding((LinearLayout) rootView, firstCheckBox, secondCheckBox);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
