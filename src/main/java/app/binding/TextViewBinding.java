/*
 * Wraps a layout whose root view is itself the MaterialTextView, so bind looks up no children and
 * getRoot returns the text view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

public final class TextViewBinding {
    @NonNull
    public final MaterialTextView textView;

    public TextViewBinding(@NonNull MaterialTextView textView) {
        this.textView = textView;
    }

    @NonNull
    public MaterialTextView getRoot() {
        return textView;
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // A null root fails here with the message rootView; a root that is not a MaterialTextView
        // fails in the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new TextViewBinding((MaterialTextView) rootView);
    }
}
