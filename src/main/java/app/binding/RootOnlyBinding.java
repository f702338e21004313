/*
 * Binds a layout that is just a LinearLayout with no child views to resolve; the inflation helpers
 * create it from rootOnly and bind wraps the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.res.ResourceIdsPrimary;

/**
 * Data holder for Root Only Binding.
 */
public final class RootOnlyBinding {
    public final LinearLayout rootView;

    public RootOnlyBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static RootOnlyBinding inflate(LayoutInflater inflate) {
        return inflateWithParent(inflate, null, false);
    }

    public static RootOnlyBinding inflateWithParent(LayoutInflater inflate, ViewGroup parent,
            boolean attachToParent) {
        View root = inflate.inflate(ResourceIdsPrimary.rootOnly, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RootOnlyBinding bind(View rootView) {
        // With no child lookups, the only checks are this null test and the cast below, which
        // throws ClassCastException for a root that is not a LinearLayout.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootOnlyBinding((LinearLayout) rootView);
    }
}
