/*
 * Gives typed access to a ConstraintLayout-rooted details layout made of two Flow helpers, ten
 * image views, two text views and three dividers. bind takes a root the caller has already
 * inflated, looks up all seventeen children by id in declaration order, and only then casts the
 * root and calls the constructor. A single absent child aborts the whole bind with a
 * NullPointerException naming that child's resource, so a layout that drops or renames any of
 * these ids cannot be bound at all. After construction the object holds only final references and
 * does no more lookups.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import app.res.ViewIds;

/**
 * Fields mirror the lookup order in bind one for one: flow1, divider1, image1 to image10, flow2,
 * text1, text2, divider2, divider3.
 */
public final class DetailsFlowBinding {
    public final ConstraintLayout rootView;
    /**
     * Flow is a ConstraintLayout helper; it is bound like any other child, so its id must be
     * present beneath the root too.
     */
    public final Flow flow1;
    public final MaterialDivider divider1;
    public final AppCompatImageView image1;
    public final AppCompatImageView image2;
    public final AppCompatImageView image3;
    public final AppCompatImageView image4;
    public final AppCompatImageView image5;
    public final AppCompatImageView image6;
    public final AppCompatImageView image7;
    public final AppCompatImageView image8;
    public final AppCompatImageView image9;
    public final AppCompatImageView image10;
    public final Flow flow2;
    public final MaterialTextView text1;
    public final MaterialTextView text2;
    public final MaterialDivider divider2;
    public final MaterialDivider divider3;

    /**
     * Many parameters share a type (ten image views, two flows, two text views, three dividers),
     * so the compiler cannot catch two swapped arguments; bind passes them in field order and any
     * other caller must do the same.
     */
    public DetailsFlowBinding(ConstraintLayout constraintLayout, Flow flow, MaterialDivider materialDivider, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6, AppCompatImageView appCompatImageView7, AppCompatImageView appCompatImageView8, AppCompatImageView appCompatImageView9, AppCompatImageView appCompatImageView10, Flow flow2, MaterialTextView materialTextView, MaterialTextView materialTextView2, MaterialDivider materialDivider2, MaterialDivider materialDivider3) {
        this.rootView = constraintLayout;
        this.flow1 = flow;
        this.divider1 = materialDivider;
        this.image1 = appCompatImageView;
        this.image2 = appCompatImageView2;
        this.image3 = appCompatImageView3;
        this.image4 = appCompatImageView4;
        this.image5 = appCompatImageView5;
        this.image6 = appCompatImageView6;
        this.image7 = appCompatImageView7;
        this.image8 = appCompatImageView8;
        this.image9 = appCompatImageView9;
        this.image10 = appCompatImageView10;
        this.flow2 = flow2;
        this.text1 = materialTextView;
        this.text2 = materialTextView2;
        this.divider2 = materialDivider2;
        this.divider3 = materialDivider3;
    }

    /**
     * Each lookup is nested inside the previous success, so a missing view stops the chain and
     * every later id goes unchecked. Example: with details_image_7 absent, the flow, the first
     * divider and images 1 to 6 are found (eight lookups), the ninth returns null while id holds
     * ViewIds.details_image_7, and only that id is reported even if later views are missing as
     * well.
     */
    public static DetailsFlowBinding bind(View view) {
        // ViewBindings.findChildViewById searches beneath the given root and returns null when no
        // descendant carries the id, which is the null each if below tests.
        int id = ViewIds.details_flow_1;
        Flow flow = ViewBindings.findChildViewById(view, id);
        if (flow != null) {
            id = ViewIds.details_divider_1;
            MaterialDivider materialDivider = ViewBindings.findChildViewById(view, id);
            if (materialDivider != null) {
                // The ten image lookups run in numeric order, details_image_1 through
                // details_image_10, matching the constructor's image parameters.
                id = ViewIds.details_image_1;
                AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = ViewIds.details_image_2;
                    AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView2 != null) {
                        id = ViewIds.details_image_3;
                        AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView3 != null) {
                            id = ViewIds.details_image_4;
                            AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView4 != null) {
                                id = ViewIds.details_image_5;
                                AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(view, id);
                                if (appCompatImageView5 != null) {
                                    id = ViewIds.details_image_6;
                                    AppCompatImageView appCompatImageView6 = ViewBindings.findChildViewById(view, id);
                                    if (appCompatImageView6 != null) {
                                        id = ViewIds.details_image_7;
                                        AppCompatImageView appCompatImageView7 = ViewBindings.findChildViewById(view, id);
                                        if (appCompatImageView7 != null) {
                                            id = ViewIds.details_image_8;
                                            AppCompatImageView appCompatImageView8 = ViewBindings.findChildViewById(view, id);
                                            if (appCompatImageView8 != null) {
                                                id = ViewIds.details_image_9;
                                                AppCompatImageView appCompatImageView9 = ViewBindings.findChildViewById(view, id);
                                                if (appCompatImageView9 != null) {
                                                    id = ViewIds.details_image_10;
                                                    AppCompatImageView appCompatImageView10 = ViewBindings.findChildViewById(view, id);
                                                    if (appCompatImageView10 != null) {
                                                        // The second Flow is checked only after all ten
                                                        // images, so a layout missing both a late image and
                                                        // this flow reports the image.
                                                        id = ViewIds.details_flow_2;
                                                        Flow flow2 = ViewBindings.findChildViewById(view, id);
                                                        if (flow2 != null) {
                                                            // Two text lookups follow; they are the only
                                                            // MaterialTextView children this binding requires.
                                                            id = ViewIds.details_text_1;
                                                            MaterialTextView materialTextView = ViewBindings.findChildViewById(view, id);
                                                            if (materialTextView != null) {
                                                                id = ViewIds.details_text_2;
                                                                MaterialTextView materialTextView2 = ViewBindings.findChildViewById(view, id);
                                                                if (materialTextView2 != null) {
                                                                    // The last two dividers are the final lookups, so a
                                                                    // missing details_divider_3 is reported only after
                                                                    // the other sixteen views have been found.
                                                                    id = ViewIds.details_divider_2;
                                                                    MaterialDivider materialDivider2 = ViewBindings.findChildViewById(view, id);
                                                                    if (materialDivider2 != null) {
                                                                        id = ViewIds.details_divider_3;
                                                                        MaterialDivider materialDivider3 = ViewBindings.findChildViewById(view, id);
                                                                        if (materialDivider3 != null) {
                                                                            // Seventeen found views plus the cast root make the
                                                                            // eighteen constructor arguments; a root that is not
                                                                            // a ConstraintLayout fails here with
                                                                            // ClassCastException.
                                                                            return new DetailsFlowBinding((ConstraintLayout)view, flow, materialDivider, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, appCompatImageView7, appCompatImageView8, appCompatImageView9, appCompatImageView10, flow2, materialTextView, materialTextView2, materialDivider2, materialDivider3);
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
            }
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same reference as the public rootView field.
     */
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
