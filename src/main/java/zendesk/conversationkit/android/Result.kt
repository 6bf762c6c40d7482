package zendesk.conversationkit.android

/**
 * Sealed, so a `when` over a result is exhaustive with only Success and Failure.
 */
sealed class Result<out T> {

    /**
     * A result of a successful operation
     */
    data class Success<out T>(val value: T) : Result<T>()

    /**
     * A result of a failed operation
     */
    data class Failure(val cause: Throwable) : Result<Nothing>() {
        init {
            // reads the message once when the failure is created
            cause.message
        }
    }
}
