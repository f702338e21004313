package theme

import android.content.Context
import androidx.annotation.AttrRes
import com.google.android.material.R
import com.google.android.material.color.MaterialColors

/**
 * Icon colours of the theme (ui.tint.applyIconTint): each resolves its theme attribute in the
 * context it is read in, or gives 0 where the theme lacks it. Material 3 has three accents, so the
 * fourth layer takes the neutral variant colour.
 */
enum class ThemeConstants(@AttrRes private val attr: Int) {
    iconTint(ThemeAttrs.iconTint),
    iconTintPrimary(R.attr.colorPrimary),
    iconTintSecondary(R.attr.colorSecondary),
    iconTintTertiary(R.attr.colorTertiary),
    iconTintQuaternary(R.attr.colorOnSurfaceVariant);

    fun getColor(context: Context): Int = MaterialColors.getColor(context, attr, 0)
}
