/*
 * Checks and requests runtime permissions, and on Android R and later treats all-files access as
 * the storage permission. If every permission is already held, requestPermissions runs the granted
 * path at once. Otherwise it builds a splitter from the activity or the fragment, requests the
 * permissions split by group, and wires three callbacks for rationale, denial and the final
 * result. Those callbacks share a local isRequested flag, so the storage dialog or the extra
 * camera request happens at most once per call.
 */
package app.vault.ui

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import analytics.AppAnalytics
import app.binding.ActionCardBinding
import utils.AppUtils
import app.cloud.drive.StorageUtils
import app.cloud.drive.ThemeHelper
import app.utils.layoutInflater
import app.permission.DeniedScope
import app.permission.RationaleScope
import app.res.ResourceIdsTertiary
import base.HostActivity
import permissions.PermissionUtils
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

object PermissionHelper {
    /**
     * Chosen once, when the object loads: MANAGE_EXTERNAL_STORAGE from Android R (API 30) on, and
     * WRITE_EXTERNAL_STORAGE below it.
     */
    val storagePermission: String = if (AppUtils.isSdkAtLeast(Build.VERSION_CODES.R))
        Manifest.permission.MANAGE_EXTERNAL_STORAGE
    else
        Manifest.permission.WRITE_EXTERNAL_STORAGE

    fun hasPermissions(vararg permissions: String): Boolean {
        // An empty request counts as already granted, so requestPermissions runs the granted path
        // straight away.
        if (permissions.isEmpty()) return true
        val application = app.torritor.TorritorApp.context
        return permissions.all { permission ->
            if (AppUtils.isSdkAtLeast(
                    Build.VERSION_CODES.R
                ) && permission == storagePermission
            ) {
                // All-files access is not a normal runtime grant, so it is read from Environment
                // instead of the permission check.
                Environment.isExternalStorageManager()
            } else {
                PermissionUtils.hasPermission(
                    application, permission
                )
            }
        }
    }

    fun requestPermissions(
        activity: HostActivity?,
        f: Fragment?,
        onGranted: (() -> Unit)?,
        onDenied: (() -> Unit)?,
        vararg permissions: String
    ) {
        // Storage access lets the vault folder be made; a new install has none until it is granted.
        val granted = { if (storagePermission in permissions) StorageUtils.createBaseDirectories(); onGranted?.invoke() }
        if (hasPermissions(*permissions)) {
            granted()
        } else {
            // With neither an activity nor a fragment context there is nothing to request from, so
            // the call returns without invoking either callback.
            val context = activity ?: f?.context ?: return

            // The storage dialog applies only when storage is the sole permission asked for; for
            // example, storage plus camera goes the normal rationale route.
            val isStorage =
                permissions.size == 1 && permissions.first() == storagePermission

            // Captured and changed by the nested callbacks below, and it lives for this one
            // request only.
            var isRequested = false

            // Handle permission request results
            fun onPermissionsGranted(
                it: RationaleScope,
                denied: List<String>
            ) {
                AppAnalytics.instance.logRequest()
                if (isStorage && !isRequested) {
                    isRequested = true

                    // On the first storage rationale, the custom dialog decides whether to retry
                    // the denied list or to finish the request.
                    showRationaleDialog(context) { isOk ->
                        if (isOk) {
                            it.host().retry(denied)
                        } else {
                            it.host().finish()
                        }
                    }
                } else {
                    AppAnalytics.instance.logRequest()

                    // A denied camera permission is requested once more before explaining
                    if (!isRequested && denied.firstOrNull() == Manifest.permission.CAMERA) {
                        isRequested = true
                        it.host().requestCamera()
                    } else {
                        // Later rationales, and any first denial that is not the camera, fall back
                        // to the scope's standard prompt with app name, warning and OK texts.
                        it.showRationale(
                            denied,
                            context.getString(ResourceIdsTertiary.app_name),
                            context.getString(ResourceIdsTertiary.grant_warning),
                            context.getString(ResourceIdsTertiary.ok)
                        )
                    }
                }
            }

            fun onPermissionsDenied(
                it: DeniedScope,
                denied: List<String>
            ) {
                AppAnalytics.instance.logRequest()
                // Shows the denied permissions with a title, a settings tip and an OK label.
                it.showDenied(
                    denied,
                    context.getString(ResourceIdsTertiary.permissions_required),
                    context.getString(ResourceIdsTertiary.setting_tip),
                    context.getString(ResourceIdsTertiary.ok)
                )
            }

            fun onRationaleResult(
                allGranted: Boolean,
                granted: MutableList<String>,
                denied: MutableList<String>
            ) {
                // Only a full grant runs the granted path, which also creates the base directories
                // when storage was asked for. Any partial grant counts as a denial and shows a
                // failure toast.
                if (allGranted) {
                    granted()
                } else {
                    onDenied?.invoke()
                    AppUtils.showShortToast(
                        context,
                        ResourceIdsTertiary.permissions_verify_failed
                    )
                }
                AppAnalytics.instance.logResult()
            }

            // Request permissions with rationale
            AppAnalytics.instance.logRequest()

            // The activity is preferred when both hosts are given. Getting here with no activity
            // means f supplied a context above, so f is non-null.
            val splitter = (activity?.let {
                PermissionUtils.splitterOf(it)
            } ?: PermissionUtils.splitterOf(f!!))

            splitter.splitByGroup(permissions.toList())
                .request()
                .onRationale { it, denied ->
                    onPermissionsGranted(it, denied)
                }.onDenied { it, denied ->
                    onPermissionsDenied(it, denied)
                }.onResult { all, granted, denied ->
                    onRationaleResult(all, granted, denied)
                }
        }
    }

    fun requestFromFragment(fragment: Fragment, onGranted: (() -> Unit)? = null, onDenied: (() -> Unit)? = null, vararg permissions: String) {
        requestPermissions(null, fragment, onGranted, onDenied, *permissions)
    }

    fun requestFromActivity(activity: HostActivity, onGranted: (() -> Unit)? = null, onDenied: (() -> Unit)? = null, vararg permissions: String) {
        requestPermissions(activity, null, onGranted, onDenied, *permissions)
    }

    /**
     * Shows a themed card that cannot be cancelled, over a 0.9 dim. The icon reports false and the
     * action button reports true, each after dismissing the dialog.
     */
    fun showRationaleDialog(context: Context, onContinue: (Boolean) -> Unit) {
        val theme = ThemeHelper.wrapContext(context)

        val binding = ActionCardBinding.inflate(theme.layoutInflater)
        val dialog = MaterialAlertDialogBuilder(theme)
            .setView(binding.rootView).setCancelable(false)
            .show()

        dialog.window?.setDimAmount(0.9f)
        binding.iconFirst.setOnClickListener {
            dialog.dismiss()
            onContinue(false)
        }
        binding.actionButton.setOnClickListener {
            dialog.dismiss()
            onContinue(true)
        }
    }
}
