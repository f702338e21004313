/*
 * Turns touches on the video player into one of four gestures: a pinch scales the video surface, a
 * mostly horizontal drag seeks, and a vertical drag on the right or left part of the screen
 * changes music volume or window brightness. Zoom, volume and brightness are applied here and
 * reported to the callback, while a seek is only reported with its target and duration.
 * gestureState lets one gesture own a touch: ACTION_DOWN clears it, the first handler to act
 * claims it, and the others return early. After a pinch the state stays zoom for 500 ms, so
 * touches in that time are consumed.
 */
package app.player.gesture

import android.media.AudioManager
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import androidx.media.AudioManagerCompat as VolumeUtils
import androidx.media3.exoplayer.ExoPlayer as VideoPlayer
import base.HostActivity
import androidx.core.content.ContextCompat as ServiceLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sign

class PlayerGestureHandler(
    private val activity: HostActivity,
    private val listener: PlayerGestureCallback,
    exoPlayer: VideoPlayer,
    playerView: PlayerView
) : ScaleGestureDetector.SimpleOnScaleGestureListener(),
    View.OnTouchListener {

    // states
    private var gestureState = STATE_NONE
    /**
     * -1 marks that no touch is in progress, which keeps the deltas at 0.
     */
    private var startX = -1f
    private var startY = -1f

    // raw Y where the touch started, used for the seek sensitivity
    private var seekStartY = 0f

    // global
    private val rawPlayer: VideoPlayer? = exoPlayer
    /**
     * Scaling goes to the surface view rather than the PlayerView.
     */
    private val viewMoves: View? = playerView.videoSurfaceView
    private val windowManager = ServiceLocator.getSystemService(activity, WindowManager::class.java)

    // scale gesture
    private val detector: ScaleGestureDetector = ScaleGestureDetector(activity, this)
    private var resetJob: Job? = null
    /**
     * Replaced by the surface's own scale each time a pinch begins.
     */
    private var mScaleFactor: Float = playerView.scaleX

    // brightness
    private var ensureBrightness = true
    private fun adjustBrightness(bright: Float) {
        val window = activity.window
        val layoutParams = window.attributes
        // Clamps the sum to 0.01..1; example: 0.5 plus 0.1 gives 0.6, reported as 60.
        val newValue = (layoutParams.screenBrightness + bright).coerceAtLeast(0.01f)
        val brightness = newValue.coerceAtMost(1f)
        layoutParams.screenBrightness = brightness
        window.attributes = layoutParams
        listener.onBrightnessChanged((brightness * 100).roundToInt())
    }

    private fun requestBrightnessNow() {
        val window = activity.window
        val layoutParams = window.attributes
        var brightnessValue = layoutParams.screenBrightness

        // -1 means the window follows the system brightness, read the real value once
        if (brightnessValue == -1f) brightnessValue = 0.6f
        // Reads the system setting, 0..255, scaled to 0..1; on failure 0.6 is kept.
        if (brightnessValue == 0.6f) {
            try {
                val contentResolver = activity.contentResolver
                brightnessValue = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS) / 255f
            } catch (e: Exception) {
            }
        }

        layoutParams.screenBrightness = brightnessValue
        window.attributes = layoutParams
        // Only the first brightness swipe reads the current brightness.
        ensureBrightness = false
    }

    /**
     * The smaller screen side in pixels, set on the first ACTION_DOWN and used to scale vertical
     * moves.
     */
    private var screenSizePx = 0

    // volume
    private val amv = ServiceLocator.getSystemService(activity, AudioManager::class.java)!!
    private val mvs = VolumeUtils.getStreamMaxVolume(amv, AudioManager.STREAM_MUSIC)
    /**
     * Seeded from the player's volume, then adjusted by each volume swipe.
     */
    private var svs = exoPlayer.deviceVolume

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        mScaleFactor *= detector.scaleFactor

        // Only factors within 0.25..4 are applied to the view.
        if (mScaleFactor > 4f || mScaleFactor < 0.25) return true
        viewMoves!!.scaleX = mScaleFactor
        viewMoves.scaleY = mScaleFactor

        // Example: a factor of 1 reports 222, and 4 reports 888.
        val perc: Int = (1000 * mScaleFactor / 4.5f).toInt()
        listener.onZoomChanged(perc, mScaleFactor)

        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        // Setting zoom makes onTouch hand every event to the detector and skip the single-finger
        // handling.
        gestureState = STATE_ZOOM
        mScaleFactor = viewMoves!!.scaleX
        listener.onScalingChanged(true)
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        mScaleFactor = viewMoves!!.scaleX
        listener.onScalingChanged(false)
        resetJob?.cancel()
        resetJob = activity.lifecycleScope.launch {
            delay(500)
            gestureState = STATE_NONE
        }

    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The detector only sees events while idle or zooming, so a volume, brightness or seek
        // drag cannot turn into a pinch.
        if (gestureState == STATE_NONE || gestureState == STATE_ZOOM) detector.onTouchEvent(event)
        if (gestureState == STATE_ZOOM) return true
        if (event.pointerCount >= 2) return false

        var deltaX = 0f
        var deltaY = 0f
        val metrics = DisplayMetrics()
        windowManager!!.defaultDisplay.getMetrics(metrics)

        if (startX != -1f && startY != -1f) {
            deltaY = event.rawY - startY
            deltaX = event.rawX - startX
        }

        // A zero deltaX with some vertical move gives infinity, which takes the vertical branch.
        val absDeltaYX = abs(deltaY / deltaX)
        // Horizontal distance from the touch start in centimetres: pixels over xdpi gives inches,
        // times 2.54.
        val perc = (event.rawX - startX) / metrics.xdpi * 2.54f

        val endSize = 2
        // Vertical drift from the touch start in inches plus 0.5; the seek divisor is twice that,
        // at least 1. Example: one inch of drift gives 3, so the seek span is cut to a third.
        val endDistance = (abs(seekStartY - event.rawY) / metrics.xdpi + 0.5f)
        val seekRatio = 1f.coerceAtLeast(endDistance * endSize)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                gestureState = STATE_NONE
                if (screenSizePx == 0) screenSizePx = metrics.widthPixels.coerceAtMost(metrics.heightPixels)
                startX = event.rawX
                seekStartY = event.rawY
                startY = seekStartY
            }
            MotionEvent.ACTION_UP -> {
                // The final seek is reported with isStop true; the state stays set until the next
                // ACTION_DOWN.
                if (gestureState == STATE_FORWARD) handleSeekSwipe(seekRatio.roundToInt(), perc, true)
                if (gestureState != STATE_NONE) listener.onGestureEnd()
                startX = -1f
                startY = -1f
            }
            MotionEvent.ACTION_MOVE -> {
                // mostly horizontal moves (or NaN at the start) seek, vertical ones change volume or brightness
                if (gestureState == STATE_FORWARD || !(absDeltaYX > 2)) {
                    handleSeekSwipe(seekRatio.roundToInt(), perc, false)
                    return gestureState != STATE_NONE
                }

                // Example: with screenSizePx 1080, moves under 54 px are ignored and, as the start
                // is not moved, they add up.
                val distanceSmall = abs(deltaY / screenSizePx) < 0.05
                if (distanceSmall) return false

                // Moving the start makes each later delta cover only the last step.
                startX = event.rawX
                startY = event.rawY

                // The right three sevenths set volume and the left three sevenths set brightness;
                // the middle seventh does nothing.
                val isRightHandSide = startX.toInt() > metrics.widthPixels * 4 / 7
                if (isRightHandSide) handleVolumeSwipe(deltaY)
                if (startX.toInt() < metrics.widthPixels * 3 / 7) handleBrightnessSwipe(deltaY)
            }
        }
        return gestureState != STATE_NONE

    }

    private fun handleVolumeSwipe(deltaY: Float) {
        if (gestureState != STATE_NONE && gestureState != STATE_VOLUME) return
        gestureState = STATE_VOLUME
        // Upward moves raise the volume. Example: 15 steps, screenSizePx 1080, deltaY -108 gives
        // 1.5, added as 1.
        val delta = -(deltaY / screenSizePx * mvs)
        svs += delta.toInt()
        val vol = svs.coerceAtLeast(0).coerceAtMost(mvs)

        val changed = delta != 0f
        if (changed) {
            amv.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0)
            // If the set value did not take, it is set again with the system volume panel shown.
            if (vol != amv.getStreamVolume(AudioManager.STREAM_MUSIC)) amv.setStreamVolume(AudioManager.STREAM_MUSIC, vol, AudioManager.FLAG_SHOW_UI)
            gestureState = STATE_VOLUME
            // Example: 7 of 15 gives 46.
            val volumePercent = (vol * 100 / mvs)
            listener.onVolumeChanged(volumePercent)
        }
    }

    private fun handleSeekSwipe(endDistance: Int, perc: Float, isStop: Boolean) {
        val sens = if (endDistance == 0) 1 else endDistance
        // Moves under one centimetre, or while the player is not playing, are ignored.
        if (abs(perc) < 1f || !isPlayerPlaying()) return
        // skip if another gesture is in progress
        if (gestureState != STATE_NONE && gestureState != STATE_FORWARD) return
        gestureState = STATE_FORWARD

        val player = rawPlayer ?: return
        val diff = player.duration
        val time = player.currentPosition
        val poy = perc / 8
        // Example: 4 cm gives 600000 × 0.5⁴ + 3000 = 40,500 ms, divided by the sensitivity; the
        // sign follows the drag direction.
        val d = (600000 * poy.toDouble().pow(4.0) + 3000)
        val md = perc.sign * d
        var ims = (md / sens).toInt()

        // keep the target inside the media
        if (ims > 0 && ims + time > diff) ims = (diff - time).toInt()
        if (ims < 0 && ims + time < 0L) ims = -time.toInt()

        // Nothing is reported when the duration is not positive.
        if (diff > 0) listener.onSeek(isStop, ims + time, diff)
    }

    private fun handleBrightnessSwipe(deltaY: Float) {
        if (gestureState != STATE_NONE && gestureState != STATE_BRIGHTNESS) return
        gestureState = STATE_BRIGHTNESS
        if (ensureBrightness) requestBrightnessNow()
        // Example: deltaY -108 over 1080 raises brightness by 0.1.
        val delta = -deltaY / screenSizePx
        adjustBrightness(delta)
    }

    private fun isPlayerPlaying(): Boolean = try {
        // Any exception, including a null player, counts as not playing.
        rawPlayer!!.isPlaying
    } catch (e: Exception) {
        false
    }

    /**
     * Gesture state codes; they only need to differ.
     */
    companion object {
        private const val STATE_NONE = 0
        private const val STATE_VOLUME = 1
        private const val STATE_BRIGHTNESS = 2
        private const val STATE_FORWARD = 3
        private const val STATE_ZOOM = 4
    }
}
