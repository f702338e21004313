package app.delete2

/**
 * State of a long file operation (import, export, delete, backup, move) as its dialog shows it.
 * DISMISS is what a dialog tells its host when it closes.
 */
enum class TransferStatus {
    INIT,
    RUNNING,
    COMPLETED,
    ERROR,
    CANCELLED,
    DISMISS;

    /** Still running, so it can be cancelled. */
    fun isActive() = this == RUNNING

    /** Ended one way or another, or its dialog was closed. */
    fun isFinished() = this != INIT && this != RUNNING

    fun isCompleted() = this == COMPLETED

    fun isError() = this == ERROR
}
