package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The bindings' view lookups: the first view below the root with the id, or null (ViewBindings.findChildViewById). */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static View findView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
