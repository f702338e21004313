/*
 * Wraps a layout made of a title text view and a RecyclerView. It either binds an existing view or
 * inflates the listSection layout and then binds the result. Inflation never attaches directly:
 * the view is created detached, added to the parent only when asked, and then passed to bind. bind
 * throws when either of the two IDs finds no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import app.res.ResourceIdsPrimary;
import app.res.ViewIds;
import views.ViewFinder;

public final class ListSectionBinding {
    public final LinearLayout root;

    public final MaterialTextView titleText;

    public final RecyclerView list;

    public ListSectionBinding(LinearLayout root, MaterialTextView titleText,
            RecyclerView list) {
        this.root = root;
        this.titleText = titleText;
        this.list = list;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ListSectionBinding bind(View rootView) {
        int id;
        missingId: {
            id = ViewIds.sectionTitle;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ViewIds.sectionList;
            RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            return new ListSectionBinding((LinearLayout) rootView, titleText, list);
        }
        // getResourceName turns the numeric ID into a "package:type/entry" name for the message.
        // An ID with no resource entry makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListSectionBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout attributes in the XML are not applied.
        return inflate(inflater, null, false);
    }

    public static ListSectionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the parent supply layout params while leaving attachment
        // to the next lines. attachToParent set to true with a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(ResourceIdsPrimary.listSection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
