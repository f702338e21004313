/*
 * Wraps a layout whose root is a BlurView and exposes its image, list and text children as final
 * fields. The inflate overloads build the layout from ResourceIdsPrimary.blurPhoto and pass the
 * root to bind. bind resolves the children in a fixed order and either returns a filled binding or
 * throws for the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import piano.vault.hide.photos.videos.privacy.locker.gitLibraries.blurView.BlurView;
import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class BlurPhotoBinding {
    public final AppCompatImageView image;

    public final MaterialTextView textView;

    public final RecyclerView recyclerView;

    public final BlurView root;

    public BlurPhotoBinding(BlurView rootView,
            AppCompatImageView image, RecyclerView recyclerView,
            MaterialTextView textView) {
        this.root = rootView;
        this.image = image;
        this.recyclerView = recyclerView;
        this.textView = textView;
    }

    public BlurView getRoot() {
        return root;
    }

    public static BlurPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlurPhotoBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but with attach set to false lets the inflater derive layout
        // params from parent. addView then attaches the root with those params, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(ResourceIdsPrimary.blurPhoto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlurPhotoBinding bind(View rootView) {
        // id is reassigned before each lookup so that a break leaves it naming the missing view;
        // if the image is found but the list is not, the message names ViewIds.recyclerView.
        int id = ViewIds.blurImage;
        missingId: {
            AppCompatImageView image = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ViewIds.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = ViewIds.messageText;
            MaterialTextView textView = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            return new BlurPhotoBinding((BlurView) rootView, image, recyclerView, textView);
        }
        // A required child view was not found; id holds the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
