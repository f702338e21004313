/*
 * Finishes unless the builder needs install permission, builder.sdkVersion() is at least 26 and
 * the package manager cannot already request installs. In that case it calls
 * requestInstallPackages directly, or hands REQUEST_INSTALL_PACKAGES to the callback when one is
 * set.
 */
package app.permission

class InstallPackagesPermission(permissionBuilder: PermissionBuilder) :
    PermissionTask(permissionBuilder) {
    public override fun requestPermission() {
        if (builder!!.needsInstallPackages() && builder.sdkVersion() >= 26) {
            val packageManager = builder.getContext().packageManager
            if (packageManager.canRequestPackageInstalls()) finish() else if (builder.callback == null) builder.requestInstallPackages(this) else builder.callback!!.onRequest(
                requestCode(),
                mutableListOf("android.permission.REQUEST_INSTALL_PACKAGES")
            )
        } else finish()
    }

    override fun onPermissionsGranted(permissions: List<String>) {
        builder!!.requestInstallPackages(this)
    }

    companion object
}
