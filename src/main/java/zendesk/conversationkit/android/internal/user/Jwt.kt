/*
 * Reads external_id from a JWT. It takes the second dot-separated segment, base64-decodes it as
 * UTF-8 JSON and parses it into Unified with Moshi.
 */
package zendesk.conversationkit.android.internal.user

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.ByteString.Companion.decodeBase64
import zendesk.conversationkit.android.Result

/**
 * Parsed JWT
 */
internal sealed class Jwt {

    abstract val externalId: String

    @JsonClass(generateAdapter = true)
    class Unified(
        @Json(name = "external_id") override val externalId: String
    ) : Jwt()

    class JwtParser(
        private val moshi: Moshi = Moshi.Builder().build()
    ) {
        fun parse(jwt: String): Result<Jwt> {
            // Any exception here becomes a Failure instead of reaching the caller.
            return try {
                // A token without a dot throws here. A segment that fails to decode becomes an
                // empty body, which Moshi rejects.
                val jwtJsonBody = jwt.split('.')[1].decodeBase64()
                    ?.string(Charsets.UTF_8)
                    .orEmpty()
                // A JSON null body is turned into an exception by !!.
                val unified = moshi.adapter(Unified::class.java).fromJson(jwtJsonBody)!!
                Result.Success(unified)
            } catch (e: Exception) {
                Result.Failure(e)
            }
        }
    }
}
