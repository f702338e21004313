/*
 * Sets an icon on an ImageView and can tint it with theme colours. With variant colour and the
 * layer-id method, each layer of a layer-list drawable gets one of four theme colours matched by
 * its layer id. Otherwise the resource is set, and a single theme tint is applied as a colour
 * filter when variant colour is requested.
 */
@file:JvmName("ImageTints")

package ui.tint

import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import piano.vault.hide.photos.videos.privacy.R
import androidx.core.content.res.ResourcesCompat
import theme.ThemeConstants

fun ImageView.applyIconTint(icon: Int, shouldUseVariantColor: Boolean, method: TintMethod = TintMethod.THEME_BY_LAYER_ID) {
    if (shouldUseVariantColor && method == TintMethod.THEME_BY_LAYER_ID) {
        val drawable = ResourcesCompat.getDrawable(resources, icon, null)!!
        if (drawable is LayerDrawable) {
            // Mutating first keeps these layer tints from leaking into other drawables loaded from
            // the same resource.
            drawable.mutate()
            val primaryColor = ThemeConstants.iconTintPrimary.getColor(context)
            val secondaryColor = ThemeConstants.iconTintSecondary.getColor(context)
            val tertiaryColor = ThemeConstants.iconTintTertiary.getColor(context)
            val quaternaryColor = ThemeConstants.iconTintQuaternary.getColor(context)
            // Tint each layer according to its layer id; layers without a known id keep their colour
            for (i in 0 until drawable.numberOfLayers) {
                val color = when (drawable.getId(i)) {
                    R.id.qsbIconTintPrimary -> primaryColor
                    R.id.qsbIconTintSecondary -> secondaryColor
                    R.id.qsbIconTintTertiary -> tertiaryColor
                    R.id.qsbIconTintQuaternary -> quaternaryColor
                    else -> 0
                }
                if (color != 0) {
                    drawable.getDrawable(i).setTint(color)
                }
            }
            setImageDrawable(drawable)
            return
        }
        // A drawable that is not a layer list is shown untinted on this path.
        setImageDrawable(drawable)
    } else {
        setImageResource(icon)
        if (shouldUseVariantColor) {
            setColorFilter(ThemeConstants.iconTint.getColor(context))
        }
    }
}
