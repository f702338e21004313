/*
 * Lets a user who forgot their lock code prove who they are, either by answering a stored security
 * question or by typing a one-time code mailed to a stored recovery email. onCreate shows only the
 * sections that have recovery data in the view model. It wires the answer button and the PIN entry
 * to checks against the stored answer and otpCode. Both checks lead to onVerified, which either
 * returns RESULT_OK to the caller or opens ChangePasswordActivity; any result from that screen
 * then sends the user to PianoActivity. The mail request runs in the background, and the view
 * model's cooldownLabel controls the resend button.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import app.vault.ui.BaseActivity
import app.binding.PinEntryBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.player.playerView.PianoActivity
import piano.vault.hide.photos.videos.privacy.R
import utils.AppUtils
import app.cloud.drive.KeyboardHelper
import app.cloud.drive.StringUtils
import util.isSameText
import app.files.viewmodel.RecoveryOtpViewModel

class ForgetPasswordActivity : BaseActivity() {

    private lateinit var binding: PinEntryBinding
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private val viewModel: RecoveryOtpViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PinEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        val hasQuestion = StringUtils.isNotEmpty(viewModel.recoveryItem.question)

        // The question section is shown only when both answer and question pass isNotEmpty. If
        // either is missing, the section and keyText5 are hidden and the answer button gets no
        // listener.
        if (StringUtils.isNotEmpty(viewModel.recoveryItem.answer) && hasQuestion) {
            binding.keyText8.text = viewModel.recoveryItem.question
            binding.primaryButton.setOnClickListener(::onAnswerSubmitted)
        } else {
            binding.infoGroup.visibility = View.GONE
            binding.keyText5.visibility = View.GONE
        }

        if (StringUtils.isNotEmpty(viewModel.recoveryItem.email)) {
            binding.keyText3.text = viewModel.recoveryItem.email
            // A null label shows send_otp and enables the button. Any non-null label replaces the
            // button text and disables it.
            viewModel.cooldownLabel.observe(this) { label ->
                binding.secondaryButton.text = label ?: getString(R.string.send_otp)
                binding.secondaryButton.isEnabled = label == null
            }
            binding.pinEntryView.setOnPinEnteredListener(::onPinEntered)
            binding.secondaryButton.setOnClickListener(::onResendClicked)
        } else {
            binding.keypadGroup.visibility = View.GONE
            binding.keyText5.visibility = View.GONE
        }

        // Registration stays in onCreate because activity result launchers must be registered
        // before the activity reaches STARTED.
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResult)

        // Coming from the lock screen, back returns to the player screen.
        onBackPressedDispatcher.addCallback {
            // This reads the activity's own intent; the local named intent below shadows it only
            // inside that branch.
            val fromLockHome = intent.getBooleanExtra("isFromLockHome", false)
            if (fromLockHome) {
                val intent = Intent(this@ForgetPasswordActivity, PianoActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                finish()
            }
        }
    }

    private fun onBackClicked(view: View) {
        // The toolbar arrow goes through the dispatcher, so it follows the same lock-home rule as
        // the system back button.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * The result code is not checked, so a cancelled password change still leads to PianoActivity.
     */
    private fun onActivityResult(result: ActivityResult) {
        startActivity(Intent(this@ForgetPasswordActivity, PianoActivity::class.java))
        finish()
    }

    private fun onAnswerSubmitted(view: View) {
        // The typed answer is lowercased and its spaces are collapsed, and the stored answer is
        // lowercased, so "My  Cat" matches "my cat". The !! depends on this listener being
        // attached only when answer passed isNotEmpty.
        val typedAnswer = StringUtils.collapseSpaces(AppUtils.getTextOrEmpty(binding.pinInput).lowercase())
        val expected = viewModel.recoveryItem.answer!!.lowercase()
        if (isSameText(typedAnswer, expected)) onVerified() else AppUtils.showShortToast(this@ForgetPasswordActivity, R.string.wrong_answer)
    }

    private fun onPinEntered(pin: String) {
        if (isSameText(pin, viewModel.otpCode)) {
            onVerified()
        } else {
            // A wrong code clears the field so the user can type it again.
            binding.pinEntryView.setText("")
            AppUtils.showShortToast(this@ForgetPasswordActivity, R.string.wrong_otp)
        }
    }

    private fun onVerified() {
        KeyboardHelper.hideEditTextKeyboard(this, binding.pinInput)
        if (viewModel.fromVerifyOnly) {
            setResult(RESULT_OK)
            finish()
        } else {
            resultLauncher.launch(Intent(this@ForgetPasswordActivity, ChangePasswordActivity::class.java))
        }
        // The stored OTP keys are removed in both branches, after the finish or the launch has
        // been requested.
        PreferenceStore.getPreferences().edit {
            remove("lastSentOtp")
            remove("initialOtpTime")
        }
    }

    private fun onResendClicked(view: View) {
        // The button is disabled at once to block repeat taps while the request runs. It is
        // enabled again only on failure, or by a null cooldownLabel.
        binding.secondaryButton.isEnabled = false
        AppUtils.showShortToast(this@ForgetPasswordActivity, R.string.sending_otp)
        sendEmailOtp()
    }

    // Asks the server to mail the OTP; its reply text is shown as a toast.
    private fun sendEmailOtp() {
        lifecycleScope.launch {
            runCatching {
                withContext(Dispatchers.IO) {
                    val email = URLEncoder.encode(viewModel.recoveryItem.email.toString(), "UTF-8")
                    val otp = URLEncoder.encode(viewModel.otpCode.toString(), "UTF-8")
                    val url = String.format(
                        "%1\$s%2\$s?email=%3\$s&password=%4\$s",
                        getString(R.string.mailer_url),
                        "email/index_gallery.php",
                        email,
                        otp
                    )
                    // This blocking read runs on the IO dispatcher, and any exception it throws
                    // ends up in onFailure through runCatching.
                    val response = URL(url).readText(Charset.defaultCharset())
                    coroutineContext.ensureActive()
                    // An empty reply is replaced by the otp_sent message, so the toast always has
                    // text.
                    if (StringUtils.isNullOrEmpty(response)) getString(R.string.otp_sent) else response
                }
            }.onSuccess { response ->
                binding.secondaryButton.isEnabled = false
                AppUtils.showShortToastText(this@ForgetPasswordActivity, response)
                // The toast shows the server's reply, then sendOtp is called on the view model
                // with resend set to false.
                viewModel.sendOtp(resend = false)
            }.onFailure {
                // After a failure the button is enabled again so the user can retry sending.
                AppUtils.showShortToast(this@ForgetPasswordActivity, R.string.otp_send_failed)
                binding.secondaryButton.isEnabled = true
            }
        }
    }
}
