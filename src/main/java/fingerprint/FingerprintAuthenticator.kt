package fingerprint

import android.content.Context
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal

/**
 * Listens to the fingerprint sensor while the lock screen is in front, without a prompt of its
 * own: [start] begins a read, [stop] cancels it. [cryptoObject] may be null.
 */
class FingerprintAuthenticator(
    context: Context,
    private val cryptoObject: FingerprintManagerCompat.CryptoObject?,
) {
    private val fingerprintManager = FingerprintManagerCompat.from(context)
    private var cancellationSignal: CancellationSignal? = null
    private var maxFailures = 0
    private var failures = 0
    private var onSuccess: (() -> Unit)? = null

    /**
     * The device has a sensor and at least one enrolled finger.
     */
    fun isAvailable(): Boolean {
        return fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
    }

    /**
     * Sets what a matching finger does; after [maxFailures] fingers that do not match, the sensor
     * is no longer read.
     */
    fun listen(maxFailures: Int, onSuccess: () -> Unit) {
        this.maxFailures = maxFailures
        this.onSuccess = onSuccess
    }

    fun start() {
        if (onSuccess == null || cancellationSignal != null || failures >= maxFailures) return
        val signal = CancellationSignal()
        cancellationSignal = signal
        fingerprintManager.authenticate(cryptoObject, 0, signal, object : FingerprintManagerCompat.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                cancellationSignal = null
                onSuccess?.invoke()
            }

            override fun onAuthenticationFailed() {
                failures++
                if (failures >= maxFailures) stop()
            }

            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                // The sensor stopped reading (cancelled, locked out or busy).
                cancellationSignal = null
            }
        }, null)
    }

    fun stop() {
        cancellationSignal?.cancel()
        cancellationSignal = null
    }
}
