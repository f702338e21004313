/*
 * Binds the views of the main_toolbar layout: an app bar, two cards, three images, two avatars, a
 * toolbar and five text views, under a ConstraintLayout root. Either inflate call creates the view
 * tree from ResourceIdsPrimary.main_toolbar and hands its root to bind. bind performs fourteen
 * lookups in a fixed order, nesting each in a null check, and only when all fourteen succeed does
 * it construct the binding; otherwise it throws naming the first id that was not found. The
 * constructor just stores the references, and the binding does no further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import views.ViewFinder;

public final class MainToolbarBinding {

    /**
     * The layout's top view; getRoot returns this same reference.
     */
    public final ConstraintLayout root;

    public final AppBarLayout appBar;

    /**
     * The two cards come from the firstCard and secondCard ids, checked right after the app bar.
     */
    public final MaterialCardView firstCard;

    public final MaterialCardView secondCard;

    public final AppCompatImageView firstImage;

    public final AppCompatImageView secondImage;

    /**
     * Unlike the first two images, which use main-prefixed ids, this one is found by the shared
     * ViewIds.imageView id that TabPagerBinding also uses for its first image.
     */
    public final AppCompatImageView thirdImage;

    /**
     * bind casts the found avatar views to ShapeableImageView, so the layout must declare them
     * with that class or a subclass.
     */
    public final ShapeableImageView firstAvatar;

    public final ShapeableImageView secondAvatar;

    /**
     * Found by ViewIds.toolbar, the same id AppBarDetailBinding, ButtonToolbarBinding and
     * InputToolbarBinding use.
     */
    public final MaterialToolbar toolbar;

    public final MaterialTextView firstText;

    public final MaterialTextView secondText;

    public final MaterialTextView thirdText;

    public final MaterialTextView fourthText;

    public final MaterialTextView fifthText;

    /**
     * Parameter order matches field order; since many neighbours share a type, swapping two
     * same-typed arguments still compiles but binds the wrong views, so keep it in step with the
     * call in bind.
     */
    public MainToolbarBinding(
            final ConstraintLayout root,
            final AppBarLayout appBar,
            final MaterialCardView firstCard,
            final MaterialCardView secondCard,
            final AppCompatImageView firstImage,
            final AppCompatImageView secondImage,
            final AppCompatImageView thirdImage,
            final ShapeableImageView firstAvatar,
            final ShapeableImageView secondAvatar,
            final MaterialToolbar toolbar,
            final MaterialTextView firstText,
            final MaterialTextView secondText,
            final MaterialTextView thirdText,
            final MaterialTextView fourthText,
            final MaterialTextView fifthText
    ) {
        this.root = root;
        this.appBar = appBar;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.toolbar = toolbar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the returned root is detached and has no parent-derived layout
     * parameters.
     */
    public static MainToolbarBinding inflate(final LayoutInflater inflater) {
        return MainToolbarBinding.inflate(inflater, null, false);
    }

    public static MainToolbarBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent,
            final boolean attachToParent
    ) {
        // Inflation never attaches; the root comes back directly and is added to the parent
        // afterwards only if requested.
        final View root = inflater.inflate(ResourceIdsPrimary.main_toolbar, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or a NullPointerException is
            // thrown here.
            parent.addView(root);
        }
        return MainToolbarBinding.bind(root);
    }

    public static MainToolbarBinding bind(final View root) {
        // id is kept one step ahead of each lookup so that, on failure, it holds the id that
        // failed. For example, if everything up to secondAvatar is found but ViewIds.toolbar is
        // not, the exception names the toolbar resource and the five text views are never looked
        // up.
        int id = ViewIds.appBar;
        final AppBarLayout appBar = (AppBarLayout) ViewFinder.findView(root, id);
        if (appBar != null) {
            id = ViewIds.firstCard;
            final MaterialCardView firstCard = (MaterialCardView) ViewFinder.findView(root, id);
            if (firstCard != null) {
                id = ViewIds.secondCard;
                final MaterialCardView secondCard = (MaterialCardView) ViewFinder.findView(root, id);
                if (secondCard != null) {
                    id = ViewIds.mainFirstImage;
                    final AppCompatImageView firstImage = (AppCompatImageView) ViewFinder.findView(root, id);
                    if (firstImage != null) {
                        id = ViewIds.mainSecondImage;
                        final AppCompatImageView secondImage = (AppCompatImageView) ViewFinder.findView(root, id);
                        if (secondImage != null) {
                            id = ViewIds.imageView;
                            final AppCompatImageView thirdImage = (AppCompatImageView) ViewFinder.findView(root, id);
                            if (thirdImage != null) {
                                id = ViewIds.firstAvatar;
                                final ShapeableImageView firstAvatar = (ShapeableImageView) ViewFinder.findView(root, id);
                                if (firstAvatar != null) {
                                    id = ViewIds.secondAvatar;
                                    final ShapeableImageView secondAvatar = (ShapeableImageView) ViewFinder.findView(root, id);
                                    if (secondAvatar != null) {
                                        id = ViewIds.toolbar;
                                        final MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findView(root, id);
                                        if (toolbar != null) {
                                            // The five text views are looked up last, so a missing
                                            // text view is reported only when all nine earlier
                                            // views exist.
                                            id = ViewIds.mainFirstText;
                                            final MaterialTextView firstText = (MaterialTextView) ViewFinder.findView(root, id);
                                            if (firstText != null) {
                                                id = ViewIds.mainSecondText;
                                                final MaterialTextView secondText = (MaterialTextView) ViewFinder.findView(root, id);
                                                if (secondText != null) {
                                                    id = ViewIds.mainThirdText;
                                                    final MaterialTextView thirdText = (MaterialTextView) ViewFinder.findView(root, id);
                                                    if (thirdText != null) {
                                                        id = ViewIds.mainFourthText;
                                                        final MaterialTextView fourthText = (MaterialTextView) ViewFinder.findView(root, id);
                                                        if (fourthText != null) {
                                                            id = ViewIds.mainFifthText;
                                                            final MaterialTextView fifthText = (MaterialTextView) ViewFinder.findView(root, id);
                                                            if (fifthText != null) {
                                                                // root is cast here rather than before the lookups,
                                                                // so a root of the wrong type shows up as a
                                                                // ClassCastException only after the children were
                                                                // found.
                                                                return new MainToolbarBinding(
                                                                        (ConstraintLayout) root,
                                                                        appBar,
                                                                        firstCard,
                                                                        secondCard,
                                                                        firstImage,
                                                                        secondImage,
                                                                        thirdImage,
                                                                        firstAvatar,
                                                                        secondAvatar,
                                                                        toolbar,
                                                                        firstText,
                                                                        secondText,
                                                                        thirdText,
                                                                        fourthText,
                                                                        fifthText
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
                        }
                    }
                }
            }
        }

        // Reached for the first null lookup only; the message is built from the resource name of
        // id, so it reads as that resource's name rather than a field name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
