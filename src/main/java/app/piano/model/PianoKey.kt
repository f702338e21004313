package app.piano.model

import android.graphics.RectF

/**
 * One key of a PianoView. [customKeyPosition] is the digit the key types, empty for a key that
 * types nothing; [semitone] counts the key's pitch up from the keyboard's first key.
 */
class PianoKey(
    val type: Piano.KeyType,
    val action: Piano.KeyAction,
    val group: Int,
    val position: Int,
    val semitone: Int,
    val customKeyPosition: String,
) {
    /** Where the key is drawn and touched, in the view's coordinates. */
    val area = RectF()

    var isPressed = false

    fun hasCustomKeyPosition(): Boolean = customKeyPosition.isNotEmpty()
}
