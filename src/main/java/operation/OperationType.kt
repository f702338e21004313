package operation

/**
 * The kind of file operation that a progress dialog reports to its host.
 */
enum class OperationType {
    IMPORT,
    EXPORT,
    DELETE,
    BACKUP,
    MOVE
}
