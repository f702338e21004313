/*
 * A lock screen shaped like a piano: piano keys or hardware digit keys fill a passcode input,
 * which either creates a new code (entered twice) or unlocks into the main launcher. onCreate
 * colours the system bars, handles the launch intent on a fresh start, inflates the binding and
 * calls showIntroStep(0). That method either shows the language picker or intro fragment, or picks
 * setup or unlock depending on whether a "password" preference exists. Setup and unlock each
 * install their own OtpListener on the same otpInput. A correct code or a fingerprint match ends
 * in launchMainAndFinish, which routes by the launching intent's action or component class.
 */
package piano.vault.hide.photos.videos.privacy.player.playerView

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.widget.PopupMenu
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.color.MaterialColors
import com.google.android.material.transition.MaterialSharedAxis
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.album.IntroFragment
import app.binding.VaultPlayerBinding
import utils.AppUtils
import app.cloud.drive.InputLayoutUtil
import app.cloud.drive.KeyboardHelper
import app.cloud.drive.ThemeHelper
import app.cloud.drive.setSystemBarsAppearance
import app.dialogs.LoaderDialogs
import app.torritor.bridge.AppBridge
import app.vault.ui.BaseActivity
import ads.nativead.NativeAdManager
import ads.nativead.NativeAdManager2
import interstitial.InterstitialHelper
import app.ui.OtpListener
import app.piano.model.Piano
import app.piano.model.PianoKey
import app.piano.listener.PianoListener
import logging.AppLogger
import fingerprint.FingerprintAuthenticator
import intro.IntroCallback
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.home.activity.MALMainLauncher
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.MainBrowserActivity
import piano.vault.hide.photos.videos.privacy.locker.fragment.LanguagePickerFragment
import piano.vault.hide.photos.videos.privacy.locker.launcher.HiddenAppsActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.TroubleLoggingActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

class PianoActivity : BaseActivity(), IntroCallback {
    /**
     * Assigned in onCreate only after handleLaunchIntent runs, so onDestroy and onKeyDown check
     * isInitialized before using it.
     */
    private lateinit var binding: VaultPlayerBinding

    /**
     * Set to true by handleLaunchIntent on a fresh, non-restart, non-direct launch, which happens
     * before showIntroStep(0). showPasscodeSetup then leaves starting the fingerprint listener to
     * the loading dialog's callback. Only showPasscodeSetup reads it.
     */
    private var skipFingerprint: Boolean = false

    /**
     * Clears the OTP input after a short delay.
     */
    private fun clearOtpAfterDelay() {
        // Launched in lifecycleScope, so the pending clear is dropped if the activity is destroyed
        // before the 300 ms elapse.
        lifecycleScope.launch {
            delay(300)
            binding.otpInput.clear()
        }
    }

    /**
     * Finds existing intro fragment (either language picker or intro) in FragmentManager.
     * Returns the active fragment if it exists to reuse, null otherwise.
     */
    private fun findExistingIntroFragment(fragmentManager: FragmentManager): Fragment? {
        // Same tags that showIntroStep uses when adding fragments; the language tag is checked
        // first, so it wins if both fragments are present.
        val commonTags = arrayOf("languageFragmentTag", "introFragmentTag")

        for (tag in commonTags) {
            fragmentManager.findFragmentByTag(tag)?.let { return it }
        }

        return null
    }

