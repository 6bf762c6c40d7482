/*
 * Holds the integration id, region and URI suffix for a configuration created through the builder.
 * The builder defaults the region to US and the suffix to null. Only integrationId is kept as a
 * property.
 */
package zendesk.conversationkit.android

class ConversationKitConfig private constructor(
    val integrationId: String,
    region: Region,
    remoteServiceUriSuffix: String
) {

    class Builder(private val integrationId: String) {

        private var suffix: String? = null
        private var region = Region.US

        /**
         * A suffix left null becomes an empty string through orEmpty before it reaches the
         * constructor.
         */
        fun build() = ConversationKitConfig(
            integrationId = integrationId,
            region = region,
            remoteServiceUriSuffix = suffix.orEmpty()
        )
    }

    /**
     * Region of your service
     */
    enum class Region(suffix: String) {
        US(""),
        EU(".eu-1")
    }

    companion object {

        fun builder(integrationId: String): Builder {
            return Builder(integrationId)
        }
    }
}
