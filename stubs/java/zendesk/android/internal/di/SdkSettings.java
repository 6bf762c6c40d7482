package zendesk.android.internal.di;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the SDK settings; the base URL the Retrofit client is built on. */
public final class SdkSettings {
    private final String baseUrl;

    public SdkSettings(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
