package app.ui

/**
 * Told by an OtpTextView when all of its digits are filled.
 */
interface OtpListener {
    fun onOtpEntered(passcode: String)
}
