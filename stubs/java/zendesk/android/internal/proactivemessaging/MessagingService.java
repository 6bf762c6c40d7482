package zendesk.android.internal.proactivemessaging;

import kotlinx.coroutines.CoroutineScope;

import zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt.JwtGenerator;
import zendesk.android.network.api.NetworkService;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): proactive messaging service value. */
public final class MessagingService {
    private final NetworkService networkService;
    private final TriggerService triggerService;
    private final JwtGenerator jwtGenerator;
    private final ProactiveMessagingClient client;
    private final CoroutineScope scope;

    public MessagingService(NetworkService networkService, TriggerService triggerService, JwtGenerator jwtGenerator, ProactiveMessagingClient client, CoroutineScope scope) {
        this.networkService = networkService;
        this.triggerService = triggerService;
        this.jwtGenerator = jwtGenerator;
        this.client = client;
        this.scope = scope;
    }

    public NetworkService getNetworkService() {
        return networkService;
    }
}
