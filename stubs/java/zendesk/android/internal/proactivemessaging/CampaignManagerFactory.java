package zendesk.android.internal.proactivemessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import zendesk.conversationkit.android.ConversationKit;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): Dagger factory for CampaignManager. */
public final class CampaignManagerFactory implements Factory<CampaignManager> {
    private final Provider<ConversationKit> conversationKitProvider;
    private final Provider<CoroutineScope> scopeProvider;

    public CampaignManagerFactory(Provider<ConversationKit> conversationKitProvider, Provider<CoroutineScope> scopeProvider) {
        this.conversationKitProvider = conversationKitProvider;
        this.scopeProvider = scopeProvider;
    }

    public static CampaignManagerFactory create(Provider<ConversationKit> conversationKitProvider, Provider<CoroutineScope> scopeProvider) {
        return new CampaignManagerFactory(conversationKitProvider, scopeProvider);
    }

    public static CampaignManager newInstance(ConversationKit conversationKit, CoroutineScope scope) {
        return new CampaignManager(conversationKit, scope);
    }

    @Override
    public CampaignManager get() {
        return newInstance(conversationKitProvider.get(), scopeProvider.get());
    }
}
