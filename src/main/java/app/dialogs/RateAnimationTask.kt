package app.dialogs

import android.content.res.ColorStateList
import app.binding.ItemDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import piano.vault.hide.photos.videos.privacy.R

private const val STEP_MS = 120L
private const val SCALE = 1.2f

/**
 * Opening animation of the rate dialog: the icons start greyed out and light up one after the
 * other, then go back to grey, and only then take clicks (through [controller]). The title asks
 * for a rating until one is chosen.
 */
@Suppress("FunctionName")
fun RateAnimationTask(
    rateIcons: Array<RateIconItem>,
    binding: ItemDetailBinding,
    inactiveColor: ColorStateList,
    controller: RateStarsController
): suspend CoroutineScope.() -> Unit = {
    binding.titleText.setText(R.string.rate_title)
    for (item in rateIcons) {
        item.view.setImageResource(item.icon)
        item.view.setBackgroundResource(item.background)
        item.view.imageTintList = inactiveColor
    }
    for (item in rateIcons) {
        delay(STEP_MS)
        item.view.imageTintList = null
        item.view.animate().scaleX(SCALE).scaleY(SCALE).setDuration(STEP_MS).withEndAction {
            item.view.animate().scaleX(1f).scaleY(1f).setDuration(STEP_MS).start()
        }.start()
    }
    delay(STEP_MS * 2)
    for (item in rateIcons) {
        item.view.imageTintList = inactiveColor
        item.view.setOnClickListener(controller)
    }
}
