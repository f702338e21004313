/*
 * Runs permission requests for a PermissionBuilder: each request method stores the builder and
 * task, then starts one of four Activity Result launchers. Normal permissions come back as a map
 * and are sorted into the builder's granted, denied and permanently denied sets. A single runtime
 * or settings-screen permission comes back as a yes or no. Each result either ends the task or
 * passes the denied permissions to the builder's rationale callback or, through
 * task.deniedScope(), to its denied callback. Returning from the app's details screen calls
 * task.retry instead.
 */
package app.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import permissions.PermissionUtils

/**
 * A fragment without a view that asks through the Activity Result API and hands each answer back
 * to the step that asked.
 */
class InvisibleFragment : Fragment() {
    /**
     * Every request method sets these before launching, so each result callback reads the builder
     * and task of the latest request.
     */
    private lateinit var builder: PermissionBuilder
    private lateinit var task: PermissionTask

    /** The special permission asked for by the running step. */
    private var specialPermission: String = ""

    /**
     * The launchers are field initializers, so they are registered while the fragment is
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val requestNormalLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantResults ->
            onRequestNormalResult(grantResults)
        }

    /**
     * The rationale check runs after the answer arrives. It is false after a permanent denial,
     * which routes the refusal to the denied callback instead of the rationale callback.
     */
    private val requestRuntimeLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            onRequestSpecialResult(granted, shouldShowRequestPermissionRationale(specialPermission))
        }

    private val requestSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // These settings screens return no answer, so the grant is read again on return.
            // All-files access exists only from API 30, and any other permission is read as
            // install-unknown-apps.
            val granted = when (specialPermission) {
                Manifest.permission.MANAGE_EXTERNAL_STORAGE ->
                    Build.VERSION.SDK_INT >= 30 && Environment.isExternalStorageManager()
                else -> requireContext().packageManager.canRequestPackageInstalls()
            }
            // canExplain is true here, so a refusal goes only to the rationale callback, or ends
            // the step when there is none.
            onRequestSpecialResult(granted, true)
        }

    private val forwardToSettingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A copy of forwardPermissions is passed, so later changes to the builder's list don't
            // reach the retried task.
            task.retry(ArrayList(builder.forwardPermissions))
        }

    fun requestNow(builder: PermissionBuilder, permissions: Collection<String>, task: PermissionTask) {
        this.builder = builder
        this.task = task
        requestNormalLauncher.launch(permissions.toTypedArray())
    }

    fun requestRuntimeNow(builder: PermissionBuilder, permission: String, task: PermissionTask) {
        this.builder = builder
        this.task = task
        specialPermission = permission
        requestRuntimeLauncher.launch(permission)
    }

    fun requestSettingNow(builder: PermissionBuilder, permission: String, task: PermissionTask) {
        this.builder = builder
        this.task = task
        specialPermission = permission
        // Only MANAGE_EXTERNAL_STORAGE opens the all-files screen; every other permission opens
        // the unknown-sources screen, matching how the result is read on return.
        val action = if (permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        else
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
        requestSettingLauncher.launch(Intent(action, Uri.parse("package:" + requireContext().packageName)))
    }

    fun forwardToSettings(builder: PermissionBuilder, task: PermissionTask) {
        this.builder = builder
        this.task = task
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", requireContext().packageName, null))
        forwardToSettingsLauncher.launch(intent)
    }

    /**
     * Granted permissions are recorded; denied ones that may still be explained go to the
     * rationale callback, the others to the denied callback. Without a callback to ask, the step
     * ends.
     */
    private fun onRequestNormalResult(grantResults: Map<String, Boolean>) {
        val rationaleList: MutableList<String> = ArrayList()
        val forwardList: MutableList<String> = ArrayList()
        // For {CAMERA=true, READ_CONTACTS=false}, where contacts may still be explained: CAMERA
        // goes to alreadyGranted and leaves both denied sets. READ_CONTACTS goes to rationaleList
        // and deniedPermissions.
        for ((permission, granted) in grantResults) {
            if (granted) {
                builder.alreadyGranted.add(permission)
                builder.deniedPermissions.remove(permission)
                builder.permanentDeniedPermissions.remove(permission)
            } else if (shouldShowRequestPermissionRationale(permission)) {
                rationaleList.add(permission)
                builder.deniedPermissions.add(permission)
            } else {
                forwardList.add(permission)
                builder.permanentDeniedPermissions.add(permission)
                builder.deniedPermissions.remove(permission)
            }
        }
        // A permission granted meanwhile (e.g. one of its group) no longer counts as denied.
        val denied: MutableList<String> = ArrayList(builder.deniedPermissions)
        denied.addAll(builder.permanentDeniedPermissions)
        for (permission in denied) {
            if (PermissionUtils.isGranted(requireContext(), permission)) {
                builder.deniedPermissions.remove(permission)
                builder.permanentDeniedPermissions.remove(permission)
                builder.alreadyGranted.add(permission)
            }
        }
        // This check comes first: once everything the builder asked for is granted, no callback
        // runs, even if some permissions were refused in this round.
        if (builder.alreadyGranted.containsAll(builder.permissions)) {
            task.finish()
        } else if (builder.callback != null && rationaleList.isNotEmpty()) {
            // Permanent denials from this round are kept, so that after the rationale round the
            // denied callback still fires, even if that round adds none.
            builder.tempPermanentDeniedPermissions.addAll(forwardList)
            builder.callback!!.onRequest(task.requestCode(), rationaleList)
        } else if (builder.deniedCallback != null &&
            (forwardList.isNotEmpty() || builder.tempPermanentDeniedPermissions.isNotEmpty())
        ) {
            builder.tempPermanentDeniedPermissions.clear()
            // The whole permanently denied set is passed, not just this round's forwardList.
            builder.deniedCallback!!.onDenied(task.deniedScope(), ArrayList(builder.permanentDeniedPermissions))
        } else {
            task.finish()
        }
    }

    /**
     * Same order of checks as a normal result, for one permission: a grant ends the task,
     * canExplain chooses between the rationale and denied callbacks, and a missing callback ends
     * the step.
     */
    private fun onRequestSpecialResult(granted: Boolean, canExplain: Boolean) {
        val permission = specialPermission
        if (granted) {
            task.finish()
        } else if (builder.callback != null && canExplain) {
            builder.callback!!.onRequest(task.requestCode(), mutableListOf(permission))
        } else if (builder.deniedCallback != null && !canExplain) {
            builder.deniedCallback!!.onDenied(task.deniedScope(), mutableListOf(permission))
        } else {
            task.finish()
        }
    }
}
