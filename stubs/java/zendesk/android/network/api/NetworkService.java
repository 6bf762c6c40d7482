package zendesk.android.network.api;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): network service over the API client. */
public final class NetworkService {
    private final ApiClient apiClient;

    public NetworkService(ApiClient apiClient) {
        this.apiClient = apiClient;
    }
}
