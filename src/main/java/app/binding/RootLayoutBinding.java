/*
 * Wraps a layout whose only bound view is its LinearLayout root. bind does no child lookups; the
 * inflate overloads inflate root_layout, optionally attach it, and pass it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.ResourceIdsPrimary;

public final class RootLayoutBinding {
    public final LinearLayout rootView;

    public RootLayoutBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static RootLayoutBinding bind(View view) {
        // A null view is rejected with a NullPointerException whose message is rootView; any other
        // non-LinearLayout root throws ClassCastException.
        if (view != null) {
            return new RootLayoutBinding((LinearLayout)view);
        }
        throw new NullPointerException("rootView");
    }

    public static RootLayoutBinding inflate(LayoutInflater layoutInflater) {
        return RootLayoutBinding.inflate(layoutInflater, null, false);
    }

    public static RootLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(ResourceIdsPrimary.root_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return RootLayoutBinding.bind(view);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
