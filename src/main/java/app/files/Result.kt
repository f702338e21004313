/*
 * Sealed set of states a file operation reports: Count carries progress and Success an untyped
 * payload.
 */
package app.files

sealed class Result {
    object Idle : Result()
    object Started : Result()
    object Stopped : Result()

    data class Count(val current: Int, val total: Int) : Result()
    object Empty : Result()
    data class Success(val data:Any?) : Result()
}
