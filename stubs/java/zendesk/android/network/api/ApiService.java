package zendesk.android.network.api;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the SDK Retrofit service interface (no call of it is made here). */
public interface ApiService {
}
