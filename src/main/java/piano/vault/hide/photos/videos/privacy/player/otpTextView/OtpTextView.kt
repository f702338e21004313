package piano.vault.hide.photos.videos.privacy.player.otpTextView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.ui.OtpListener

/**
 * A row of [length] boxes for a passcode, filled from the left one digit at a time; an entered
 * digit shows as a dot. When the last box fills, the listener gets the whole passcode.
 */
class OtpTextView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    /** The digits entered so far. */
    var otp: String = ""
        private set

    /** How many digits make a passcode. */
    val length: Int = 6

    private var otpListener: OtpListener? = null

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 3f
    }
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    fun setOtpListener(listener: OtpListener?) {
        otpListener = listener
    }

    /**
     * Adds the digits of [digits] after those entered, as many as there are empty boxes. The
     * listener is told when the last box fills.
     */
    fun setOTP(digits: String) {
        if (otp.length >= length) return
        val added = digits.filter { it.isDigit() }.take(length - otp.length)
        if (added.isEmpty()) return
        otp += added
        invalidate()
        if (otp.length == length) {
            otpListener?.onOtpEntered(otp)
        }
    }

    fun deleteLastDigit() {
        if (otp.isEmpty()) return
        otp = otp.dropLast(1)
        invalidate()
    }

    fun clear() {
        otp = ""
        invalidate()
    }

    /** Empties the boxes and takes the focus, for a passcode typed from the start. */
    fun prepareInput() {
        clear()
        isFocusableInTouchMode = true
        requestFocus()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = width.toFloat() / length
        val side = minOf(cell, height.toFloat()) * 0.8f
        val top = (height - side) / 2
        for (i in 0 until length) {
            val left = i * cell + (cell - side) / 2
            canvas.drawRect(left, top, left + side, top + side, boxPaint)
            if (i < otp.length) {
                canvas.drawCircle(left + side / 2, top + side / 2, side / 6, dotPaint)
            }
        }
    }
}
