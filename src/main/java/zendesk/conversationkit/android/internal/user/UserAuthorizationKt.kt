/*
 * Builds an Authorization header value. Bearer auth adds the token, Basic auth encodes the user id
 * and secret through OkHttp, and any other case yields an empty string.
 */
package zendesk.conversationkit.android.internal.user

import okhttp3.Credentials
import zendesk.conversationkit.android.model.User
import zendesk.conversationkit.android.model.Authentication

fun User.authorizationHeader(): String {
    return when (val authentication = this.authentication) {
        is Authentication.Bearer -> "Bearer ${authentication.token}"
        is Authentication.Basic -> Credentials.basic(id, authentication.secret)
        else -> ""
    }
}
