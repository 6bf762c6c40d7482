package zendesk.conversationkit.android

/**
 * Returns the contained value if this instance represents [Result.Success] or throws the encapsulated
 * [Throwable] exception if it is [Result.Failure].
 *
 * This function is shorthand for `(this as Result.Success).value` or
 * `throw (this as Result.Failure).cause`.
 */
fun <T> Result<T>.getOrThrow(): T {
    // Rethrows the stored cause as is; adding a Result subclass makes this exhaustive `when` fail
    // to compile.
    return when (this) {
        is Result.Failure -> throw cause
        is Result.Success -> value
    }
}
