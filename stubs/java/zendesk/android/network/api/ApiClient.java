package zendesk.android.network.api;

import com.squareup.moshi.Moshi;

import zendesk.android.internal.di.SdkSettings;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): client over the Retrofit service. */
public final class ApiClient {
    private final ApiService apiService;
    private final Moshi moshi;
    private final SdkSettings settings;

    public ApiClient(ApiService apiService, Moshi moshi, SdkSettings settings) {
        this.apiService = apiService;
        this.moshi = moshi;
        this.settings = settings;
    }
}
