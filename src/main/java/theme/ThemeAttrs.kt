package theme

import androidx.appcompat.R

/** Theme attributes the app resolves at run time (AppUtils.getThemeAttrData). */
object ThemeAttrs {
    /** The colour icons are tinted with: the theme's colorControlNormal. */
    @JvmField
    val iconTint: Int = R.attr.colorControlNormal
}
