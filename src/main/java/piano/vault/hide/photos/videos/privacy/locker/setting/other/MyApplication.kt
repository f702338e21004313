/*
 * Application class that prepares the process at launch. It sets theme and language from
 * PreferenceStore and registers Tink, the activity callbacks, the WebView data directory, Firebase
 * Remote Config, ads and LockController. The activity callbacks keep an ordered set of live
 * BaseActivity instances and feed selected activities into ForegroundTracker, whose process
 * lifecycle this class observes. When that lifecycle stops and later starts again, PianoActivity
 * is brought up over the top activity, unless one is already alive or the lock is bypassed. The
 * same set lets screen-capture blocking be switched on every tracked window at once.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.other

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.webkit.WebView
import ads.nativead.AdManager
import ads.nativead.NativeAdManager2
import analytics.AppAnalytics
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.torritor.TorritorApp
import callbacks.ActivityLifecycleAdapter
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import collections.ListUtil
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.ironsource.sdk.controller.ControllerActivity
import com.ironsource.sdk.controller.OpenUrlActivity
import com.unity3d.services.ads.adunit.AdUnitActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.crypto.tink.aead.AeadConfig as CryptoRegistrar
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean
import com.google.crypto.tink.streamingaead.StreamingAeadConfig as KeyRegistrar
import androidx.core.os.LocaleListCompat
import app.ixrabex.LockController
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.player.playerView.PianoActivity
import com.google.crypto.tink.mac.MacConfig as PrimitiveRegistrar
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import app.vault.ui.BaseActivity
import app.cloud.drive.ErrorReporter

class MyApplication : TorritorApp(), ConfigUpdateListener {
    /**
     * Kept in creation order and pruned on destroy, so the last element is the newest live
     * BaseActivity.
     */
    val activities = LinkedHashSet<BaseActivity>()
    /**
     * Set when the process lifecycle stops and consumed on the next start, so the lock screen is
     * launched at most once per return.
     */
    private val stoppedFlag = AtomicBoolean()

    var faceDown: Boolean = false

    override fun onCreate() {
        // Called before super.onCreate, so ON_CREATE is dispatched before any start or resume
        // event can reach the tracker.
        ForegroundTracker.init()
        super.onCreate()
        instance = this
        faceDown = PreferenceStore.getBoolean("faceDown")
        // 2 and 1 are AppCompatDelegate's night-yes and night-no modes; true is passed as the
        // fallback for isDarkTheme.
        AppCompatDelegate.setDefaultNightMode(
            if (PreferenceStore.getBoolean("isDarkTheme", true)) 2 else 1
        )
        applyLanguage()
        initCrypto()
        registerActivityCallbacks()
        observeAppLifecycle()
        setupWebViewDataDir()
        initRemoteConfig()
        AdManager.initAds(applicationContext)
        LockController.startLock()
    }

    fun applyLanguage() {
        try {
            // The stored value is parsed as language tags; any exception is logged and startup
            // continues.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(PreferenceStore.getString("language")))
        } catch (e: Exception) {
            AppLogger.logError(e, "Language apply failed")
        }
    }

    fun setupWebViewDataDir() {
        try {
            // Application.getProcessName and setDataDirectorySuffix exist only from API 28, so
            // older devices skip this step.
            if (Build.VERSION.SDK_INT >= 28) {
                // Secondary processes need their own WebView data directory.
                val processName = Application.getProcessName()
                if ("piano.vault.hide.photos.videos.privacy" != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Registers Tink's AEAD, streaming AEAD and MAC configurations so those primitives can be
     * used; an exception is reported and logged but does not stop startup.
     */
    fun initCrypto() {
        try {
            CryptoRegistrar.register()
            KeyRegistrar.register()
            PrimitiveRegistrar.register()
        } catch (e: Exception) {
            ErrorReporter.report(e)
            AppLogger.logError(e, "Crypto register error")
        }
    }

    fun registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is BaseActivity) {
                    activities.add(activity)
                    // FLAG_SECURE is applied at creation unless blockScreenShot is stored as
                    // false, since true is the fallback.
                    if (PreferenceStore.getBoolean("blockScreenShot", true)) {
                        activity.window?.addFlags(FLAG_SECURE)
                    }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is BaseActivity) {
                    activities.remove(activity)
                }
            }

            override fun onActivityStarted(activity: Activity) {
                // Each callback filters with the same isExemptActivity check, so starts match
                // stops and resumes match pauses in the tracker's counts.
                if (isExemptActivity(activity)) {
                    ForegroundTracker.getInstance().onStarted()
                }
            }

            override fun onActivityResumed(activity: Activity) {
                if (isExemptActivity(activity)) {
                    ForegroundTracker.getInstance().onResumed()
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (isExemptActivity(activity)) {
                    ForegroundTracker.getInstance().scheduleDelayedPause()
                }
            }

            override fun onActivityStopped(activity: Activity) {
                if (isExemptActivity(activity)) {
                    ForegroundTracker.getInstance().onStopped()
                }
            }
        })
    }

    fun getTopActivity(): FragmentActivity? {
        // Returns null when no BaseActivity is alive.
        return ListUtil.lastItemOrNull(activities) as FragmentActivity?
    }

    private fun isExemptActivity(activity: Activity): Boolean {
        return (activity is BaseActivity || activity is AdActivity || activity is AudienceNetworkActivity || activity is AdUnitActivity
                || activity is ControllerActivity || activity is OpenUrlActivity)
    }

    fun initRemoteConfig() {
        FirebaseApp.initializeApp(applicationContext)
        Firebase.remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // Fetched values are reused for up to 3600 seconds, one hour, before a new fetch is
            // made.
            setMinimumFetchIntervalInSeconds(3600L)
        })
        NativeAdManager2.startPreload()
    }

    private fun launchLockScreen(activity: FragmentActivity) {
        val intent = Intent(activity, PianoActivity::class.java)
        intent.putExtra("fromLockAgain", true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // REORDER_TO_FRONT brings an existing PianoActivity forward instead of creating another.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        activity.startActivity(intent)
    }

    fun setScreenCaptureBlocked(block: Boolean) {
        // Iterates over a copy so changes to activities during the loop cannot disturb it;
        // activities without a window are skipped.
        val snapshot = ArrayList(activities)
        for (activity in snapshot) {
            val window = activity.window ?: continue
            if (block) {
                window.addFlags(FLAG_SECURE)
            } else {
                window.clearFlags(FLAG_SECURE)
            }
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        AppLogger.log("Config update failed -> %s", error.message)
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        AppLogger.log("Realtime remote config update detected")
        // Restarts native ad preloading on each realtime update, as initRemoteConfig does at
        // startup.
        NativeAdManager2.startPreload()
    }

    fun observeAppLifecycle() {
        ForegroundTracker.getInstance().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                AppAnalytics.onLifecycleEvent()
            }

            override fun onStart(owner: LifecycleOwner) {
                val top = getTopActivity()

                val hasPianoActivity = activities.any { it is PianoActivity }

                // Show the lock screen again when the app returns from the background.
                if (top is BaseActivity && stoppedFlag.getAndSet(false) && !hasPianoActivity && AppAnalytics.isLockBypassed() != true) {
                    launchLockScreen(top)
                }
            }

            override fun onStop(owner: LifecycleOwner) {
                stoppedFlag.set(true)
            }
        })
    }

    companion object {
        lateinit var instance: MyApplication

        /**
         * Runs once when the class is loaded, before onCreate; loadLibrary throws
         * UnsatisfiedLinkError if the Piano native library cannot be found.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
            System.loadLibrary("Piano")
        }
    }
}
