package viewrequest

/**
 * The request of a view target: restart runs it again when the view is attached, dispose stops it.
 */
internal interface ViewTargetRequestDelegate {
    fun restart()

    fun dispose()
}
