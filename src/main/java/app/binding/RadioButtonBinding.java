/*
 * Wraps a view that is itself a MaterialRadioButton; bind only checks that it is non-null and
 * casts it, with no child lookups and no inflate method.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * View binding whose root view is a {@link MaterialRadioButton}.
 */
@SuppressWarnings("all")
public final class RadioButtonBinding {
  @NonNull
  public final MaterialRadioButton rootView;

  public RadioButtonBinding(@NonNull MaterialRadioButton rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public MaterialRadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonBinding bind(@NonNull View rootView) {
    // Explicit check so that a null argument fails with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RadioButtonBinding((MaterialRadioButton) rootView);
  }
}
