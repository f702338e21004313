/*
 * Binds a layout that hosts a single FragmentContainerView under a ConstraintLayout root. The
 * inflation helpers delegate to bind, which looks up the container by id and throws with its
 * resource name when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for Fragment Container Binding.
 */
public final class FragmentContainerBinding {
    public final ConstraintLayout rootView;

    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(ConstraintLayout rootView,
            FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    public static FragmentContainerBinding inflate(LayoutInflater inflate) {
        return inflateWithParent(inflate, null, false);
    }

    public static FragmentContainerBinding inflateWithParent(LayoutInflater inflate, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root take layout params made
        // for that parent before it is optionally added.
        View root = inflate.inflate(ResourceIdsPrimary.fragmentContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentContainerBinding bind(View rootView) {
        int id = ViewIds.fragmentContainer;
        FragmentContainerView fragmentContainer = (FragmentContainerView) ViewFinder.findChildViewById(rootView, id);
        // A null container never reaches the constructor, so fragmentContainer is non-null in any
        // binding that bind returns.
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a ConstraintLayout or this cast throws.
        return new FragmentContainerBinding((ConstraintLayout) rootView, fragmentContainer);
    }
}
