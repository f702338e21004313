/*
 * Builds a menu cloud icon in code: a white 26dp main image and a centred, green 13dp sync-arrows
 * overlay that starts hidden. In edit mode the views are not added. setStatus forces the state to
 * BLOCKED while the "isDriveConnected" preference is false, then ignores repeats and chooses the
 * main icon. The overlay is shown and rotated only while RUNNING; the rotation animator is built
 * on the first RUNNING state and reused afterwards. Attaching restarts the rotation if the stored
 * state is RUNNING, and detaching cancels it.
 */
package piano.vault.hide.photos.videos.privacy.locker.cloudSync.other

class MenuStateImage(
    context: android.content.Context,
    attrs: android.util.AttributeSet?
) : android.widget.FrameLayout(context, attrs) {

    private lateinit var mainImage: android.widget.ImageView
    private lateinit var childImage: android.widget.ImageView
    /**
     * Null at first, so the first setStatus call always applies its state.
     */
    private var status: androidx.work.WorkInfo.State? = null
    private var rotateAnimator: animator.ViewAnimator? = null

    init {
        init()
    }

    private fun init() {
        if (isInEditMode) return

        addMainImage()
        addChildImage()
    }

    private fun addChildImage() {
        val image = androidx.appcompat.widget.AppCompatImageView(context).apply {
            setImageResource(app.res.DrawableRes.icSyncArrows)
            imageTintList =
                android.content.res.ColorStateList.valueOf(android.graphics.Color.parseColor("#03A443"))
            visibility = android.view.View.GONE
        }

        val size = common.dpToPx(13)
        val params = LayoutParams(size, size).apply {
            gravity = android.view.Gravity.CENTER
            setMargins(0, 2, 0, 0)
        }
        image.setPadding(4, 4, 4, 4)
        addView(image, params)
        childImage = image
    }

    private fun addMainImage() {
        val size = common.dpToPx(26)

        val image = android.widget.ImageView(context).apply {
            imageTintList = android.content.res.ColorStateList.valueOf(android.graphics.Color.WHITE)
            setImageResource(app.res.DrawableRes.icMenuCloud)
        }
        val params = LayoutParams(size, size).apply {
            gravity = android.view.Gravity.CENTER
        }
        addView(image, params)
        mainImage = image
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detach cancels the rotation, so it is resumed here only for a stored RUNNING state.
        if (status == androidx.work.WorkInfo.State.RUNNING) {
            rotateAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        rotateAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    fun setStatus(state: androidx.work.WorkInfo.State) {
        var newState = state
        // Without a connected drive the state is always shown as blocked.
        if (!piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore.getBoolean(
                "isDriveConnected"
            )
        ) {
            // BLOCKED has no branch of its own, so it reaches else: the plain menu cloud with the
            // overlay hidden.
            newState = androidx.work.WorkInfo.State.BLOCKED
        }

        // Compared after the override, so states that arrive while disconnected all become BLOCKED
        // and change nothing after the first.
        if (status == newState) return
        status = newState

        when (newState) {
            androidx.work.WorkInfo.State.ENQUEUED, androidx.work.WorkInfo.State.CANCELLED -> {
                mainImage.setImageResource(app.res.DrawableRes.icMenuCloudPaused)
            }

            androidx.work.WorkInfo.State.RUNNING -> {
                mainImage.setImageResource(app.res.DrawableRes.icMenuCloudSyncing)
            }

            androidx.work.WorkInfo.State.SUCCEEDED -> {
                mainImage.setImageResource(app.res.DrawableRes.icMenuCloudDone)
            }

            androidx.work.WorkInfo.State.FAILED -> {
                mainImage.setImageResource(app.res.DrawableRes.icMenuCloudFailed)
            }

            else -> {
                mainImage.setImageResource(app.res.DrawableRes.icMenuCloud)
            }
        }

        if (newState == androidx.work.WorkInfo.State.RUNNING) {
            childImage.visibility = android.view.View.VISIBLE
            // Restarts the existing animator; only the first RUNNING state builds one, and build
            // already starts it with endless 360° turns every 1500 ms.
            rotateAnimator?.let {
                rotateAnimator?.start()
            } ?: run {
                rotateAnimator = animator.ViewAnimator.create(childImage)
                    .repeatCount(-1)
                    .rotationBy(360f)
                    .duration(1500)
                    .start()
            }

        } else {
            // Any state other than RUNNING stops the rotation and hides the overlay.
            rotateAnimator?.cancel()
            childImage.visibility = android.view.View.GONE
        }
    }
}
