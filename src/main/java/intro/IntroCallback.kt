package intro

/**
 * Implemented by the activity that hosts the first-run screens: moves on to the given step
 * (0 language, 1 intro pages, 2 passcode).
 */
interface IntroCallback {
    fun showIntroStep(step: Int)
}
