package app.permission

/**
 * Represents a linked list of Request objects.
 */
class TaskQueue {
    private var head: PermissionTask? = null
    private var tail: PermissionTask? = null

    /**
     * Appends the specified Request at the end of the list.
     * @param task the PermissionTask to append
     */
    fun enqueue(task: PermissionTask) {
        if (head == null) {
            head = task
        }
        if (tail != null) {
            tail!!.nextRequest = task
        }
        tail = task
    }

    /**
     * Starts running the head request
     */
    fun runHead() {
        if (head != null) {
            head!!.requestPermission()
        }
    }
}
