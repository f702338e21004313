/*
 * Holds a recovery code valid for ten minutes and publishes a countdown of its remaining time once
 * per second. At construction it either restores a stored code still inside that window and
 * restarts the countdown from its original send time, or clears the stored pair and creates a
 * fresh code that is not yet saved. A first send must go through sendOtp(false), which stamps and
 * stores the code; sendOtp(true) only restarts the countdown.
 */
package app.files.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import utils.AppUtils
import app.cloud.drive.StringUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import size.RecoveryItem
import kotlinx.coroutines.Dispatchers

class RecoveryOtpViewModel(handle: SavedStateHandle) : ViewModel() {
    private var resendJob: Job? = null
    /**
     * Holds the formatted remaining time, or null before a countdown runs and after the code
     * expires.
     */
    val cooldownLabel = MutableLiveData<String?>(null)

    private val otpValidityMs = 10 * 60_000L
    private var initialOtpTime: Long
    val fromVerifyOnly = handle.get<Boolean>("fromVerifyOnly") ?: false
    /**
     * Construction throws if the saved state lacks this item.
     */
    val recoveryItem = handle.get<RecoveryItem>("recoveryItem")
        ?: throw IllegalStateException("Recovery information not available")

    var otpCode: String?

    init {
        val lastSentOtp = PreferenceStore.getString("lastSentOtp", null)
        initialOtpTime = PreferenceStore.getLong("initialOtpTime", 0)
        // reuse a previously sent code while it is still valid
        if (!StringUtils.isNullOrEmpty(lastSentOtp) && initialOtpTime > 0 && System.currentTimeMillis() - initialOtpTime <= otpValidityMs) {
            otpCode = lastSentOtp
            sendOtp(true)
        } else {
            PreferenceStore.getPreferences().edit().apply {
                remove("lastSentOtp")
                remove("initialOtpTime")
                apply()
            }
            otpCode = AppUtils.generateRandomCode()
        }
    }

    override fun onCleared() {
        resendJob?.cancel()
        super.onCleared()
    }

    @Synchronized
    fun sendOtp(resend: Boolean) {
        if (!resend) {
            // Only a first send moves the window start; a resend keeps it, so resending never
            // extends the code's life.
            initialOtpTime = System.currentTimeMillis()
            PreferenceStore.getPreferences().edit().apply {
                putString("lastSentOtp", otpCode)
                putLong("initialOtpTime", initialOtpTime)
                apply()
            }
        }
        // Cancelling first leaves one countdown running even when sendOtp is called again.
        resendJob?.cancel()
        resendJob = viewModelScope.launch {
            while (isActive) {
                // Example: a code sent four minutes ago gives elapsed 240,000, so 360,000 ms of
                // the 600,000 remain to format.
                val elapsed = System.currentTimeMillis() - initialOtpTime
                val isExpired = elapsed > otpValidityMs
                val remaining = if (isExpired) null else AppUtils.formatDuration(otpValidityMs - elapsed, false)
                cooldownLabel.postValue(remaining)

                if (isExpired) {
                    // The loop cancels its own job after posting null, so it stops at the
                    // following delay.
                    resendJob?.cancel()
                }
                withContext(Dispatchers.Default) {
                    delay(1000)
                }
            }
        }
    }
}
