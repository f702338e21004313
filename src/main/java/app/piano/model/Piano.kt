package app.piano.model

/**
 * Names of the piano's keys: their colour and the note they play.
 */
object Piano {

    enum class KeyType {
        WHITE,
        BLACK,
    }

    /**
     * The note a key plays; a black key plays the sharp of the note named.
     */
    enum class KeyAction {
        DO,
        RE,
        MI,
        FA,
        SO,
        LA,
        SI,
    }
}
