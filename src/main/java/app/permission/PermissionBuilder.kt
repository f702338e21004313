package app.permission

import android.Manifest
import android.content.DialogInterface
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.vault.permission.RationaleDialogBase
import permissions.PermissionUtils

/**
 * One permission request: the runtime permissions in [permissions], the special ones in
 * [pendingPermissions]. [request], [onRationale] and [onDenied] set it up; [onResult] starts it.
 */
class PermissionBuilder(
    activity: FragmentActivity?,
    private val fragment: Fragment?,
    @JvmField val permissions: MutableSet<String>,
    @JvmField val pendingPermissions: MutableSet<String>
) {
    private val activity: FragmentActivity = activity ?: fragment!!.requireActivity()

    /** Set by [request]: the rationale callback is asked once before the first prompt. */
    @JvmField var firstRequest = false

    /** Runtime permissions found or reported granted. */
    @JvmField val alreadyGranted: MutableSet<String> = LinkedHashSet()

    /** Special permissions counted as granted without a prompt. */
    @JvmField val grantedPermissions: MutableSet<String> = LinkedHashSet()

    /** Denied permissions the system may still ask for. */
    @JvmField val deniedPermissions: MutableSet<String> = LinkedHashSet()

    /** Denied permissions the system no longer asks for. */
    @JvmField val permanentDeniedPermissions: MutableSet<String> = LinkedHashSet()

    /** Denied permissions that were explained in the last round, to be sent to settings later. */
    @JvmField val tempPermanentDeniedPermissions: MutableSet<String> = LinkedHashSet()

    /** Permissions sent to the settings screen; asked again on return. */
    @JvmField val forwardPermissions: MutableSet<String> = LinkedHashSet()

    @JvmField var callback: RationaleCallback? = null
    @JvmField var deniedCallback: DeniedCallback? = null
    @JvmField var resultCallback: ResultCallback? = null

    fun getContext(): Context = activity

    fun sdkVersion(): Int = Build.VERSION.SDK_INT

    fun request(): PermissionBuilder {
        firstRequest = true
        return this
    }

    fun onRationale(callback: RationaleCallback): PermissionBuilder {
        this.callback = callback
        return this
    }

    fun onDenied(callback: DeniedCallback): PermissionBuilder {
        deniedCallback = callback
        return this
    }

    /** Starts the request; [callback] is told the outcome once every step has run. */
    fun onResult(callback: ResultCallback) {
        resultCallback = callback
        val queue = TaskQueue()
        queue.enqueue(MultiplePermissions(this))
        queue.enqueue(BackgroundLocationPermission(this))
        queue.enqueue(ManageStoragePermission(this))
        queue.enqueue(InstallPackagesPermission(this))
        queue.enqueue(BodySensorsBackgroundPermission(this))
        queue.runHead()
    }

    fun needsBackgroundLocation(): Boolean =
        pendingPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    fun needsBodySensorsBackground(): Boolean =
        pendingPermissions.contains(Manifest.permission.BODY_SENSORS_BACKGROUND)

    fun needsInstallPackages(): Boolean =
        pendingPermissions.contains(Manifest.permission.REQUEST_INSTALL_PACKAGES)

    fun requestPermissions(permissions: Collection<String>, task: PermissionTask) {
        getInvisibleFragment().requestNow(this, permissions, task)
    }

    fun requestBackgroundLocation(task: PermissionTask) {
        getInvisibleFragment().requestRuntimeNow(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION, task)
    }

    fun requestBodySensorsBackground(task: PermissionTask) {
        getInvisibleFragment().requestRuntimeNow(this, Manifest.permission.BODY_SENSORS_BACKGROUND, task)
    }

    fun requestManageStorage(task: PermissionTask) {
        getInvisibleFragment().requestSettingNow(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE, task)
    }

    fun requestInstallPackages(task: PermissionTask) {
        getInvisibleFragment().requestSettingNow(this, Manifest.permission.REQUEST_INSTALL_PACKAGES, task)
    }

    /**
     * Shows [dialog] for [task]: the positive button asks again ([retry]) or opens the settings
     * screen, the negative one ends the step.
     */
    fun showDialog(task: PermissionTask, retry: Boolean, dialog: RationaleDialogBase) {
        val permissions = dialog.getPermissions()
        if (permissions.isEmpty()) {
            task.finish()
            return
        }
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            dialog.dismiss()
            if (retry) task.retry(permissions) else forwardToSettings(permissions, task)
        }
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setOnClickListener {
            dialog.dismiss()
            task.finish()
        }
    }

    private fun forwardToSettings(permissions: List<String>, task: PermissionTask) {
        forwardPermissions.clear()
        forwardPermissions.addAll(permissions)
        getInvisibleFragment().forwardToSettings(this, task)
    }

    /** Called after the last step: reports the outcome and removes the invisible fragment. */
    fun endRequest() {
        val granted: MutableList<String> = ArrayList(alreadyGranted)
        granted.addAll(grantedPermissions)
        val denied: MutableList<String> = ArrayList()
        denied.addAll(deniedPermissions)
        denied.addAll(permanentDeniedPermissions)
        denied.removeAll(alreadyGranted)
        for (permission in pendingPermissions) {
            if (isSpecialGranted(permission)) granted.add(permission) else denied.add(permission)
        }
        resultCallback?.onResult(denied.isEmpty(), granted, denied)
        removeInvisibleFragment()
    }

    private fun isSpecialGranted(permission: String): Boolean = when (permission) {
        Manifest.permission.MANAGE_EXTERNAL_STORAGE ->
            Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()
        Manifest.permission.REQUEST_INSTALL_PACKAGES ->
            Build.VERSION.SDK_INT < 26 || activity.packageManager.canRequestPackageInstalls()
        Manifest.permission.POST_NOTIFICATIONS ->
            NotificationManagerCompat.from(activity).areNotificationsEnabled()
        else -> PermissionUtils.isGranted(activity, permission)
    }

    private fun getFragmentManager(): FragmentManager =
        fragment?.childFragmentManager ?: activity.supportFragmentManager

    private fun getInvisibleFragment(): InvisibleFragment {
        val fragmentManager = getFragmentManager()
        val existing = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (existing != null) return existing as InvisibleFragment
        val invisibleFragment = InvisibleFragment()
        fragmentManager.beginTransaction().add(invisibleFragment, FRAGMENT_TAG).commitNowAllowingStateLoss()
        return invisibleFragment
    }

    private fun removeInvisibleFragment() {
        val fragmentManager = getFragmentManager()
        val existing = fragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (existing != null) fragmentManager.beginTransaction().remove(existing).commitNowAllowingStateLoss()
    }

    companion object {
        private const val FRAGMENT_TAG = "InvisibleFragment"
    }
}
