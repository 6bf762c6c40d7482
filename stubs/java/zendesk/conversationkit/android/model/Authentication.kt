package zendesk.conversationkit.android.model

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the ways a user authenticates. */
sealed class Authentication {
    data class Bearer(val token: String) : Authentication()

    data class Basic(val secret: String) : Authentication()

    object Unauthenticated : Authentication()
}
