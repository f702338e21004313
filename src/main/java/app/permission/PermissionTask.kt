package app.permission

/**
 * One step of a permission request. Steps are linked through [nextRequest]; the last one to finish
 * ends the request and reports the result.
 */
abstract class PermissionTask(@JvmField val builder: PermissionBuilder?) {
    var nextRequest: PermissionTask? = null

    private val rationaleScope = RationaleScope(builder!!, this)
    private val deniedScope = DeniedScope(builder!!, this)

    /** The scope handed to the rationale callback of this step. */
    fun requestCode(): RationaleScope = rationaleScope

    /** The scope handed to the denied callback of this step. */
    fun deniedScope(): DeniedScope = deniedScope

    abstract fun requestPermission()

    /** Requests the given permissions once more. */
    abstract fun onPermissionsGranted(permissions: List<String>)

    fun retry(permissions: List<String>) {
        onPermissionsGranted(permissions)
    }

    /** Runs this step again from its start. */
    fun requestCamera() {
        requestPermission()
    }

    /** Hands over to the next step, or ends the request after the last one. */
    open fun finish() {
        val next = nextRequest
        if (next != null) next.requestPermission() else builder!!.endRequest()
    }
}
