package app.piano.listener

import app.piano.model.Piano
import app.piano.model.PianoKey

/**
 * Receives the keys played on a PianoView.
 */
interface PianoListener {

    /**
     * A key went down. [index] is the key's group (octave, counted from 0 at the left) and [id]
     * its position in that group; [key] is the key itself, pressed at this point.
     */
    fun onKeyPressed(
        type: Piano.KeyType?,
        action: Piano.KeyAction?,
        index: Int,
        id: Int,
        key: PianoKey,
    )

    /**
     * The last finger left the keyboard; no key is pressed any more.
     */
    fun onKeyReleased()
}
