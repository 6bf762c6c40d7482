package zendesk.android.ui

/**
 * An SDK delegate for handling URLs.
 */
public open class DefaultUrlHandler {

    /**
     * A delegate to consume or continue system handling of the url by the SDK. The SDK will delegate to
     * this method when processing URLs.
     *
     * @return true if handled, false to continue default handling.
     */
    @SuppressWarnings("UnusedPrivateMember", "UnusedParameter")
    open fun shouldHandleUrl(url: String, urlSource: UrlSource): Boolean {
        // Reports every URL as handled, whatever the url or source; subclasses override to decide
        // per URL.
        return true
    }
}
