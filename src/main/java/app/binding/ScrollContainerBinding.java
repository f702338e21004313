/*
 * Wraps a layout whose root is a ScrollView and whose children are not bound, so the binding holds
 * only that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res.ResourceIdsPrimary;

/**
 * View binding for a single XML layout file.
 */
public final class ScrollContainerBinding {
    @NonNull
    public final ScrollView rootView;

    public ScrollContainerBinding(
                                   @NonNull ScrollView viewRoot) {
        this.rootView = viewRoot;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates ResourceIdsPrimary.scrollContainer detached, then attaches explicitly when
        // asked, which needs a non-null parent.
        View inflatedView = inflater.inflate(ResourceIdsPrimary.scrollContainer, parent, false);
        if (attachToParent) {
            parent.addView(inflatedView);
        }
        return bind(inflatedView);
    }

    @NonNull
    public static ScrollContainerBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this is the only check. It turns a null root into a
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type fails this cast with ClassCastException.
        return new ScrollContainerBinding(((ScrollView) rootView));
    }
}
