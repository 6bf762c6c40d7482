package zendesk.android.internal.network;

import zendesk.android.internal.di.SdkSettings;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): value handed to the HTTP client factory. */
public final class CacheRepository {
    private final SdkSettings settings;
    private final NetworkConfig networkConfig;

    public CacheRepository(SdkSettings settings, NetworkConfig networkConfig) {
        this.settings = settings;
        this.networkConfig = networkConfig;
    }
}
