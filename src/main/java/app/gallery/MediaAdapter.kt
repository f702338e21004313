/*
 * Feeds FileInfo items to a RecyclerView through ListAdapter, which matches submitted lists by
 * file id and then by equality. Each bind clears the page's offset and zoom before Glide loads the
 * file's ThumbnailKey, because holders are reused across files. Each ViewHolder keeps its own drag
 * state and reads the gesture controller's zoom on every touch to decide whether a vertical drag
 * may move the page.
 */
package app.gallery

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.GestureImageBinding
import app.file.db.FileInfo
import app.res.ResourceIdsPrimary
import com.alexvasilkov.gestures.GestureController
import com.bumptech.glide.Glide
import size.ThumbnailKey
import swipe.SwipeUiHelper
import kotlin.math.abs
import kotlin.math.min

/**
 * The pages of the photo viewer: one zoomable photo per file. A tap toggles the bars through
 * uiHelper. While the photo is not zoomed in, dragging it up or down moves it and reports the
 * progress (0 to 1, half the page height) to onSwipe; let go past half way, the viewer closes.
 */
class MediaAdapter(
    private val activity: Activity,
    private val uiHelper: SwipeUiHelper,
    private val onSwipe: (Float) -> Unit
) : ListAdapter<FileInfo, MediaAdapter.ViewHolder>(diffCallback) {

    /**
     * The item id is the file id, the same key the diff callback compares.
     */
    override fun getItemId(position: Int): Long = getItem(position).id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = activity.layoutInflater.inflate(ResourceIdsPrimary.gesture_image, parent, false)
        return ViewHolder(GestureImageBinding.bind(view))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // A reused holder may still carry the offset of an unfinished drag or the zoom of its
        // previous file, so both are cleared before the new image loads.
        binding.frameLayout.translationY = 0f
        binding.gestureImage.controller.resetState()
        Glide.with(activity).load(ThumbnailKey(item.id, item.fileType)).into(binding.gestureImage)
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class ViewHolder(val binding: GestureImageBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * startY is the raw screen Y of the last ACTION_DOWN. dragging turns true once a move
         * passes the threshold and stays true until the finger lifts or the gesture is cancelled.
         */
        private var startY = 0f
        private var dragging = false

        init {
            val controller = binding.gestureImage.controller
            controller.setOnGesturesListener(object : GestureController.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    uiHelper.toggle()
                    return true
                }
            })
            // Only watches the touches; the gesture view still handles them all.
            binding.gestureImage.setOnTouchListener { view, event -> watchDrag(view, event); false }
        }

        private fun watchDrag(view: View, event: MotionEvent) {
            val controller = binding.gestureImage.controller
            // A zoom within 1% of the minimum for the current state still counts as not zoomed in,
            // so dragging stays allowed there.
            val zoomedIn = controller.state.zoom > controller.stateController.getMinZoom(controller.state) * 1.01f
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> { startY = event.rawY; dragging = false }
                // Moves with two or more pointers are ignored, so a pinch never drags the page.
                MotionEvent.ACTION_MOVE -> if (!zoomedIn && event.pointerCount == 1) {
                    val dy = event.rawY - startY
                    // Dragging starts only past a twentieth of the view height: 100 px on a 2000
                    // px page. Once started, any dy moves the page, even one that falls back below
                    // that.
                    if (dragging || abs(dy) > view.height / 20f) {
                        dragging = true
                        binding.frameLayout.translationY = dy
                        onSwipe(progress(dy, view))
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    // Progress reaches 1 at half the height. On a 2000 px page, a release at a
                    // translationY of 1000 or more, up or down, finishes the activity. Anything
                    // less animates back and reports 0.
                    if (progress(binding.frameLayout.translationY, view) >= 1f) {
                        activity.finish()
                    } else {
                        binding.frameLayout.animate().translationY(0f).start()
                        onSwipe(0f)
                    }
                }
            }
        }

        /**
         * Returns 0 while the view has no height yet, avoiding a division by zero. Otherwise it is
         * |dy| over half the height, capped at 1: dy = -600 on 2000 px gives 0.6.
         */
        private fun progress(dy: Float, view: View): Float =
            if (view.height == 0) 0f else min(1f, abs(dy) / (view.height / 2f))
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<FileInfo>() {
            override fun areItemsTheSame(oldItem: FileInfo, newItem: FileInfo) = oldItem.id == newItem.id
            // Equality here uses FileInfo's own equals. An item judged changed is rebound, which
            // resets its offset and zoom.
            override fun areContentsTheSame(oldItem: FileInfo, newItem: FileInfo) = oldItem == newItem
        }
    }
}