    private fun showPasscodeSetup() {
        binding.imageFirst.visibility = View.GONE
        // Here the ad load waits for the config callback, while showPasscodeUnlock loads it
        // directly.
        NativeAdManager2.runWhenConfigReady(this) {
            NativeAdManager.loadNative(this, binding.frameSecondary, "pianoBottom")
        }
        FileDatabase.getInstance(this)
        // During setup imageThird acts as a backspace; unlock hides it.
        binding.imageThird.setOnClickListener {
            binding.otpInput.deleteLastDigit()
        }
        binding.imageThird.visibility = View.VISIBLE
        binding.textFirst.visibility = View.VISIBLE
        binding.imageFirst.visibility = View.GONE
        binding.textSecond.visibility = View.VISIBLE
        binding.otpInput.prepareInput()
        NativeAdManager2.logEvent("init_create_code")

        // Captured by the listener below and kept between calls. Example: entering 1234 stores it
        // and asks for confirmation; 1234 again saves it; 1243 instead resets this to null, so the
        // next entry starts a new pair.
        var firstPasscode: String? = null

        binding.otpInput.setOtpListener(object : OtpListener {
            override fun onOtpEntered(passcode: String) {
                if (firstPasscode == null) {
                    // First passcode entry
                    firstPasscode = passcode
                    binding.textFirst.setText(R.string.confirm_passcode_hint)

                    val colorFrom = binding.textFirst.currentTextColor
                    val colorTo = "#00C853".toColorInt()
                    // Keyframes go from the original colour to green, hold, and return, so over
                    // 1500 ms the confirm hint flashes green and ends in its original colour.
                    ObjectAnimator.ofObject(
                        binding.textFirst,
                        "textColor",
                        ArgbEvaluator(),
                        colorFrom,
                        colorTo,
                        colorTo,
                        colorFrom
                    ).apply {
                        duration = 1500
                        start()
                    }
                    clearOtpAfterDelay()
                    NativeAdManager2.logEvent("temp_code_entered")
                } else if (firstPasscode == passcode) {
                    // Confirmed passcode
                    PreferenceStore.putString("password", passcode)
                    // The toast's format string receives the saved passcode itself.
                    AppUtils.showShortToastText(this@PianoActivity, getString(R.string.passcode_saved, passcode))
                    launchMainAndFinish()
                    NativeAdManager2.logEvent("code_setup_success")
                } else {
                    // Mismatch
                    firstPasscode = null
                    clearOtpAfterDelay()
                    binding.textFirst.setText(R.string.passcode_mismatch_hint)
                    AppUtils.showShortToastText(this@PianoActivity, getString(R.string.passcode_mismatch))
                    NativeAdManager2.logEvent("temp_code_incorrect")
                }
            }
        })
        binding.imageSecond.setImageResource(R.drawable.ic_cloud)
        binding.imageSecond.setOnClickListener {
            LoaderDialogs.showCloudSheet(this)
        }
        // The cloud sheet opens at once on setup, and the imageSecond button can reopen it.
        LoaderDialogs.showCloudSheet(this)
        if (!skipFingerprint)
            startFingerprintListener()
    }

