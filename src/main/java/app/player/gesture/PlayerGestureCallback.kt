package app.player.gesture

/** What PlayerGestureHandler reports to the player screen while a touch gesture runs. */
interface PlayerGestureCallback {
    /** A seek preview (isSeekActive false) or the final seek (true) to current of max ms. */
    fun onSeek(isSeekActive: Boolean, current: Long, max: Long)

    fun onVolumeChanged(percentage: Int)

    fun onBrightnessChanged(percentage: Int)

    /** The pinch zoom, as a percentage for display and the scale applied to the video. */
    fun onZoomChanged(percentage: Int, scale: Float)

    /** True when a pinch starts, false when it ends. */
    fun onScalingChanged(isScaling: Boolean)

    /** A seek, volume, brightness or zoom gesture has ended. */
    fun onGestureEnd()
}
