/*
 * Shows the cloud sync state of a WorkManager job as a main cloud icon with a small overlay icon,
 * and animates the overlay. Setup inflates the layout and builds two animators for the overlay: a
 * pulse and an endless rotation. updateState records the state, picks the icons and starts or
 * stops each animation. It ignores a repeated state unless forced, and it ignores any call made
 * while the view is detached. Attaching re-applies the stored state without animation, and
 * detaching cancels both animators.
 */
package piano.vault.hide.photos.videos.privacy.locker.cloudSync.other

class CloudStateImage(
    context: android.content.Context,
    attrs: android.util.AttributeSet?
) : android.widget.FrameLayout(context, attrs) {

    /**
     * Starts as SUCCEEDED, so a first unforced updateState(SUCCEEDED, ...) returns early and
     * changes no icons.
     */
    private var status = androidx.work.WorkInfo.State.SUCCEEDED
    private lateinit var mainImage: androidx.appcompat.widget.AppCompatImageView
    private lateinit var childImage: androidx.appcompat.widget.AppCompatImageView
    private var rotateAnimator: animator.ViewAnimator? = null
    private var pulseAnimator: animator.ViewAnimator? = null

    init {
        initViews(context)
    }

    private fun initViews(context: android.content.Context) {
        android.view.View.inflate(context, app.res.ResourceIdsPrimary.cloudStateImage, this)
        mainImage = findViewById(app.res.ViewIds.ivMain)
        childImage = findViewById(app.res.ViewIds.ivChild)
        pulseAnimator = animator.ViewAnimator.create(childImage)
            .reverse()
            .duration(1500)
            .build()

        // start() begins rotating at inflation; the forced, non-pulsing update in
        // onAttachedToWindow then cancels it and resets the angle.
        rotateAnimator = animator.ViewAnimator.create(childImage)
            .repeatCount(-1)
            .rotationBy(360f)
            .duration(1500)
            .start()

    }

    fun updateState(status: androidx.work.WorkInfo.State, pulse: kotlin.Boolean, force: kotlin.Boolean) {
        // The state is checked for detachment before it is stored. A RUNNING update made while
        // detached is lost, and on attach the previous state is shown again.
        if (this.status == status && !force) return
        if (!isAttachedToWindow) return

        this.status = status
        when (status) {
            androidx.work.WorkInfo.State.ENQUEUED -> {
                mainImage.setImageResource(app.res.DrawableRes.icCloudQueued)
                childImage.visibility = android.view.View.GONE
            }
            androidx.work.WorkInfo.State.RUNNING -> {
                mainImage.setImageResource(app.res.DrawableRes.icCloud)
                childImage.setImageResource(app.res.DrawableRes.icCloudSyncing)
                childImage.visibility = android.view.View.VISIBLE
            }
            androidx.work.WorkInfo.State.SUCCEEDED -> {
                mainImage.setImageResource(app.res.DrawableRes.icCloud)
                childImage.setImageResource(app.res.DrawableRes.icCloudDone)
                childImage.visibility = android.view.View.VISIBLE
            }
            androidx.work.WorkInfo.State.CANCELLED -> {
                mainImage.setImageResource(app.res.DrawableRes.icCloudCancelled)
                childImage.visibility = android.view.View.GONE
            }
            else -> {
                mainImage.setImageResource(app.res.DrawableRes.icCloud)
                childImage.setImageResource(app.res.DrawableRes.icCloudError)
                childImage.visibility = android.view.View.VISIBLE
            }
        }
        // The child icon rotates only while running; it pulses while running or after success.
        val shouldRotate = pulse && status == androidx.work.WorkInfo.State.RUNNING
        val shouldPulse = (pulse && status == androidx.work.WorkInfo.State.SUCCEEDED) || shouldRotate
        if (shouldRotate) {
            rotateAnimator?.start()
        } else {
            rotateAnimator?.cancel()
            // Cancelling can stop the animation mid-turn, so the angle is reset to keep the icon
            // upright.
            childImage.rotation = 0f
        }

        if (shouldPulse) pulseAnimator?.start() else pulseAnimator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // force bypasses the same-state check so the icons are drawn after attach; pulse=false
        // means a reattached view is never animated.
        updateState(status = status, pulse = false, force = true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotateAnimator?.cancel()
        pulseAnimator?.cancel()
    }
}
