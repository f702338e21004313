/*
 * Wraps a form layout with a ChipGroup, two TextInputEditText fields and two TextInputLayout
 * containers under a LinearLayout root. inflate builds the tree from the text_input_form layout
 * and calls bind. bind resolves the five children in order and stops at the first missing ID with
 * a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * ViewBinding-style wrapper for the text_input_form layout.
 */
public final class TextInputFormBinding {
    public final LinearLayout root;
    public final ChipGroup chipGroup;
    /**
     * The edit fields and the input layouts are separate lookups. bind does not check which layout
     * holds which field.
     */
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;

    public TextInputFormBinding(final LinearLayout root, final ChipGroup chipGroup,
            final TextInputEditText firstInput, final TextInputEditText secondInput,
            final TextInputLayout firstLayout, final TextInputLayout secondLayout) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The order is chip_group, first_input, second_input, first_input_layout, second_input_layout.
     * The edit texts are resolved before the input layouts, so if first_input and
     * first_input_layout are both absent the error names first_input.
     */
    public static TextInputFormBinding bind(final View rootView) {
        int id = ViewIds.chip_group;
        final ChipGroup chipGroup = (ChipGroup) ViewFinder.findRequiredView(rootView, id);
        if (chipGroup != null) {
            id = ViewIds.first_input;
            final TextInputEditText firstInput = (TextInputEditText) ViewFinder.findRequiredView(rootView, id);
            if (firstInput != null) {
                id = ViewIds.second_input;
                final TextInputEditText secondInput = (TextInputEditText) ViewFinder.findRequiredView(rootView, id);
                if (secondInput != null) {
                    id = ViewIds.first_input_layout;
                    final TextInputLayout firstLayout = (TextInputLayout) ViewFinder.findRequiredView(rootView, id);
                    if (firstLayout != null) {
                        id = ViewIds.second_input_layout;
                        final TextInputLayout secondLayout = (TextInputLayout) ViewFinder.findRequiredView(rootView, id);
                        if (secondLayout != null) {
                            // The root is cast only after all five children are found, so a root
                            // that is not a LinearLayout throws ClassCastException here.
                            return new TextInputFormBinding((LinearLayout) rootView, chipGroup, firstInput,
                                    secondInput, firstLayout, secondLayout);
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static TextInputFormBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TextInputFormBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        // Attach stays false so the root takes parent's layout params without being added. It is
        // added below only when asked, which needs a non-null parent.
        final View root = inflater.inflate(ResourceIdsPrimary.text_input_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
