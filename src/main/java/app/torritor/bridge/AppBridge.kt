/*
 * Static helpers the launcher calls to hide and unhide apps, recognise the app's own activities,
 * and show its onboarding dialogs. Hidden apps are stored as a set of string keys in
 * HiddenAppsRepository. setAppHidden rewrites the whole set, asking for confirmation first when
 * hiding. isHiddenItem checks items against a set from getHiddenApps, and collectHiddenApps reruns
 * a callback whenever the stored set changes. Each dialog helper builds a themed
 * MaterialAlertDialog: a success dialog whose button stays locked for three seconds, a gesture
 * dialog that reacts to a two-finger downward drag, and a looping hint video.
 */
package app.torritor.bridge

import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.torritor.TorritorApp
import preferences.collectIn
import resources.ThemeRes
import com.android.launcher3.LauncherAppState
import com.android.launcher3.LauncherState
import piano.vault.hide.photos.videos.privacy.R
import com.android.launcher3.model.data.ItemInfo
import com.android.launcher3.util.ComponentKey
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import hiddenapps.HiddenAppsRepository
import flags.LauncherFlags

object AppBridge {

    /**
     * Exact, fully qualified class names of the app's own activities. A renamed or moved class
     * stops matching.
     */
    private val HIDDEN_ACTIVITY_CLASSES = hashSetOf(
        "com.piano.LaunchBrowserActivity",
        "piano.vault.hide.photos.videos.privacy.launcher.StartHomeSettingsActivity",
        "app.torritor.ui.preferences.PreferenceActivity",
        "com.piano.LaunchHiddenAppsActivity",
    )


