/*
 * Inflates or wraps a list screen rooted in a LinearLayout and exposes six children as final
 * fields: a FrameLayout, an image view, a RecyclerView, a Material toolbar and two text views. The
 * inflate overloads load ResourceIdsPrimary.mediaBucketList and pass the result to bind. bind
 * checks each child in turn and builds the binding only when all six are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import views.ViewFinder;

/**
 * Fields are public and final, and the constructor assigns each one once without checking for
 * null. Only bind makes sure they are non-null.
 */
public final class ListScreenBinding2 {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    public ListScreenBinding2(@NonNull LinearLayout root,
            @NonNull FrameLayout contentFrame,
            @NonNull AppCompatImageView imageView,
            @NonNull RecyclerView recyclerView,
            @NonNull MaterialToolbar toolbar,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates detached, with no parent, so the root has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and then calling addView gives the same attached result
        // while keeping root as the inflated view. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(ResourceIdsPrimary.mediaBucketList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding2 bind(@NonNull View rootView) {
        // id tracks the current lookup, so the exception after the nested checks reports whichever
        // child failed first.
        int id;
        // ViewIds.contentFrame and ViewIds.toolbar are also looked up by PlayerScreenBinding2, so
        // these ids are shared between the two layouts.
        id = ViewIds.contentFrame;
        FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
        if (contentFrame != null) {
            id = ViewIds.listImage;
            AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageView != null) {
                id = ViewIds.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    // The toolbar is checked only after the frame, image and RecyclerView are
                    // found. When several children are missing, the message names the earliest in
                    // this order.
                    id = ViewIds.toolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        id = ViewIds.listTitle;
                        MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = ViewIds.listSubtitle;
                            MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                // The root is cast to LinearLayout only on success. A root of
                                // another type throws ClassCastException instead of the
                                // missing-view exception.
                                return new ListScreenBinding2((LinearLayout) rootView, contentFrame, imageView, recyclerView, toolbar, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the "package:type/entry" form of the failed id. It throws
        // Resources.NotFoundException if the id is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
