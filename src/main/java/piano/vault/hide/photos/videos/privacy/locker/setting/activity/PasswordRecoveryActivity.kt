/*
 * Lets the user set a recovery email, security question and answer, and saves them to preferences
 * before queuing a local backup. onCreate pre-fills the three fields and wires the email field's
 * end icon to an account picker, whose result comes back through emailPickHelper into emailInput.
 * The button runs saveRecovery, which checks the email format and the answer length, writes all
 * three values in one editor, then returns RESULT_OK and finishes.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import ads.nativead.NativeAdManager
import app.binding.AutoCompleteFormBinding
import utils.AppUtils
import app.cloud.drive.StringUtils
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import text.TextHelper
import contract.StartActivityForResultContract
import piano.vault.hide.photos.videos.privacy.locker.service.LocalBackupAndSyncService
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/**
 * Password recovery screen — pick account email, security question + answer.
 */
class PasswordRecoveryActivity : BaseActivity() {
    private lateinit var emailPickHelper: ActivityResultLauncher<Intent?>
    private lateinit var binding: AutoCompleteFormBinding

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onPickEmailClick(view: View) {
        pickEmail()
    }

    private fun onSaveClick(view: View) {
        saveRecovery()
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        binding = AutoCompleteFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NativeAdManager.loadNative(
            this, binding.frameLayout, "passwordRecovery"
        )

        binding.toolbar.setNavigationOnClickListener { this.onBackClick(it) }

        // Pre-fill from current stored values.
        val storedEmail = PreferenceStore.getString("regEmail")
        val storedAnswer = PreferenceStore.getString("securityAnswer")
        val storedQuestion = PreferenceStore.getString("question")
        binding.autoCompleteText.setText(storedQuestion)
        // Stored values are appended only when present, so a missing key leaves the field empty.
        if (storedAnswer != null) binding.nameInput.append(storedAnswer)
        if (storedEmail != null) binding.emailInput.append(storedEmail)

        binding.emailLayout.setEndIconOnClickListener { this.onPickEmailClick(it) }
        binding.actionButton.setOnClickListener { this.onSaveClick(it) }

        // Registered in onCreate because AndroidX requires registration before the activity is
        // started, and pickEmail can only run later, from a click.
        emailPickHelper = registerForActivityResult(
            StartActivityForResultContract()
        ) { onEmailPicked(it) }
    }

    private fun onEmailPicked(result: ActivityResult) {
        val intent = result.data
        if (result.resultCode == RESULT_OK && intent != null) {
            // "authAccount" is the key AccountManager uses for the chosen account's name.
            val account = intent.getStringExtra("authAccount")
            binding.emailInput.setText(account)
        }
    }

    private fun pickEmail() {
        try {
            val intent = AppUtils.getAccountPickerIntent()
            emailPickHelper.launch(intent)
        } catch (e: Exception) {
            AppUtils.showShortToast(this, ResourceIdsTertiary.accountPickerError)
        }
    }

    private fun saveRecovery() {
        // Runs of spaces in both inputs are collapsed, and an empty result becomes null; a null
        // email or answer skips its check below and is still saved.
        val email = TextHelper.nullIfEmpty(StringUtils.collapseSpaces(AppUtils.getTextOrEmpty(binding.emailInput)))
        val answer = TextHelper.nullIfEmpty(StringUtils.collapseSpaces(AppUtils.getTextOrEmpty(binding.nameInput)))
        val question = binding.autoCompleteText.text.toString()
        var validationOk = true
        // The two checks run independently, so both fields can show an error at once, and either
        // error blocks saving.
        if (email != null && !AppUtils.isValidEmail(email)) {
            validationOk = false
            binding.emailInput.error = getString(ResourceIdsTertiary.invalidEmail)
        }
        // The limit uses StringUtils.length: for example, an answer of length 21 is rejected and
        // one of length 20 is accepted.
        if (answer != null && StringUtils.length(answer) > 20) {
            validationOk = false
            binding.nameInput.error = getString(ResourceIdsTertiary.answerTooLong)
        }
        if (validationOk) {
            val editor = PreferenceStore.getPreferences().edit()
            // Passing null to putString removes the key, so clearing a field also clears the
            // stored value.
            editor.putString("regEmail", email)
            editor.putString("question", question)
            editor.putString("securityAnswer", answer)
            editor.apply()

            LocalBackupAndSyncService.enqueueBackup(this)

            // RESULT_OK tells the caller the values were saved; failed validation keeps the screen
            // open with no result set.
            setResult(RESULT_OK)
            finish()
        }
    }
}