    /**
     * Hiding waits for the user to confirm, while unhiding applies at once. The try only covers
     * building and showing the dialog, because the coroutine's work runs later, outside it.
     */
    fun setAppHidden(context: Context, hiddenAppKey: String, unhide: Boolean) {
        try {
            // The key should have the form isHiddenItem builds. Adding a key that is already
            // present, or removing one that is absent, leaves the set as it was, but it is still
            // written back and the toast still shows.
            val onClickOk: () -> Unit = {
                CoroutineScope(Dispatchers.Main).launch {
                    val hiddenAppsRepository = HiddenAppsRepository.instance.get(context)
                    // toMutableSet always returns a new set, so the edit happens on a copy that
                    // replaces the stored set as a whole.
                    val newSet = hiddenAppsRepository.getHiddenApps().toMutableSet()
                    if (unhide) {
                        newSet.remove(hiddenAppKey)
                    } else {
                        newSet.add(hiddenAppKey)
                    }
                    HiddenAppsRepository.setHiddenApps(context, newSet)
                    Toast.makeText(
                        context,
                        context.getString(if (unhide) R.string.unhide_app_successfully else R.string.hide_app_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            if (unhide) {
                onClickOk()
            } else {
                confirmHideApp(context, onClickOk)
            }
        } catch (_: Exception) {

        }
    }

    private fun confirmHideApp(
        context: Context,
        onClickOk: () -> Unit,
    ) {
        // Shadows the parameter so the builder gets the dialog theme layered over the caller's
        // context.
        val context = ContextThemeWrapper(context, ThemeRes.dialogTheme)
        MaterialAlertDialogBuilder(context)
            .setTitle("Hide App")
            .setMessage("Are you sure you want hide selected app?")
            .setPositiveButton("Hide") { _, _ ->
                onClickOk()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    fun openHiddenAppsSettings(context: Context) {
        // The intent is resolved by its action string alone. If nothing handles it, startActivity
        // throws ActivityNotFoundException, which this method does not catch.
        val intent = Intent("android.intent.action.ACTION_SHOW_HIDDEN_APPS")
        context.startActivity(intent)
    }

    /**
     * Returns a fresh copy, so callers can change it without touching the stored set.
     */
    fun getHiddenApps(context: Context): MutableSet<String> {
        val hiddenAppsRepository = HiddenAppsRepository.instance.get(context)
        return hiddenAppsRepository.getHiddenApps().toMutableSet()
    }

    /**
     * Builds the key as the flattened component, then '#', then the user's hashCode. For example,
     * com.example/com.example.Main with a user whose hashCode is 0 gives
     * "com.example/com.example.Main#0". Items without a target component are never reported as
     * hidden.
     */
    fun isHiddenItem(hiddenList: Set<String>, item: ItemInfo): Boolean {
        val component = item.targetComponent ?: return false
        return hiddenList.contains(component.flattenToString() + "#" + item.user.hashCode())
    }

    fun isHiddenActivity(item: ItemInfo): Boolean {
        // A null class name makes contains return false, and any exception while reading the
        // component also gives false.
        return try {
            HIDDEN_ACTIVITY_CLASSES.contains(item.targetComponent?.className)
        } catch (e: Exception) {
            false
        }
    }
    fun isPianoActivity(item: ItemInfo): Boolean {
        return try {
            item.targetComponent?.className ==
                    "piano.vault.hide.photos.videos.privacy.player.playerView.PianoActivity"
        } catch (_: Exception) {
            false
        }
    }

    /**
     * An explicit component in this app's own package, so resolving it does not depend on intent
     * filters.
     */
    fun openHiddenAppsActivity(context: Context) {
        val componentName = ComponentName(
            context.packageName,
            "piano.vault.hide.photos.videos.privacy.locker.launcher.HiddenAppsActivity"
        )

        val intent = Intent().apply {
            component = componentName
        }
        context.startActivity(intent)
    }

    /**
     * The flag is set before the state change, so it stays true even when the transition throws.
     * Any exception, such as a launcher instance that was never created, only shows a toast
     * through the application context.
     */
    fun returnToAllApps() {
        LauncherFlags.setReturnToAllApps(true)
        try {
            LauncherAppState.getInstanceNoCreate().launcher.stateManager.goToState(
                LauncherState.ALL_APPS
            )
        } catch (e: Exception) {
            Toast.makeText(TorritorApp.context, "Please restart app", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The dialog is not cancelable, so it closes only through its two buttons. Each button
     * dismisses it and so triggers onDismissListener. The layout is inflated with the caller's
     * context rather than successContext, so its views use the caller's theme.
     */
    fun showSetSuccessDialog(
        context: Context,
        scope: CoroutineScope,
        onDismissListener: DialogInterface.OnDismissListener,
    ) {

        val successContext = ContextThemeWrapper(context, ThemeRes.successTheme)
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_laucher_set_success, null)
        val dialog = MaterialAlertDialogBuilder(successContext)
            .setView(dialogView)
            .setCancelable(false)
            .create()
        val buttonOk = dialogView.findViewById<MaterialButton>(R.id.btThanks)

        // The countdown starts on show, not on create, so all three seconds pass while the dialog
        // is visible.
        dialog.setOnShowListener {
            startButtonCountdown(buttonOk, scope, it)
        }

        dialog.setOnDismissListener(onDismissListener)

        buttonOk.setOnClickListener { onDismissClick(dialog, it) }

        dialogView.findViewById<View>(R.id.tvRestore).setOnClickListener { onRestoreClick(dialog, context, it) }
        dialog.show()
    }


    /**
     * For a label "OK", the button shows "OK(3)", "OK(2)" and "OK(1)" for one second each, then
     * "OK" again and becomes enabled. It runs in the caller's scope, so cancelling that scope
     * stops the countdown where it is.
     */
    private fun startButtonCountdown(
        buttonOk: MaterialButton,
        lifecycleCoroutineScope: CoroutineScope,
        it: DialogInterface
    ) {
        buttonOk.isEnabled = false
        val buttonText = buttonOk.text.toString()
        lifecycleCoroutineScope.launch {

            for (i in 3 downTo 1) {
                buttonOk.text = "${buttonText}($i)"
                delay(1000)
            }
            buttonOk.text = buttonText
            buttonOk.isEnabled = true
        }
    }

    private fun onDismissClick(
        dialog: AlertDialog,
        it: android.view.View
    ) {
        dialog.dismiss()
    }

    private fun onRestoreClick(
        dialog: AlertDialog,
        context: Context,
        it: android.view.View
    ) {
        // The dialog is dismissed first so its dismiss listener runs before the home settings
        // screen opens. FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an
        // activity.
        dialog.dismiss()
        FirebaseAnalytics.getInstance(context).logEvent("launcher_set_dialog_restore_click", null)
        context.startActivity(
            Intent(android.provider.Settings.ACTION_HOME_SETTINGS)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * A transparent window with a 0.75 dim leaves only the layout's own artwork visible. The
     * dialog cannot be cancelled by back press or an outside touch, so it closes only through the
     * cancel button or the drag gesture. Either way onDismiss runs through the dismiss listener.
     */
    fun showSwipeUpGestureDialog(
        context: Context,
        onDismiss: () -> Unit
    ) {
        val iContext = ContextThemeWrapper(context, ThemeRes.dialogTheme)
        val dialog = MaterialAlertDialogBuilder(iContext)
            .create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.window?.setDimAmount(0.75f)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val dialogView =
            LayoutInflater.from(iContext).inflate(R.layout.dialog_swipe_up_gesture, null)
        dialog.setView(dialogView)
        dialog.setOnDismissListener { onGestureDialogDismissed(onDismiss, it) }
        dialog.show()

        dialogView.findViewById<View>(R.id.btCancel).setOnClickListener { onCancelClick(dialog, it) }

        // Mutable boxes shared by the touch lambda and onSwipeTouch, so state survives from one
        // touch event to the next. mode switches between NONE and DRAG.
        val startY = Ref.FloatRef()
        val stopY = Ref.FloatRef()
        val NONE = 0
        val DRAG = 1
        val mode = Ref.IntRef().apply { element = NONE }
        dialogView.setOnTouchListener { v, event ->
            onSwipeTouch(
                mode,
                NONE,
                startY,
                DRAG,
                stopY,
                dialog,
                context,
                v,
                event
            )
        }
    }

    /**
     * Returns true for every event so this view receives the whole gesture. Only the first
     * pointer's Y is tracked, and only while a second finger is down.
     */
    private fun onSwipeTouch(
        mode: Ref.IntRef,
        NONE: Int,
        startY: Ref.FloatRef,
        DRAG: Int,
        stopY: Ref.FloatRef,
        dialog: AlertDialog,
        context: Context,
        v: android.view.View,
        event: android.view.MotionEvent
    ): Boolean {
        when (event.action and android.view.MotionEvent.ACTION_MASK) {
            android.view.MotionEvent.ACTION_POINTER_DOWN -> {
                // Двумя пальцами
                mode.element = DRAG
                startY.element = event.getY(0)
            }

            android.view.MotionEvent.ACTION_MOVE -> if (mode.element == DRAG) {
                stopY.element = event.getY(0)
            }

            android.view.MotionEvent.ACTION_POINTER_UP -> {
                mode.element = NONE
                // The two checks together mean stop minus start is over 100 pixels, which is
                // downward movement in view coordinates. For example, start 200 and stop 350 gives
                // 150, which is over 100, so the dialog closes and the hidden apps screen opens.
                // Start 350 and stop 200 is ignored.
                if (abs(startY.element - stopY.element) > 100 && startY.element < stopY.element) {
                    dialog.dismiss()
                    openHiddenAppsSettings(context)
                }
                mode.element = NONE
            }
        }
        return true
    }

    fun onGestureDialogDismissed(
        onDismiss: () -> Unit,
        it: DialogInterface
    ) {
        onDismiss()
    }

    fun onCancelClick(
        dialog: AlertDialog,
        it: android.view.View
    ) {
        dialog.dismiss()
    }

    fun showSwipeUpHintVideo(
        context: Context,
    ) {

        val iContext = ContextThemeWrapper(context, ThemeRes.hintTheme)
        val dialogView = LayoutInflater.from(iContext).inflate(R.layout.dialog_swipe_up_hint, null)

        // The player is created per call and released only by the lifecycle observer below.
        val player = ExoPlayer.Builder(iContext).build()

        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.swipe_up_hidden_app)

        val mediaItem = MediaItem.fromUri(uri)

        player.setMediaItem(mediaItem)
        // REPEAT_MODE_ONE loops the single raw clip until the dialog is destroyed.
        player.repeatMode = Player.REPEAT_MODE_ONE
        val dialog = MaterialAlertDialogBuilder(iContext)
            .setView(dialogView)
            .show()
        val playerView = dialogView.findViewById<PlayerView>(R.id.playerView)
        playerView.player = player
        player.prepare()
        player.play()
        player.playWhenReady = true
        playerView.showController()
        // When the dialog's lifecycle reaches destroy, the player is released so it does not keep
        // decoding after the dialog closes.
        dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                player.release()
            }
        })
        dialogView.findViewById<View>(R.id.btClose).setOnClickListener { onCloseClick(dialog, it) }
        dialog.show()
    }

    private fun onCloseClick(
        dialog: AlertDialog,
        it: android.view.View
    ) {
        dialog.dismiss()
    }

    /**
     * Collection runs in the owner's lifecycleScope, so it stops when the owner is destroyed. The
     * callback receives no data, so callers re-read the set, for example through getHiddenApps.
     */
    fun collectHiddenApps(context: Context, lifecycleOwner: androidx.lifecycle.LifecycleOwner, callback: () -> Unit) {
        lifecycleOwner.lifecycleScope.launch {
            val hiddenAppsRepository = HiddenAppsRepository.instance.get(context)
            collectIn(hiddenAppsRepository.getHiddenAppsFlow(), this) {
                callback()
            }
        }
    }
    /**
     * If the key does not parse, fromString's null result fails at !!. That exception, like one
     * from startActivity, is caught and shown as a toast. No FLAG_ACTIVITY_NEW_TASK is added, so
     * the start relies on what the given context allows.
     */
    fun launchActivityFromKey(context: Context, key: String) {
        try {
            val i = Intent()
            val componentKey = ComponentKey.fromString(key)
            i.setComponent(componentKey!!.componentName)
            context.startActivity(i)
        } catch (ignored: Exception) {
            Toast.makeText(
                context,
                "Error! please try later",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

}
