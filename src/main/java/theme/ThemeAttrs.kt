package theme

import com.google.android.material.R

/** Theme attributes the app resolves at run time (AppUtils.getThemeAttrData). */
object ThemeAttrs {
    /** The colour icons are tinted with: the theme's colorOnSurfaceVariant, a plain colour (colorControlNormal is a
     *  colour state list in Material3 themes, whose resolved data is no colour). */
    @JvmField
    val iconTint: Int = R.attr.colorOnSurfaceVariant
}
