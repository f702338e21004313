/*
 * Binds a root inflated elsewhere, a FrameLayout holding a RecyclerView and a MaterialTextView;
 * bind is the only factory and looks up the list first and the text second.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;
import app.view.ViewFinder;

public final class RecyclerListBinding2 {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialTextView textView;

    public RecyclerListBinding2(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    @NonNull
    public static RecyclerListBinding2 bind(@NonNull View rootView) {
        int id = ViewIds.listRecycler;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = ViewIds.listText;
            MaterialTextView textView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (textView != null) {
                // The passed root must be a FrameLayout; any other type throws ClassCastException
                // here, after both children were already found.
                return new RecyclerListBinding2((FrameLayout) rootView, recyclerView, textView);
            }
        }
        // If the list is missing, id still holds listRecycler and the message names it; if only
        // the text is missing, it names listText.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
