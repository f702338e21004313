/*
 * Binds a list screen whose LinearLayout root holds a frame, two images and a RecyclerView. bind
 * looks up the frame, the two images and the list by id in that order and throws on the first that
 * is absent. The root is cast once and stored both as rootView and as contentLayout, so in a
 * binding from bind those two fields refer to the same object. Only bind is offered, so callers
 * supply an inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;
import util.ViewFinder;

/**
 * Data holder for List With Images Binding.
 */
public final class ListWithImagesBinding {
    public final LinearLayout rootView;

    public final FrameLayout frame;

    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    public ListWithImagesBinding(LinearLayout rootView, FrameLayout frame,
            AppCompatImageView firstImage, AppCompatImageView secondImage, LinearLayout contentLayout,
            RecyclerView recyclerView) {
        this.rootView = rootView;
        this.frame = frame;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }

    public static ListWithImagesBinding bind(View rootView) {
        // frameContainer is also the id ScreenToolbarBinding and ToolbarRecyclerBinding use for
        // their FrameLayout.
        int id = ViewIds.frameContainer;
        FrameLayout frame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
        if (frame != null) {
            id = ViewIds.firstImage;
            AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
            if (firstImage != null) {
                id = ViewIds.secondImage;
                AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
                if (secondImage != null) {
                    // The root is cast before the list lookup, so a root that is not a
                    // LinearLayout throws ClassCastException here, ahead of any missing-list
                    // error.
                    LinearLayout contentLayout = (LinearLayout) rootView;
                    id = ViewIds.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        return new ListWithImagesBinding(contentLayout, frame, firstImage, secondImage, contentLayout,
                                recyclerView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
