package zendesk.android.ui

/**
 * A registry for a UrlHandler to be provided to the SDK from the App. The Sdk will retrieve this instance
 * and delegate to it when its opening URLs.
 */
public interface UrlHandlerRegistry {
    public companion object {

        private var handler: DefaultUrlHandler? = null

        /**
         * Provides the registered handler or a default implementation.
         */
        public fun getHandler(): DefaultUrlHandler {
            // With no handler set, each call creates a new DefaultUrlHandler instead of caching
            // one.
            return handler ?: DefaultUrlHandler()
        }
    }
}
