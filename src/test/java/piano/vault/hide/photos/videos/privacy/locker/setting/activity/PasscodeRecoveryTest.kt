/*
 * Drives the passcode-recovery screens under Robolectric and checks what the app stores and which
 * screen it opens next. The first test saves an e-mail, a question and its answer, then follows
 * the intent TroubleLoggingActivity starts into ForgetPasswordActivity, which it verifies twice:
 * once with a five-digit code fetched from MailerStandIn and once with the answer. The second test
 * writes a code and its send time straight into PreferenceStore to check that a code expires after
 * ten minutes. The third types a new passcode twice on ChangePasswordActivity and checks that it
 * reaches an encrypted vault file and the locked backup.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.binding.AutoCompleteFormBinding
import app.binding.PinEntryBinding
import app.cloud.drive.StorageUtils
import app.file.db.FileInfo
import app.file.db.Folder
import mailer.MailerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PasscodeRecoveryTest {

    @Before
    fun start() {
        TestHost.start()
        // Both keys are cleared because the second test writes them and the preferences outlive a
        // single test, so a leftover code and time could change what ForgetPasswordActivity
        // accepts.
        PreferenceStore.getPreferences().edit().remove("lastSentOtp").remove("initialOtpTime").commit()
    }

    @Test
    fun recoveryByMailedCodeOrAnswerOpensChangePasscode() {
        // setup() runs create, start and resume, so the form is laid out and can take clicks
        // before its fields are filled.
        val recovery = Robolectric.buildActivity(PasswordRecoveryActivity::class.java).setup().get()
        val form = AutoCompleteFormBinding.bind(rootOf(recovery))
        form.emailInput.setText("owner@example.com")
        form.autoCompleteText.setText("First pet?")
        form.nameInput.setText("Rex")
        // Saving the recovery details finishes the screen, and isFinishing is the only sign of
        // success checked here.
        form.actionButton.performClick()
        assertTrue(recovery.isFinishing)

        val trouble = Robolectric.buildActivity(TroubleLoggingActivity::class.java).setup().get()
        trouble.binding.button.performClick()
        // This intent is used for both ForgetPasswordActivity instances below, so both get the
        // same extras from TroubleLoggingActivity.
        val forgetIntent = shadowOf(trouble).nextStartedActivity

        val mailer = MailerStandIn()
        // The try/finally below stops the mailer even when an assertion fails, so port 8089 is
        // free again for later runs.
        mailer.start(8089)
        try {
            val forget = Robolectric.buildActivity(ForgetPasswordActivity::class.java, forgetIntent).setup().get()
            val pin = PinEntryBinding.bind(rootOf(forget))
            assertEquals("Send code", pin.secondaryButton.text.toString())
            pin.secondaryButton.performClick()
            var waited = 0
            // The code arrives asynchronously, so this polls in 50 ms steps of real time for at
            // most 5000 ms, which is up to 100 checks.
            while (mailer.lastCodeFor("owner@example.com") == null && waited < 5000) {
                Thread.sleep(50); waited += 50
            }
            // Draining the main looper afterwards lets any UI work posted by the send run before
            // digits are typed.
            idle()
            // The !! fails the test if no code arrived within the 5 s window; the next line
            // requires exactly five characters.
            val code = mailer.lastCodeFor("owner@example.com")!!
            assertEquals(5, code.length)

            // This picks a five-digit value that always differs from the real code: 00000, or
            // 11111 when the code itself is 00000. A wrong entry of full length must start
            // nothing.
            pin.pinEntryView.setText("00000".takeIf { it != code } ?: "11111")
            assertNull(shadowOf(forget).nextStartedActivity)
            // Setting the full code is enough; no button press is needed before
            // ChangePasswordActivity starts.
            pin.pinEntryView.setText(code)
            assertEquals(ChangePasswordActivity::class.java.name,
                shadowOf(forget).nextStartedActivity.component!!.className)
        } finally {
            mailer.stop()
        }

        // The answer to the question verifies too, whatever its case.
        val byAnswer = Robolectric.buildActivity(ForgetPasswordActivity::class.java, forgetIntent).setup().get()
        val pin = PinEntryBinding.bind(rootOf(byAnswer))
        // rax differs from Rex in a letter, not only in case, so it must be refused; rEX differs
        // only in case.
        pin.pinInput.setText("rax")
        pin.primaryButton.performClick()
        assertNull(shadowOf(byAnswer).nextStartedActivity)
        pin.pinInput.setText("rEX")
        pin.primaryButton.performClick()
        assertEquals(ChangePasswordActivity::class.java.name,
            shadowOf(byAnswer).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSentCodeOutlivesTheScreenForTenMinutesOnly() {
        // Only the e-mail is set. The test writes the code and its time itself, so nothing is
        // sent.
        val item = size.RecoveryItem().apply { email = "owner@example.com" }
        val intent = Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity::class.java)
            .putExtra("recoveryItem", item)
        // The code was sent 9 minutes ago, which is inside the 10-minute window, so typing 54321
        // must open ChangePasswordActivity.
        PreferenceStore.getPreferences().edit().putString("lastSentOtp", "54321")
            .putLong("initialOtpTime", System.currentTimeMillis() - 9 * 60_000L).commit()
        // The same intent builds both screens; only the stored send time changes between them.
        val fresh = Robolectric.buildActivity(ForgetPasswordActivity::class.java, intent).setup().get()
        PinEntryBinding.bind(rootOf(fresh)).pinEntryView.setText("54321")
        assertEquals(ChangePasswordActivity::class.java.name,
            shadowOf(fresh).nextStartedActivity.component!!.className)

        // At 11 minutes the same code is past the window. It must be refused, and the stored code
        // must be removed, as the last assertion checks.
        PreferenceStore.getPreferences().edit().putString("lastSentOtp", "54321")
            .putLong("initialOtpTime", System.currentTimeMillis() - 11 * 60_000L).commit()
        val stale = Robolectric.buildActivity(ForgetPasswordActivity::class.java, intent).setup().get()
        PinEntryBinding.bind(rootOf(stale)).pinEntryView.setText("54321")
        assertNull(shadowOf(stale).nextStartedActivity)
        assertNull(PreferenceStore.getString("lastSentOtp"))
    }

    @Test
    fun newPasscodeTypedTwiceIsWrittenIntoEveryVaultFileAndTheBackup() {
        val app = RuntimeEnvironment.getApplication()
        // getInstance is called for its side effect, which sets up the static fileDao read on the
        // next line.
        FileDatabase.getInstance(app)
        val dao = FileDatabase.fileDao
        PreferenceStore.putString("password", "111111")
        // A vault file and the locked backup, written as the app writes them, under the old passcode.
        val vaultFile = File(app.filesDir, "vault.enc")
        val backup = File(StorageUtils.getPvBackupLockedPath()).apply { parentFile!!.mkdirs() }
        for (file in listOf(vaultFile, backup)) {
            // Each file gets 100 bytes of payload under the old passcode 111111. The vault file's
            // length is recorded below so the rewrite can be checked for keeping the size
            // unchanged.
            Crypto.createEncryptedOutput(app, file, true).use { it.write(ByteArray(100)) }
        }
        val folder = Folder("Keys", 0).also { dao.saveFolder(it) }
        // The row's file path points at the vault file, which is how the passcode change can reach
        // it through the database.
        dao.insertFiles(listOf(FileInfo(folder.id, "a.jpg", "vault.enc", vaultFile.path, 0, null, vaultFile.length())))
        val size = vaultFile.length()

        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        // 222222 followed by 222223 is a mismatched confirmation, so the stored password must stay
        // 111111. Each 600 ms idle lets delayed work posted after a six-digit entry run before the
        // next entry.
        type(change, "222222")
        idle(600)
        type(change, "222223")
        idle(600)
        assertEquals("111111", PreferenceStore.getString("password"))
        type(change, "222222")
        idle(600)
        // A matching second entry stores the new passcode at once and finishes the screen, with no
        // idle needed.
        type(change, "222222")
        assertEquals("222222", PreferenceStore.getString("password"))
        assertTrue(change.isFinishing)
        // The vault file and the backup are rewritten after the screen finishes, so the test waits
        // for the isPasswordRenamed flag before reading them.
        awaitRenamed()
        assertEquals("222222", Crypto.readPasswordFromFile(app, vaultFile))
        assertEquals("222222", Crypto.readPasswordFromFile(app, backup))
        assertEquals(size, vaultFile.length())
    }

    /**
     * This alternates draining the main looper and sleeping 50 ms, for at most 10 000 ms, until
     * isPasswordRenamed is true. The final assert fails the test on timeout.
     */
    private fun awaitRenamed() {
        var waited = 0
        while (!PreferenceStore.getBoolean("isPasswordRenamed") && waited < 10_000) {
            idle(); Thread.sleep(50); waited += 50
        }
        assertTrue(PreferenceStore.getBoolean("isPasswordRenamed"))
    }

    private fun type(activity: ChangePasswordActivity, digits: String) {
        for (digit in digits) {
            // The key codes KEYCODE_0 to KEYCODE_9 are consecutive, so '7' maps to KEYCODE_0 + 7.
            // Each digit is sent as a down event followed by an up event.
            val code = KeyEvent.KEYCODE_0 + (digit - '0')
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        }
    }

    /**
     * The first child of the content frame is the inflated layout root that the view bindings are
     * bound to.
     */
    private fun rootOf(activity: Activity): View =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    private fun idle(ms: Long = 0) {
        // With ms = 0 this runs only the tasks due now; larger values also advance the looper's
        // fake clock by that much.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))
    }
}
