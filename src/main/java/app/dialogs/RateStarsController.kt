package app.dialogs

import android.content.res.ColorStateList
import android.view.View
import app.binding.ItemDetailBinding
import kotlin.jvm.internal.Ref

/**
 * Click handler of the rate dialog's icons. A click on the icon at index i chooses i + 1 stars:
 * the chosen icon gets its selected background and full colour, the others go back to their
 * normal background and [inactiveColor], and the title and hint follow the choice. The main
 * button then opens the store listing for 4 or 5 stars and the feedback dialog below that.
 */
class RateStarsController(
    private val rating: Ref.IntRef,
    private val binding: ItemDetailBinding,
    private val rateIcons: Array<RateIconItem>,
    private val inactiveColor: ColorStateList
) : View.OnClickListener {

    override fun onClick(view: View) {
        val index = rateIcons.indexOfFirst { it.view === view }
        if (index < 0) return
        rating.element = index + 1
        rateIcons.forEachIndexed { i, item ->
            val selected = i == index
            item.view.setBackgroundResource(if (selected) item.selectedBackground else item.background)
            item.view.imageTintList = if (selected) null else inactiveColor
        }
        binding.titleText.setText(rateIcons[index].title)
        binding.subtitleText.setText(rateIcons[index].hint)
    }
}