    private fun showPasscodeUnlock() {
        // Unlock hides the setup prompts and the backspace and shows imageFirst instead.
        NativeAdManager.loadNative(this, binding.frameSecondary, "pianoBottom")
        binding.imageFirst.visibility = View.VISIBLE
        binding.textFirst.visibility = View.GONE
        binding.imageThird.visibility = View.GONE
        binding.textSecond.visibility = View.GONE
        // Read once when the listener is installed; showIntroStep only reaches this path when the
        // value is non-empty.
        val savedPassword = PreferenceStore.getString("password", null)
        binding.otpInput.setOtpListener(object : OtpListener {
            override fun onOtpEntered(passcode: String) {
                // A wrong code just clears the input after the delay; there is no attempt counter.
                if (passcode == savedPassword) {
                    // Log the first successful unlock once
                    if (PreferenceStore.getBoolean("isFirstUnlock", true)) {
                        PreferenceStore.putBoolean("isFirstUnlock", false)
                        NativeAdManager2.logEvent("first_unlock_success")
                    }
                    launchMainAndFinish()
                } else if (passcode == "112233") {
                    // Fixed code opens the trouble logging screen
                    val intent = Intent(this@PianoActivity, TroubleLoggingActivity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    clearOtpAfterDelay()
                }
            }
        })
        binding.imageSecond.setOnClickListener {
            showOptionsMenu(it)
        }
        startFingerprintListener()
    }

    private fun startFingerprintListener() {
        // Returns silently unless the "isFinger" preference is on and the authenticator reports
        // hardware availability.
        if (!PreferenceStore.getBoolean("isFinger", false)) return
        val fingerprintAuthenticator = FingerprintAuthenticator(this, null)
        if (!fingerprintAuthenticator.isAvailable()) return
        fingerprintAuthenticator.listen(10) {
            AppLogger.log("Fingerprint unlock success")
            launchMainAndFinish()
        }
        // Ties start and stop to onStart and onStop. An observer added to an already started
        // lifecycle receives onStart right away, so listening begins immediately. Each call
        // creates another authenticator and observer.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                fingerprintAuthenticator.start()
            }

            override fun onStop(owner: LifecycleOwner) {
                fingerprintAuthenticator.stop()
            }
        })
    }

    /**
     * Also called from onCreate with step 0. The target follows from the step and stored prefs.
     * Example: step 1 with a language saved but no password gives "introFragmentTag". Step 2 gives
     * null and therefore the PIN screen.
     */
    override fun showIntroStep(step: Int) {
        val fragmentManager = supportFragmentManager
        val existingFragment = findExistingIntroFragment(fragmentManager)

        // Fast path: Step 0 with existing fragment - just show container
        if (step == 0 && existingFragment != null) {
            binding.fragmentContainer.visibility = View.VISIBLE
            return
        }

        // Compute target fragment tag
        val targetTag: String? = when {
            step < 1 && PreferenceStore.getString("language", null) == null -> "languageFragmentTag"
            step < 2 && PreferenceStore.getString("password", null).isNullOrEmpty() -> "introFragmentTag"
            else -> null
        }

        if (targetTag != null) {
            // Setup system bars for intro flow
            val bgColor = MaterialColors.getColor(binding.root, android.R.attr.statusBarColor)
            AppUtils.setStatusBarColor2(this, bgColor)
            AppUtils.setNavigationBarColor2(this, bgColor)
            setSystemBarsAppearance(this, !ThemeHelper.isDarkMode(this))

            binding.fragmentContainer.visibility = View.VISIBLE

            // Check if target fragment already exists
            val existingTarget = fragmentManager.findFragmentByTag(targetTag)
            // Returns early when the wanted fragment is already present, so a repeat call adds no
            // duplicate.
            if (existingTarget != null) {
                return // Already showing correct fragment, no transition needed
            }

            // Create new fragment with appropriate tag
            val fragment: Fragment =
                if (targetTag == "languageFragmentTag")
                    LanguagePickerFragment()
                else
                    IntroFragment()

            // If we have an existing fragment to transition from, use animated transition
            if (existingFragment != null) {
                // The shared-axis animation is used only when replacing a previous intro fragment;
                // a first show is a plain add.
                fragment.enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).apply {
                    addTarget(R.id.imageView)
                    addTarget(R.id.tabSecondImage)
                    addTarget(R.id.titleText)
                }
                fragmentManager.beginTransaction()
                    .replace(R.id.fragmentContainer, fragment, targetTag)
                    .commit()
            } else {
                // No existing fragment - simple add without animation
                fragmentManager.beginTransaction()
                    .add(R.id.fragmentContainer, fragment, targetTag)
                    .commit()
            }
        } else {
            // No intro fragment needed - remove existing if present
            existingFragment?.let {
                // Removes whichever intro fragment was found before switching to the PIN screen.
                fragmentManager.beginTransaction().remove(it).commit()
            }

            if (binding.fragmentContainer.isVisible) {
                InputLayoutUtil.hideLayout(binding.fragmentContainer)
            }

            // Restore the dark system bars
            val primaryDark = "#1c222e".toColorInt()
            AppUtils.setStatusBarColor2(this, primaryDark)
            AppUtils.setNavigationBarColor2(this, Color.BLACK)
            setSystemBarsAppearance(this, false)

            // Show appropriate PIN screen
            val savedPassword = PreferenceStore.getString("password", null)
            // A null or empty stored password means no code exists yet, so setup runs.
            if (savedPassword.isNullOrEmpty()) {
                showPasscodeSetup()
            } else {
                showPasscodeUnlock()
            }
        }
    }

    private fun showOptionsMenu(view: View) {
        // The menu has a single item, so any click opens the trouble logging screen and finishes
        // this one.
        val popup = PopupMenu(this, view)
        val title = getString(R.string.trouble_logging)
        popup.menu.add(title)
        popup.setOnMenuItemClickListener { menuItem ->
            val intent = Intent(this, TroubleLoggingActivity::class.java)
            startActivity(intent)
            finish()
            true
        }
        popup.show()
    }

    private fun handleLaunchIntent(isRestart: Boolean) {
        // Direct launches (hidden apps or browser) skip the loading dialog
        val isDirectLaunch = intent.action == "android.intent.action.ACTION_SHOW_HIDDEN_APPS" ||
                intent.component?.className == "com.piano.LaunchHiddenAppsActivity" ||
                intent.component?.className == "com.piano.LaunchBrowserActivity" ||
                intent.action == "android.intent.action.ACTION_START_BROWSER"

        if (!isDirectLaunch) {
            // "fromLockAgain" launches show an interstitial. Other fresh launches show the loading
            // dialog and start the fingerprint listener from its callback.
            if (isRestart) {
                InterstitialHelper.showInterstitial(this)
            } else {
                skipFingerprint = true
                LoaderDialogs.showLoadingDialog(this) {
                    startFingerprintListener()
                }
            }
        } else if (!PreferenceStore.getBoolean("isPasswordHintShowed", false)) {
            // Show password hint toast once for direct launches (without loading dialog)
            PreferenceStore.putBoolean("isPasswordHintShowed", true)
            lifecycleScope.launch {
                delay(800)
                AppUtils.showShortToast(this@PianoActivity, R.string.password_hint)
            }
        }
    }

    private fun launchMainAndFinish() {
        val mainIntent = Intent(this, MALMainLauncher::class.java)

        // One-shot flag: it is consumed here, so only the next unlock clears the top.
        if (PreferenceStore.getBoolean("isNeedToClearTop", false)){
            PreferenceStore.putBoolean("isNeedToClearTop", false)
            mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        when {
            // The hidden-apps action hands control back through AppBridge without starting the
            // main launcher.
            intent.action == "android.intent.action.ACTION_SHOW_HIDDEN_APPS" -> {
                AppBridge.returnToAllApps()
            }

            intent.component?.className == "com.piano.LaunchHiddenAppsActivity" -> {
                // startActivities puts the main launcher under the target, so going back from
                // hidden apps or the browser lands in the vault.
                startActivities(arrayOf(mainIntent, Intent(this, HiddenAppsActivity::class.java)))
            }

            intent.component?.className == "com.piano.LaunchBrowserActivity" ||
                    intent.action == "android.intent.action.ACTION_START_BROWSER" -> {
                startActivities(arrayOf(mainIntent, Intent(this, MainBrowserActivity::class.java)))
            }

            else -> {
                startActivity(mainIntent)
            }
        }

        // Only for the hidden-apps action is the whole task removed; other routes just finish this
        // activity.
        if (intent.action == "android.intent.action.ACTION_SHOW_HIDDEN_APPS") {
            finishAndRemoveTask()
        } else {
            finish()
        }
    }

    //function to start home launcher
    private fun FragmentActivity.startHomeScreen() {
        // The finally block finishes this activity even when no home activity can be started.
        try {
            val homeIntent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
            }
            startActivity(homeIntent)
            overridePendingTransition(0, 0)
        } catch (e: Exception) {
            AppLogger.error(e, "Start home failed")
        } finally {
            this@PianoActivity.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bar colours are set before super.onCreate and again in showIntroStep once the intro or
        // PIN path is known.
        val bgColor = "#1c222e".toColorInt()
        AppUtils.setStatusBarColor2(this, bgColor)
        AppUtils.setNavigationBarColor2(this, Color.BLACK)
        setSystemBarsAppearance(this, false)
        super.onCreate(savedInstanceState)

        // Read once here; it decides both the interstitial in handleLaunchIntent and the back
        // behaviour below.
        val isRestart = intent.getBooleanExtra("fromLockAgain", false)

        // Only on a fresh start, not after recreation
        if (savedInstanceState == null) {
            handleLaunchIntent(isRestart)
        }

        binding = VaultPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow setContentView, since showIntroStep reads the binding and the fragment
        // container.
        showIntroStep(0)
        binding.pianoSecondary.setSoundPollMaxStream(10)
        binding.pianoSecondary.setPianoListener(object : PianoListener {
            override fun onKeyPressed(
                type: Piano.KeyType?,
                voice: Piano.KeyAction?,
                keyCode: Int,
                scanCode: Int,
                key: PianoKey
            ) {
                // Only the press event adds a digit, and the length check stops input once
                // otpInput is full.
                if(key.isPressed)
                    if (binding.otpInput.otp.length < binding.otpInput.length)
                        binding.otpInput.setOTP(key.customKeyPosition)
            }

            override fun onKeyReleased() {
            }

        })
        // Applies one sound state to both piano views and the toggle icon.
        val updateVolume: (Boolean) -> Unit = {
            binding.pianoSecondary.setSoundEnabled(it)
            binding.pianoPrimary.setSoundEnabled(it)
            binding.imageFourth.setImageResource(if (it) R.drawable.ic_sound_on else R.drawable.ic_sound_off)
        }
        updateVolume(PreferenceStore.getBoolean("isPianoSoundEnabled", true))
        binding.imageFourth.setOnClickListener {
            // The default is true, so the first tap turns sound off.
            val isPianoSoundEnabled = !PreferenceStore.getBoolean("isPianoSoundEnabled", true)
            PreferenceStore.putBoolean("isPianoSoundEnabled", isPianoSoundEnabled)
            updateVolume(isPianoSoundEnabled)
        }

        // A re-lock launch sends the user to the home screen instead of back into the app beneath.
        onBackPressedDispatcher.addCallback {
            if (isRestart) {
                this@PianoActivity.startHomeScreen()
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        if (::binding.isInitialized) {
            // Releases the piano's sound resources only if onCreate got as far as inflating the
            // binding.
            binding.pianoSecondary.release()
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (::binding.isInitialized) {
            val keyDigit = event.keyCode
            // parseDigit gives null for non-digit keys, which then fall through to the delete
            // check.
            val digitInput = KeyboardHelper.parseDigit(event)

            when {
                digitInput != null -> {
                    val maxLength = binding.otpInput.length
                    val current = binding.otpInput.otp

                    if (current.length < maxLength) {
                        binding.otpInput.setOTP(digitInput.toString())
                    }
                }

                keyDigit == KeyEvent.KEYCODE_DEL -> {
                    binding.otpInput.deleteLastDigit()
                }
            }
        }
        // Digits are handled above and the event still goes to super.
        return super.onKeyDown(keyCode, event) // always propagate event
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Carry over the new launch's action and component
        this.intent.action = intent.action
        this.intent.component = intent.component
    }

}
