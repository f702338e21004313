/*
 * Seek bar that paints coloured segments across its width and then draws the normal bar and thumb
 * over them. Each segment takes its percent() share of the width, in list order from the left.
 * setSegments keeps the caller's list and does not invalidate, so new segments appear on the next
 * draw. With an empty list, nothing at all is drawn, not even the standard bar.
 */
package piano.vault.hide.photos.videos.privacy.locker.cloudSync.other

class CustomProgressBar(
    context: android.content.Context,
    attrs: android.util.AttributeSet?
) :
    androidx.appcompat.widget.AppCompatSeekBar(context, attrs) {
    private val paint = android.graphics.Paint()
    private val rect = android.graphics.Rect()

    private var progressItems = java.util.ArrayList<chart.Segment>()

    fun setSegments(cloudProgressItemsList: java.util.ArrayList<chart.Segment>) {
        this.progressItems = cloudProgressItemsList
    }

    override fun onDraw(canvas: android.graphics.Canvas) {
        if (progressItems.isEmpty()) return
        val width = width
        val height = height
        val thumbOffset = thumbOffset
        var lastProgressX = 0
        for (i in progressItems.indices) {
            val item = progressItems[i]

            paint.setColor(item.color())

            // Each item takes its percentage of the width; the last one fills the rest.
            val progressItemWidth = (item.percent() * width / 100).toInt()
            var currentProgressX = lastProgressX + progressItemWidth
            if (i == progressItems.size - 1 && currentProgressX != width) {
                currentProgressX = width
            }

            // Insets each segment by half the thumb offset at top and bottom.
            rect.set(
                lastProgressX,
                thumbOffset / 2,
                currentProgressX,
                height - thumbOffset / 2
            )

            canvas.drawRect(rect, paint)
            lastProgressX = currentProgressX
        }

        // Drawn after the segments so the standard bar and thumb appear on top of them.
        super.onDraw(canvas)
    }
}
