/*
 * Binds a row layout with a single checkbox, either from an existing root via bind or by first
 * inflating the row layout through inflate.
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

public final class CheckBoxRowBinding {
    public final LinearLayout root;
    public final MaterialCheckBox checkBox;

    public CheckBoxRowBinding(LinearLayout root, MaterialCheckBox checkBox) {
        this.root = root;
        this.checkBox = checkBox;
    }

    public static CheckBoxRowBinding bind(View view) {
        int id = ViewIds.checkBox;
        MaterialCheckBox checkBox = (MaterialCheckBox) ViewFinder.findViewById(view, id);
        // With only one required child, the check fails right here instead of falling through to a
        // shared throw after a chain of checks.
        if (checkBox == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new CheckBoxRowBinding((LinearLayout) view, checkBox);
    }

    public static CheckBoxRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CheckBoxRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then calling addView keeps bind working on the
        // row root itself; with attachToParent true and a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(ResourceIdsPrimary.checkBoxRow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
