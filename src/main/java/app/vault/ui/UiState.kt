/*
 * Models a screen's load as loading, as success carrying any data, or as error carrying the thrown
 * cause.
 */
package app.vault.ui

internal sealed class UiState {
    object LoadingState : UiState()

    internal data class SuccessState(val data: Any?) : UiState() {
        override fun toString(): String = "Success(data=$data)"
    }

    internal data class ErrorState(val throwable: Throwable) : UiState() {
        override fun toString(): String = "Error(throwable=$throwable)"
    }
}
