/*
 * Binds the chip group, search field, frame, five images and recycler view of a search layout
 * rooted in a LinearLayout. Only bind exists, so the view must already be inflated elsewhere. bind
 * looks up the nine child views one after another, each guarded by a null check, and constructs
 * the binding only after the last one is found; otherwise it throws naming the first missing id.
 * The resulting fields are final and are set once in the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import com.google.android.material.chip.ChipGroup;

import views.ViewFinder;

public final class ChipSearchBinding {

    /**
     * bind casts the given root to LinearLayout, so it must be that layout's top view rather than
     * one of its children.
     */
    public final LinearLayout root;

    public final ChipGroup chipGroup;

    public final AppCompatEditText editText;

    public final FrameLayout frameLayout;

    /**
     * firstImage through fifthImage come from the ids searchFirstImage to searchFifthImage, in
     * that order, matching the lookup order in bind.
     */
    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    public final AppCompatImageView thirdImage;

    public final AppCompatImageView fourthImage;

    public final AppCompatImageView fifthImage;

    public final RecyclerView recyclerView;

    /**
     * Keeps each argument as passed; nulls are only ruled out when the binding comes from bind.
     */
    public ChipSearchBinding(
            final LinearLayout root,
            final ChipGroup chipGroup,
            final AppCompatEditText editText,
            final FrameLayout frameLayout,
            final AppCompatImageView firstImage,
            final AppCompatImageView secondImage,
            final AppCompatImageView thirdImage,
            final AppCompatImageView fourthImage,
            final AppCompatImageView fifthImage,
            final RecyclerView recyclerView
    ) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.editText = editText;
        this.frameLayout = frameLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ChipSearchBinding bind(final View root) {
        // Each id assignment precedes its lookup so a failure leaves the failing id in id. With
        // chip group, edit text and frame present but searchFirstImage absent, the exception names
        // searchFirstImage even if the other images are missing as well.
        int id = ViewIds.chipGroup;
        final ChipGroup chipGroup = (ChipGroup) ViewFinder.findView(root, id);
        if (chipGroup != null) {
            id = ViewIds.searchEditText;
            final AppCompatEditText editText = (AppCompatEditText) ViewFinder.findView(root, id);
            if (editText != null) {
                id = ViewIds.searchFrame;
                final FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(root, id);
                if (frameLayout != null) {
                    id = ViewIds.searchFirstImage;
                    final AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findView(root, id);
                    if (firstImage != null) {
                        id = ViewIds.searchSecondImage;
                        final AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findView(root, id);
                        if (secondImage != null) {
                            id = ViewIds.searchThirdImage;
                            final AppCompatImageView thirdImage = (AppCompatImageView) ViewFinder.findView(root, id);
                            if (thirdImage != null) {
                                id = ViewIds.searchFourthImage;
                                final AppCompatImageView fourthImage = (AppCompatImageView) ViewFinder.findView(root, id);
                                if (fourthImage != null) {
                                    id = ViewIds.searchFifthImage;
                                    final AppCompatImageView fifthImage = (AppCompatImageView) ViewFinder.findView(root, id);
                                    if (fifthImage != null) {
                                        id = ViewIds.recyclerView;
                                        // Cast to RecyclerView; a view with this id of any other
                                        // class causes a ClassCastException rather than the
                                        // missing-view exception.
                                        final RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(root, id);
                                        if (recyclerView != null) {
                                            return new ChipSearchBinding(
                                                    (LinearLayout) root,
                                                    chipGroup,
                                                    editText,
                                                    frameLayout,
                                                    firstImage,
                                                    secondImage,
                                                    thirdImage,
                                                    fourthImage,
                                                    fifthImage,
                                                    recyclerView
                                            );
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only a null lookup reaches this throw; a view of the wrong type fails earlier at its
        // cast.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
