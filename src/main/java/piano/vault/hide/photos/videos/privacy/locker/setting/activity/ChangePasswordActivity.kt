/*
 * Lets the user set a new passcode by entering it twice, either on an on-screen piano whose keys
 * carry digits or on a hardware keyboard, both feeding the same OTP input view. The first complete
 * entry is remembered and the second must equal it. A match stores the new passcode, queues
 * PasscodeService with the old one and closes with RESULT_OK, while a mismatch starts over. An
 * AtomicBoolean blocks input from the moment a full code arrives until a coroutine clears the
 * field 500 ms later.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.lifecycleScope
import app.binding.PlayerScreenBinding
import utils.AppUtils
import app.cloud.drive.KeyboardHelper
import app.cloud.drive.setSystemBarsAppearance
import app.piano.listener.PianoListener
import app.piano.model.Piano
import app.piano.model.PianoKey
import app.res.ResourceIdsTertiary
import app.ui.OtpListener
import app.vault.ui.BaseActivity
import ads.nativead.NativeAdManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import piano.vault.hide.photos.videos.privacy.locker.service.PasscodeService
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.util.concurrent.atomic.AtomicBoolean

class ChangePasswordActivity : BaseActivity() {

    private lateinit var binding: PlayerScreenBinding
    /**
     * True while a complete code is being handled; getAndSet in the listener drops any second
     * entry, and piano and keyboard digits are ignored until the delayed reset.
     */
    private val isVerifying = AtomicBoolean()

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setStatusBarColor2(
            this,
            Color.parseColor("#1c222e"),
        )
        AppUtils.setNavigationBarColor2(
            this,
            -0x1000000,
        )
        setSystemBarsAppearance(this, false)
        super.onCreate(savedInstanceState)

        binding = PlayerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NativeAdManager.loadNative(this, binding.frame, "changePassword")
        binding.rightImage.setOnClickListener {
            binding.otpInput.deleteLastDigit()
        }
        binding.leftImage.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Captured by the listener: null means the next entry is the new passcode, otherwise the
        // next entry is its confirmation.
        var firstPasscode: String? = null

        binding.otpInput.setOtpListener(object : OtpListener {
            override fun onOtpEntered(passcode: String) {
                if (isVerifying.getAndSet(true)) return
                if (firstPasscode == null) {
                    firstPasscode = passcode
                    binding.labelThree.setText(ResourceIdsTertiary.confirmPasscode)
                } else if (firstPasscode == passcode) {
                    // The old value is read before being overwritten so it can be passed to
                    // PasscodeService; isPasswordRenamed is reset to false before the rename is
                    // queued.
                    val oldPasscode = PreferenceStore.getString("password")
                    PreferenceStore.putString("password", passcode)
                    PreferenceStore.putBoolean("isPasswordRenamed", false)
                    binding.labelThree.setText(ResourceIdsTertiary.passcodeChanged)
                    PasscodeService.enqueuePasswordRename(
                        this@ChangePasswordActivity,
                        oldPasscode,
                        true,
                    )
                    setResult(RESULT_OK)
                    finish()
                } else {
                    // A mismatch drops the first entry, so the user must type both the new
                    // passcode and its confirmation again.
                    firstPasscode = null
                    AppUtils.showShortToast(this@ChangePasswordActivity, ResourceIdsTertiary.passcodeMismatch)
                    binding.labelThree.setText(ResourceIdsTertiary.enterNewPasscode)
                }

                // Runs after every branch, including the finishing one: for example, after the
                // first entry, input reopens and the field empties 500 ms later, ready for the
                // confirmation.
                lifecycleScope.launch {
                    delay(500)
                    isVerifying.set(false)
                    binding.otpInput.clear()
                }
            }
        })

        binding.secondPlayerView.setSoundPollMaxStream(10)

        binding.secondPlayerView.setPianoListener(object : PianoListener {
            override fun onKeyPressed(
                type: Piano.KeyType?,
                action: Piano.KeyAction?,
                index: Int,
                id: Int,
                key: PianoKey,
            ) {
                if (isVerifying.get()) return
                // Only keys with a custom key position add a digit; other keys leave the code
                // unchanged.
                if (key.hasCustomKeyPosition()) {
                    binding.otpInput.setOTP(key.customKeyPosition)
                }
            }

            override fun onKeyReleased() {
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key events that arrive before the binding is inflated go straight to the default
        // handling.
        if (!this::binding.isInitialized) {
            return super.onKeyDown(keyCode, event)
        }

        val number = KeyboardHelper.parseDigit(event)
        // Digits are added only when no code is being handled, while delete works even then; every
        // key still reaches super.
        when {
            number != null -> {
                if (!isVerifying.get()) {
                    binding.otpInput.setOTP(number.toString())
                }
            }

            event.keyCode == KeyEvent.KEYCODE_DEL -> {
                binding.otpInput.deleteLastDigit()
            }
        }

        return super.onKeyDown(keyCode, event)
    }
}
