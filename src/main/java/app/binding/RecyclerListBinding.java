/*
 * Binds a LinearLayout root holding a RecyclerView and a text label to final fields. The inflate
 * overloads inflate the folderSheetList layout, optionally add it to a parent, and pass the root
 * to bind. bind requires both children and throws naming the first id missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

public final class RecyclerListBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final MaterialTextView label;

    public RecyclerListBinding(LinearLayout linearLayout, RecyclerView recyclerView, MaterialTextView materialTextView) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView;
        this.label = materialTextView;
    }

    /**
     * recycler_view is checked before text_label, so a layout lacking both reports recycler_view.
     */
    public static RecyclerListBinding bind(View view) {
        int id = ViewIds.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = ViewIds.text_label;
            MaterialTextView materialTextView = ViewBindings.findChildViewById(view, id);
            if (materialTextView != null) {
                return new RecyclerListBinding((LinearLayout)view, recyclerView, materialTextView);
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static RecyclerListBinding inflate(LayoutInflater layoutInflater) {
        return RecyclerListBinding.inflate(layoutInflater, null, false);
    }

    public static RecyclerListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // bind expects recycler_view and text_label beneath this layout's root; inflating any
        // layout without them fails there with NullPointerException.
        View view = layoutInflater.inflate(ResourceIdsPrimary.folderSheetList, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return RecyclerListBinding.bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
