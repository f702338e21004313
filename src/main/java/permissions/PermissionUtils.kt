/*
 * Static shortcuts over PermissionX. isGranted and hasPermission return the same
 * PermissionX.isGranted answer, and each splitterOf builds a PermissionSplitter from an activity
 * or a fragment.
 */
package permissions

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

object PermissionUtils {
    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean = PermissionX.isGranted(context, permission)

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean = isGranted(context, permission)

    @JvmStatic
    fun splitterOf(activity: FragmentActivity): PermissionSplitter = PermissionSplitter(activity)

    @JvmStatic
    fun splitterOf(fragment: Fragment): PermissionSplitter = PermissionSplitter(fragment)
}
