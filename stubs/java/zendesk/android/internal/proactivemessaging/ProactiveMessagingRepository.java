package zendesk.android.internal.proactivemessaging;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import zendesk.android.internal.di.conversation.ConversationService;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.core.android.internal.app.ProcessLifecycleObserver;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): proactive messaging repository value. */
public final class ProactiveMessagingRepository {
    private final ProcessLifecycleObserver lifecycleObserver;
    private final CoroutineScope scope;
    private final CampaignFactory campaignFactory;
    private final CampaignManager campaignManager;
    private final ConversationKit conversationKit;
    private final MessagingService messagingService;
    private final Function0<Long> timeSupplier;
    private final ConversationService conversationService;

    public ProactiveMessagingRepository(ProcessLifecycleObserver lifecycleObserver, CoroutineScope scope, CampaignFactory campaignFactory, CampaignManager campaignManager, ConversationKit conversationKit, MessagingService messagingService, Function0<Long> timeSupplier, ConversationService conversationService) {
        this.lifecycleObserver = lifecycleObserver;
        this.scope = scope;
        this.campaignFactory = campaignFactory;
        this.campaignManager = campaignManager;
        this.conversationKit = conversationKit;
        this.messagingService = messagingService;
        this.timeSupplier = timeSupplier;
        this.conversationService = conversationService;
    }

    public MessagingService getMessagingService() {
        return messagingService;
    }
}
