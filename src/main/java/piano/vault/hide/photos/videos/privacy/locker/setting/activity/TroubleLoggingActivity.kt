/*
 * Offers a way into password recovery from the trouble-logging screen. Tapping the button builds a
 * RecoveryItem. If it already holds a usable e-mail, or a question together with its answer, it
 * goes straight to ForgetPasswordActivity. Otherwise a dialog asks for an e-mail first and then
 * passes the updated item on the same way. The toolbar arrow and system back both lead to
 * PianoActivity rather than the previous screen.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.binding.ButtonToolbarBinding
import app.binding.InputBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import size.RecoveryItem
import piano.vault.hide.photos.videos.privacy.player.playerView.PianoActivity
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import utils.AppUtils
import app.cloud.drive.InputLayoutUtil
import app.cloud.drive.KeyboardHelper
import app.cloud.drive.StringUtils

class TroubleLoggingActivity : BaseActivity() {
    lateinit var binding: ButtonToolbarBinding

    fun onNavigateBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    fun onRecoverClick(view: View) {
        // The question, answer and email fields below are read only after init() has run on the
        // new item.
        val item = RecoveryItem().also { it.init() }
        val hasQuestion = StringUtils.isNotEmpty(item.question)
        val hasAnswer = StringUtils.isNotEmpty(item.answer)

        // Recovery is possible with a stored e-mail or a complete security question.
        if (AppUtils.isValidEmail(item.email) || (hasQuestion && hasAnswer)) {
            val intent = Intent(this, ForgetPasswordActivity::class.java)
            intent.putExtra("recoveryItem", item)
            intent.putExtra("isFromLockHome", true)
            // CLEAR_TOP removes activities above an existing ForgetPasswordActivity instead of
            // stacking another, and finish() drops this screen from the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        } else {
            showEmailDialog(this, item)
        }
    }

    fun showEmailDialog(context: Context, item: RecoveryItem) {
        val binding = InputBinding.inflate(layoutInflater)

        // Both buttons start with a null listener; the positive one is rewired in the show
        // listener because getButton returns a button only once the dialog is shown.
        val alertDialog: AlertDialog = MaterialAlertDialogBuilder(this)
            .setTitle(ResourceIdsTertiary.emailDialogTitle)
            .setView(binding.root)
            .setNegativeButton(ResourceIdsTertiary.cancelLabel, null)
            .setPositiveButton(ResourceIdsTertiary.okLabel, null)
            .create()

        alertDialog.setOnShowListener {
            // Replaces the default listener so the dialog stays open on invalid input.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { view ->
                onEmailConfirmClick(binding, item, alertDialog, this, view)
            }

            // Runs in the dialog's own lifecycle scope, so the focus step is dropped if the dialog
            // is dismissed within the 300 ms wait.
            alertDialog.lifecycleScope.launch {
                delay(300)
                binding.inputEditText.requestFocus()
                KeyboardHelper.showKeyboard(context, binding.inputEditText)
            }
        }

        alertDialog.show()
    }

    private fun onEmailConfirmClick(
        binding: InputBinding,
        item: RecoveryItem,
        dialog: AlertDialog,
        activity: TroubleLoggingActivity,
        view: View?
    ) {
        val email = binding.inputEditText.text.toString()

        // On success the dialog is dismissed before the activity finishes. On failure the dialog
        // stays open, null is passed to the input layout's error and a toast reports the invalid
        // address.
        if (AppUtils.isValidEmail(email)) {
            item.email = email
            dialog.dismiss()
            activity.openForgetPassword(item)
        } else {
            InputLayoutUtil.setError(binding.inputLayout, null)
            AppUtils.showShortToast(activity, ResourceIdsTertiary.invalidEmailMessage)
        }
    }

    /**
     * Same launch as the valid branch of onRecoverClick; keep the extra keys and flags in step
     * with it.
     */
    fun openForgetPassword(item: RecoveryItem) {
        val intent = Intent(this, ForgetPasswordActivity::class.java)
        intent.putExtra("recoveryItem", item)
        intent.putExtra("isFromLockHome", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { view -> onNavigateBackClick(view) }

        // Takes over back handling here: system back and the toolbar arrow, which goes through
        // onNavigateBackClick, both open PianoActivity and finish this screen.
        onBackPressedDispatcher.addCallback {
            startActivity(Intent(this@TroubleLoggingActivity, PianoActivity::class.java))
            finish()
        }

        binding.button.setOnClickListener { view -> onRecoverClick(view) }
    }
}
