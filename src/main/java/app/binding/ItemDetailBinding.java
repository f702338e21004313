/*
 * Inflates or wraps a detail layout rooted in a ConstraintLayout and exposes fifteen child views
 * as final fields: a button, eight image views, an inner ConstraintLayout, a Flow helper and four
 * Material text views. The inflate overloads load ResourceIdsPrimary.itemDetail and hand the view
 * to bind. bind looks up every child in one fixed chain of nested null checks and returns a
 * binding only if all fifteen are found. Otherwise, the exception names the first id in the chain
 * that had no match.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import views.ViewFinder;

/**
 * Each instance is a fixed set of references filled once in the constructor. Holding a binding
 * does not search the tree again.
 */
public final class ItemDetailBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final AppCompatImageView imageThree;

    @NonNull
    public final AppCompatImageView imageFour;

    @NonNull
    public final AppCompatImageView imageFive;

    @NonNull
    public final AppCompatImageView imageSix;

    @NonNull
    public final AppCompatImageView imageSeven;

    @NonNull
    public final AppCompatImageView imageEight;

    /**
     * This is an inner ConstraintLayout found by ViewIds.contentLayout, separate from the root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Flow is a ConstraintLayout virtual-layout helper. It is found by id like any other child and
     * must be present for bind to succeed.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final MaterialTextView detailText;

    @NonNull
    public final MaterialTextView footerText;

    /**
     * The parameter order must match the argument order in bind's return statement. Swapping two
     * arguments of the same type, such as two image views, compiles but binds the wrong views.
     */
    public ItemDetailBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton button,
            @NonNull AppCompatImageView imageOne,
            @NonNull AppCompatImageView imageTwo,
            @NonNull AppCompatImageView imageThree,
            @NonNull AppCompatImageView imageFour,
            @NonNull AppCompatImageView imageFive,
            @NonNull AppCompatImageView imageSix,
            @NonNull AppCompatImageView imageSeven,
            @NonNull AppCompatImageView imageEight,
            @NonNull ConstraintLayout contentLayout,
            @NonNull Flow flow,
            @NonNull MaterialTextView titleText,
            @NonNull MaterialTextView subtitleText,
            @NonNull MaterialTextView detailText,
            @NonNull MaterialTextView footerText) {
        this.root = root;
        this.button = button;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.imageFive = imageFive;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.imageEight = imageEight;
        this.contentLayout = contentLayout;
        this.flow = flow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload uses no parent, so the view is not attached and gets no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards keeps bind working on
        // the inflated root itself. When attachToParent is true, the parent must be non-null for
        // addView.
        View root = inflater.inflate(ResourceIdsPrimary.itemDetail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup. When any check fails, control drops to the end
        // with id still set to that child's id.
        int id;
        // The lookups run in this order: button, images one to eight, content layout, flow, then
        // the four texts. A failure reports the earliest missing view in that order.
        id = ViewIds.detailButton;
        MaterialButton button = (MaterialButton) ViewFinder.findChildViewById(rootView, id);
        if (button != null) {
            id = ViewIds.imageOne;
            AppCompatImageView imageOne = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageOne != null) {
                id = ViewIds.imageTwo;
                AppCompatImageView imageTwo = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                if (imageTwo != null) {
                    id = ViewIds.imageThree;
                    AppCompatImageView imageThree = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                    if (imageThree != null) {
                        id = ViewIds.imageFour;
                        AppCompatImageView imageFour = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                        if (imageFour != null) {
                            id = ViewIds.imageFive;
                            AppCompatImageView imageFive = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                            if (imageFive != null) {
                                id = ViewIds.imageSix;
                                AppCompatImageView imageSix = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                                if (imageSix != null) {
                                    id = ViewIds.imageSeven;
                                    AppCompatImageView imageSeven = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                                    if (imageSeven != null) {
                                        id = ViewIds.imageEight;
                                        AppCompatImageView imageEight = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                                        if (imageEight != null) {
                                            // ViewIds.contentLayout is looked up on the same root
                                            // as the images, so it does not need to be their
                                            // parent.
                                            id = ViewIds.contentLayout;
                                            ConstraintLayout contentLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
                                            if (contentLayout != null) {
                                                id = ViewIds.flow;
                                                Flow flow = (Flow) ViewFinder.findChildViewById(rootView, id);
                                                if (flow != null) {
                                                    // The four text views use the detail-specific ids
                                                    // detailTitle, detailSubtitle, detailText and
                                                    // detailFooter.
                                                    id = ViewIds.detailTitle;
                                                    MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                    if (titleText != null) {
                                                        id = ViewIds.detailSubtitle;
                                                        MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                        if (subtitleText != null) {
                                                            id = ViewIds.detailText;
                                                            MaterialTextView detailText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                            if (detailText != null) {
                                                                id = ViewIds.detailFooter;
                                                                MaterialTextView footerText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
                                                                if (footerText != null) {
                                                                    // The cast to ConstraintLayout runs only after all
                                                                    // fifteen children are found. Any other root type
                                                                    // throws ClassCastException here instead.
                                                                    return new ItemDetailBinding((ConstraintLayout) rootView, button, imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix, imageSeven, imageEight, contentLayout, flow, titleText, subtitleText, detailText, footerText);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The chain reaches this point only if one lookup returned null. getResourceName gives the
        // readable "package:type/entry" name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is used as the missing-view signal. Callers that want to handle a
        // bad layout must catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
