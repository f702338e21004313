package drawablesource

import androidx.annotation.DrawableRes

/** A Glide model for a drawable resource of the app, loaded as a Drawable. */
data class DrawableSource(@DrawableRes val resId: Int)
