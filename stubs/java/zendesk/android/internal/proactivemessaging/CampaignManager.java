package zendesk.android.internal.proactivemessaging;

import kotlinx.coroutines.CoroutineScope;

import zendesk.conversationkit.android.ConversationKit;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): campaign manager value. */
public final class CampaignManager {
    private final ConversationKit conversationKit;
    private final CoroutineScope scope;

    public CampaignManager(ConversationKit conversationKit, CoroutineScope scope) {
        this.conversationKit = conversationKit;
        this.scope = scope;
    }
}
