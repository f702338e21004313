package app.dialogs

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One rating choice of the rate dialog: its icon view, title and hint, and its icon and
 * backgrounds (normal and selected).
 */
class RateIconItem(
    val view: ImageView,
    @StringRes val title: Int,
    @StringRes val hint: Int,
    @DrawableRes val icon: Int,
    @DrawableRes val background: Int,
    @DrawableRes val selectedBackground: Int
)
