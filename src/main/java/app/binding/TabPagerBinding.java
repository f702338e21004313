/*
 * Binds a tabbed layout: two frames, two buttons, two images, a tab layout, a title and a
 * ViewPager2 under a ConstraintLayout root. Only bind exists, so the view must already be
 * inflated. bind runs nine lookups in order, takes the content layout from the root itself rather
 * than searching for it, and constructs the binding once every lookup succeeds; otherwise it
 * throws naming the first missing id. There is no getRoot here, so callers reach the top view
 * through the root field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.res.ViewIds;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class TabPagerBinding {

    /**
     * Holds the same object as contentLayout, since bind passes the cast root for both.
     */
    public final ConstraintLayout root;

    /**
     * Found through the shared ViewIds.frameLayout id, also used by InputToolbarBinding; the
     * second frame has its own containerFrame id.
     */
    public final FrameLayout frameLayout;

    public final MaterialButton firstButton;

    public final MaterialButton secondButton;

    public final FrameLayout containerFrame;

    /**
     * Not looked up by id, so it can never trigger the missing-view exception.
     */
    public final ConstraintLayout contentLayout;

    /**
     * Looked up by the shared ViewIds.imageView id, which MainToolbarBinding uses for its third
     * image.
     */
    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    public final TabLayout tabLayout;

    public final MaterialTextView titleText;

    public final ViewPager2 viewPager;

    /**
     * Takes root and contentLayout separately even though bind passes the same view for both;
     * direct callers can pass different ones.
     */
    public TabPagerBinding(
            final ConstraintLayout root,
            final FrameLayout frameLayout,
            final MaterialButton firstButton,
            final MaterialButton secondButton,
            final FrameLayout containerFrame,
            final ConstraintLayout contentLayout,
            final AppCompatImageView firstImage,
            final AppCompatImageView secondImage,
            final TabLayout tabLayout,
            final MaterialTextView titleText,
            final ViewPager2 viewPager
    ) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.containerFrame = containerFrame;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    public static TabPagerBinding bind(final View root) {
        // id always names the next view to be found, so a failure message points at it. For
        // example, with the frame and first button present but tabSecondButton absent, id holds
        // that value when the throw runs.
        int id = ViewIds.frameLayout;
        final FrameLayout frameLayout = (FrameLayout) ViewFinder.findView(root, id);
        if (frameLayout != null) {
            id = ViewIds.tabFirstButton;
            final MaterialButton firstButton = (MaterialButton) ViewFinder.findView(root, id);
            if (firstButton != null) {
                id = ViewIds.tabSecondButton;
                final MaterialButton secondButton = (MaterialButton) ViewFinder.findView(root, id);
                if (secondButton != null) {
                    id = ViewIds.containerFrame;
                    final FrameLayout containerFrame = (FrameLayout) ViewFinder.findView(root, id);
                    if (containerFrame != null) {
                        // The root view itself also serves as the content layout.
                        final ConstraintLayout contentLayout = (ConstraintLayout) root;
                        // Because the content layout involves no lookup, id moves straight from
                        // containerFrame to imageView.
                        id = ViewIds.imageView;
                        final AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findView(root, id);
                        if (firstImage != null) {
                            id = ViewIds.tabSecondImage;
                            final AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findView(root, id);
                            if (secondImage != null) {
                                id = ViewIds.tabLayout;
                                final TabLayout tabLayout = (TabLayout) ViewFinder.findView(root, id);
                                if (tabLayout != null) {
                                    id = ViewIds.titleText;
                                    final MaterialTextView titleText = (MaterialTextView) ViewFinder.findView(root, id);
                                    if (titleText != null) {
                                        id = ViewIds.viewPager;
                                        final ViewPager2 viewPager = (ViewPager2) ViewFinder.findView(root, id);
                                        if (viewPager != null) {
                                            return new TabPagerBinding(
                                                    (ConstraintLayout) root,
                                                    frameLayout,
                                                    firstButton,
                                                    secondButton,
                                                    containerFrame,
                                                    contentLayout,
                                                    firstImage,
                                                    secondImage,
                                                    tabLayout,
                                                    titleText,
                                                    viewPager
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

        // Only a null lookup leads here; a view of the wrong class fails earlier at its cast.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
