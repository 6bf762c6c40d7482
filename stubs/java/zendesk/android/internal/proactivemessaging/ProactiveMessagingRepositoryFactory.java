package zendesk.android.internal.proactivemessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import zendesk.android.internal.di.conversation.ConversationService;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.core.android.internal.app.ProcessLifecycleObserver;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): Dagger factory for ProactiveMessagingRepository. */
public final class ProactiveMessagingRepositoryFactory implements Factory<ProactiveMessagingRepository> {
    private final Provider<ProcessLifecycleObserver> lifecycleObserverProvider;
    private final Provider<CoroutineScope> scopeProvider;
    private final Provider<CampaignFactory> campaignFactoryProvider;
    private final Provider<CampaignManager> campaignManagerProvider;
    private final Provider<ConversationKit> conversationKitProvider;
    private final Provider<MessagingService> messagingServiceProvider;
    private final Provider<Function0<Long>> timeSupplierProvider;
    private final Provider<ConversationService> conversationServiceProvider;

    public ProactiveMessagingRepositoryFactory(Provider<ProcessLifecycleObserver> lifecycleObserverProvider, Provider<CoroutineScope> scopeProvider, Provider<CampaignFactory> campaignFactoryProvider, Provider<CampaignManager> campaignManagerProvider, Provider<ConversationKit> conversationKitProvider, Provider<MessagingService> messagingServiceProvider, Provider<Function0<Long>> timeSupplierProvider, Provider<ConversationService> conversationServiceProvider) {
        this.lifecycleObserverProvider = lifecycleObserverProvider;
        this.scopeProvider = scopeProvider;
        this.campaignFactoryProvider = campaignFactoryProvider;
        this.campaignManagerProvider = campaignManagerProvider;
        this.conversationKitProvider = conversationKitProvider;
        this.messagingServiceProvider = messagingServiceProvider;
        this.timeSupplierProvider = timeSupplierProvider;
        this.conversationServiceProvider = conversationServiceProvider;
    }

    public static ProactiveMessagingRepositoryFactory create(Provider<ProcessLifecycleObserver> lifecycleObserverProvider, Provider<CoroutineScope> scopeProvider, Provider<CampaignFactory> campaignFactoryProvider, Provider<CampaignManager> campaignManagerProvider, Provider<ConversationKit> conversationKitProvider, Provider<MessagingService> messagingServiceProvider, Provider<Function0<Long>> timeSupplierProvider, Provider<ConversationService> conversationServiceProvider) {
        return new ProactiveMessagingRepositoryFactory(lifecycleObserverProvider, scopeProvider, campaignFactoryProvider, campaignManagerProvider, conversationKitProvider, messagingServiceProvider, timeSupplierProvider, conversationServiceProvider);
    }

    public static ProactiveMessagingRepository newInstance(ProcessLifecycleObserver lifecycleObserver, CoroutineScope scope, CampaignFactory campaignFactory, CampaignManager campaignManager, ConversationKit conversationKit, MessagingService messagingService, Function0<Long> timeSupplier, ConversationService conversationService) {
        return new ProactiveMessagingRepository(lifecycleObserver, scope, campaignFactory, campaignManager, conversationKit, messagingService, timeSupplier, conversationService);
    }

    @Override
    public ProactiveMessagingRepository get() {
        return newInstance(lifecycleObserverProvider.get(), scopeProvider.get(), campaignFactoryProvider.get(), campaignManagerProvider.get(), conversationKitProvider.get(), messagingServiceProvider.get(), timeSupplierProvider.get(), conversationServiceProvider.get());
    }
}
