package zendesk.android.internal.proactivemessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt.JwtGenerator;
import zendesk.android.network.api.NetworkService;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): Dagger factory for MessagingService. */
public final class MessagingServiceFactory implements Factory<MessagingService> {
    private final Provider<NetworkService> networkServiceProvider;
    private final Provider<TriggerService> triggerServiceProvider;
    private final Provider<JwtGenerator> jwtGeneratorProvider;
    private final Provider<ProactiveMessagingClient> clientProvider;
    private final Provider<CoroutineScope> scopeProvider;

    public MessagingServiceFactory(Provider<NetworkService> networkServiceProvider, Provider<TriggerService> triggerServiceProvider, Provider<JwtGenerator> jwtGeneratorProvider, Provider<ProactiveMessagingClient> clientProvider, Provider<CoroutineScope> scopeProvider) {
        this.networkServiceProvider = networkServiceProvider;
        this.triggerServiceProvider = triggerServiceProvider;
        this.jwtGeneratorProvider = jwtGeneratorProvider;
        this.clientProvider = clientProvider;
        this.scopeProvider = scopeProvider;
    }

    public static MessagingServiceFactory create(Provider<NetworkService> networkServiceProvider, Provider<TriggerService> triggerServiceProvider, Provider<JwtGenerator> jwtGeneratorProvider, Provider<ProactiveMessagingClient> clientProvider, Provider<CoroutineScope> scopeProvider) {
        return new MessagingServiceFactory(networkServiceProvider, triggerServiceProvider, jwtGeneratorProvider, clientProvider, scopeProvider);
    }

    public static MessagingService newInstance(NetworkService networkService, TriggerService triggerService, JwtGenerator jwtGenerator, ProactiveMessagingClient client, CoroutineScope scope) {
        return new MessagingService(networkService, triggerService, jwtGenerator, client, scope);
    }

    @Override
    public MessagingService get() {
        return newInstance(networkServiceProvider.get(), triggerServiceProvider.get(), jwtGeneratorProvider.get(), clientProvider.get(), scopeProvider.get());
    }
}
