/*
 * Binds a scrolling stats panel made of an icon and four text values, either from an existing root
 * or after inflating the panel layout. bind resolves the five children in a fixed order. It either
 * returns a fully populated binding or throws a NullPointerException naming the first child it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import util.ViewFinder;

public final class StatsPanelBinding {
    public final ScrollView root;
    public final AppCompatImageView icon;
    public final MaterialTextView valueOne;
    public final MaterialTextView valueTwo;
    public final MaterialTextView valueThree;
    /**
     * All four value fields are MaterialTextView, so only their order identifies them.
     */
    public final MaterialTextView valueFour;

    public StatsPanelBinding(ScrollView root,
                             AppCompatImageView icon,
                             MaterialTextView valueOne,
                             MaterialTextView valueTwo,
                             MaterialTextView valueThree,
                             MaterialTextView valueFour) {
        this.root = root;
        this.icon = icon;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
    }

    public static StatsPanelBinding bind(View view) {
        // id always names the lookup in progress; for example, with icon, valueOne and valueTwo
        // found but valueThree absent, the throw reports valueThree.
        int id = ViewIds.statsIcon;
        AppCompatImageView icon = (AppCompatImageView) ViewFinder.findViewById(view, id);
        if (icon != null) {
            id = ViewIds.valueOne;
            MaterialTextView valueOne = (MaterialTextView) ViewFinder.findViewById(view, id);
            if (valueOne != null) {
                id = ViewIds.valueTwo;
                MaterialTextView valueTwo = (MaterialTextView) ViewFinder.findViewById(view, id);
                if (valueTwo != null) {
                    id = ViewIds.valueThree;
                    MaterialTextView valueThree = (MaterialTextView) ViewFinder.findViewById(view, id);
                    if (valueThree != null) {
                        // The id sequence breaks here: after valueOne to valueThree, the fourth
                        // value is read from the detailText id shared with the icon card and media
                        // card bindings, so the layout must define detailText, not a separate
                        // fourth value id.
                        id = ViewIds.detailText;
                        MaterialTextView valueFour = (MaterialTextView) ViewFinder.findViewById(view, id);
                        if (valueFour != null) {
                            return new StatsPanelBinding(
                                    (ScrollView) view,
                                    icon,
                                    valueOne,
                                    valueTwo,
                                    valueThree,
                                    valueFour
                            );
                        }
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static StatsPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatsPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so bind gets the panel root; addView then attaches it
        // when asked, which requires a non-null parent.
        View root = inflater.inflate(ResourceIdsPrimary.statsPanel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // An exception from bind here can come after the view has already been added to parent.
        return bind(root);
    }

    public ScrollView getRoot() {
        return root;
    }
}
