/*
 * Splits requested permissions into those listed in PermissionGroups and all others, then passes
 * both sets with the host activity or fragment to a PermissionBuilder. Background location and
 * notification permissions move from the filtered set to the accepted set, depending on the device
 * SDK and the app's target SDK. LinkedHashSet keeps request order and drops duplicates.
 */
package permissions

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionBuilder
import app.vault.permission.PermissionGroups

class PermissionSplitter {
    var fragment: Fragment? = null
    var activity: FragmentActivity? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    fun splitByGroup(permissions: List<String>): PermissionBuilder {
        val accepted: MutableSet<String> = LinkedHashSet()
        val filtered: MutableSet<String> = LinkedHashSet()
        val sdk = Build.VERSION.SDK_INT
        // With the fragment constructor, activity is null, so the target SDK comes from the
        // fragment's context, and requireContext throws if the fragment is not attached.
        val targetSdk: Int =
            if (activity != null) activity!!.applicationInfo.targetSdkVersion else fragment!!.requireContext().applicationInfo.targetSdkVersion
        for (permission in permissions) {
            if (PermissionGroups.getPermissions().contains(permission)) {
                filtered.add(permission)
            } else {
                accepted.add(permission)
            }
        }
        // Example: on API 29 background location always moves to accepted; on API 30 it moves only
        // when the target SDK is below 30; on API 31 it stays filtered.
        if (filtered.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && (sdk == 29 || sdk == 30 && targetSdk < 30)) {
            filtered.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            accepted.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        // The device and the target SDK must both be at least TIRAMISU.
        if (filtered.contains(Manifest.permission.POST_NOTIFICATIONS) && sdk >= Build.VERSION_CODES.TIRAMISU && targetSdk >= Build.VERSION_CODES.TIRAMISU) {
            filtered.remove(Manifest.permission.POST_NOTIFICATIONS)
            accepted.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        return PermissionBuilder(activity, fragment, accepted, filtered)
    }
}
