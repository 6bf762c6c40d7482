package zendesk.android;

import kotlinx.coroutines.CoroutineScope;

import zendesk.android.config.ZendeskEventDispatcher;
import zendesk.android.internal.conversation.session.ProactiveSessionHandler;
import zendesk.android.ui.UrlHandlerRegistry;
import zendesk.conversationkit.android.ConversationKit;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the SDK facade the graph ends in. */
public final class Sdk {
    private final UrlHandlerRegistry urlHandlerRegistry;
    private final CoroutineScope coroutineScope;
    private final ZendeskEventDispatcher eventDispatcher;
    private final ConversationKit conversationKit;
    private final ProactiveSessionHandler proactiveSessionHandler;

    public Sdk(UrlHandlerRegistry urlHandlerRegistry, CoroutineScope coroutineScope, ZendeskEventDispatcher eventDispatcher, ConversationKit conversationKit, ProactiveSessionHandler proactiveSessionHandler) {
        this.urlHandlerRegistry = urlHandlerRegistry;
        this.coroutineScope = coroutineScope;
        this.eventDispatcher = eventDispatcher;
        this.conversationKit = conversationKit;
        this.proactiveSessionHandler = proactiveSessionHandler;
    }

    public UrlHandlerRegistry getUrlHandlerRegistry() {
        return urlHandlerRegistry;
    }

    public ZendeskEventDispatcher getEventDispatcher() {
        return eventDispatcher;
    }

    public ConversationKit getConversationKit() {
        return conversationKit;
    }

    public ProactiveSessionHandler getProactiveSessionHandler() {
        return proactiveSessionHandler;
    }
}
