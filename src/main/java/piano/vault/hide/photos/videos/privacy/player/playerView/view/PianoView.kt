package piano.vault.hide.photos.videos.privacy.player.playerView.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioAttributes
import android.media.SoundPool
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import app.piano.listener.PianoListener
import app.piano.model.Piano
import app.piano.model.PianoKey
import app.res.ResourceIdsSecondary
import kotlin.math.pow

/**
 * A piano keyboard: ten white keys from C with the black keys between them, as on a piano. Each
 * white key types one digit, 0 to 9 from the left; the black keys type nothing. A pressed key
 * sounds through a SoundPool: one tone, played faster or slower for each key's pitch.
 */
class PianoView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    private val whiteKeys = ArrayList<PianoKey>()
    private val blackKeys = ArrayList<PianoKey>()

    /** The key each finger on the keyboard holds, by pointer id. */
    private val heldKeys = SparseArray<PianoKey>()

    private val whitePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val blackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.GRAY
        strokeWidth = 2f
    }
    private val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textAlign = Paint.Align.CENTER
    }

    private var pianoListener: PianoListener? = null
    private var soundPool: SoundPool? = null
    private var soundId = 0
    private var soundMaxStreams = 4
    private var soundEnabled = true

    init {
        val notes = Piano.KeyAction.values()
        // Semitones of C, D, E, F, G, A and B above the C of their octave.
        val whiteSemitones = intArrayOf(0, 2, 4, 5, 7, 9, 11)
        for (i in 0 until WHITE_KEY_COUNT) {
            val group = i / 7
            val position = i % 7
            val semitone = group * 12 + whiteSemitones[position]
            whiteKeys.add(
                PianoKey(Piano.KeyType.WHITE, notes[position], group, position, semitone, i.toString())
            )
            // A black key follows C, D, F, G and A, never the last white key.
            if (i < WHITE_KEY_COUNT - 1 && position != 2 && position != 6) {
                blackKeys.add(
                    PianoKey(Piano.KeyType.BLACK, notes[position], group, position, semitone + 1, "")
                )
            }
        }
    }

    fun setPianoListener(listener: PianoListener?) {
        pianoListener = listener
    }

    fun setSoundEnabled(enabled: Boolean) {
        soundEnabled = enabled
    }

    /**
     * Sets how many key sounds may ring at once. A sound pool already loaded is made again with
     * the new count.
     */
    fun setSoundPollMaxStream(maxStream: Int) {
        soundMaxStreams = maxStream
        if (soundPool != null) {
            release()
            loadSound()
        }
    }

    /** Frees the sound pool; the keys are silent until the view is attached again. */
    fun release() {
        soundPool?.release()
        soundPool = null
        soundId = 0
    }

    private fun loadSound() {
        val pool = SoundPool.Builder()
            .setMaxStreams(soundMaxStreams)
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .build()
        soundId = pool.load(context, ResourceIdsSecondary.pianoTone, 1)
        soundPool = pool
    }

    private fun playSound(key: PianoKey) {
        val pool = soundPool ?: return
        if (!soundEnabled || soundId == 0) return
        // The tone is the C an octave above the first key: each semitone away changes the rate
        // by the twelfth root of two.
        val rate = 2.0.pow((key.semitone - 12) / 12.0).toFloat()
        pool.play(soundId, 1f, 1f, 1, 0, rate)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (soundPool == null) loadSound()
    }

    override fun onDetachedFromWindow() {
        release()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val whiteWidth = w.toFloat() / WHITE_KEY_COUNT
        val blackWidth = whiteWidth * 0.6f
        val blackHeight = h * 0.6f
        whiteKeys.forEachIndexed { i, key ->
            key.area.set(i * whiteWidth, 0f, (i + 1) * whiteWidth, h.toFloat())
        }
        var b = 0
        whiteKeys.forEachIndexed { i, key ->
            if (i < WHITE_KEY_COUNT - 1 && key.position != 2 && key.position != 6) {
                // Centred on the line between this white key and the next.
                val center = (i + 1) * whiteWidth
                blackKeys[b++].area.set(center - blackWidth / 2, 0f, center + blackWidth / 2, blackHeight)
            }
        }
        labelPaint.textSize = whiteWidth * 0.4f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (key in whiteKeys) {
            whitePaint.color = if (key.isPressed) Color.LTGRAY else Color.WHITE
            canvas.drawRect(key.area, whitePaint)
            canvas.drawRect(key.area, borderPaint)
            canvas.drawText(
                key.customKeyPosition,
                key.area.centerX(),
                key.area.bottom - labelPaint.textSize,
                labelPaint
            )
        }
        for (key in blackKeys) {
            blackPaint.color = if (key.isPressed) Color.DKGRAY else Color.BLACK
            canvas.drawRect(key.area, blackPaint)
        }
    }

    /** The key under a point: black keys lie over the white ones, so they are looked at first. */
    private fun keyAt(x: Float, y: Float): PianoKey? {
        return blackKeys.firstOrNull { it.area.contains(x, y) }
            ?: whiteKeys.firstOrNull { it.area.contains(x, y) }
    }

    private fun pressKey(pointerId: Int, x: Float, y: Float) {
        val key = keyAt(x, y) ?: return
        heldKeys.put(pointerId, key)
        if (key.isPressed) return
        key.isPressed = true
        playSound(key)
        invalidate()
        pianoListener?.onKeyPressed(key.type, key.action, key.group, key.position, key)
    }

    private fun releaseKey(pointerId: Int) {
        val key = heldKeys.get(pointerId) ?: return
        heldKeys.remove(pointerId)
        // Another finger may still hold the same key.
        for (i in 0 until heldKeys.size()) {
            if (heldKeys.valueAt(i) === key) return
        }
        key.isPressed = false
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val index = event.actionIndex
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN ->
                pressKey(event.getPointerId(index), event.getX(index), event.getY(index))

            MotionEvent.ACTION_POINTER_UP -> releaseKey(event.getPointerId(index))

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                while (heldKeys.size() > 0) releaseKey(heldKeys.keyAt(0))
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
                pianoListener?.onKeyReleased()
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object {
        const val WHITE_KEY_COUNT = 10
    }
}
