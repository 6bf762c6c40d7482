package zendesk.android.internal.di.conversation;

import kotlinx.coroutines.CoroutineScope;

import zendesk.android.internal.di2.ConversationConfig;
import zendesk.conversationkit.android.ConversationKit;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): conversation service value. */
public final class ConversationService {
    private final ConversationConfig config;
    private final CoroutineScope scope;
    private final ConversationKit conversationKit;

    public ConversationService(ConversationConfig config, CoroutineScope scope, ConversationKit conversationKit) {
        this.config = config;
        this.scope = scope;
        this.conversationKit = conversationKit;
    }
}
