package zendesk.android.internal.di.session;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.android.internal.conversation.session.ProactiveSessionHandler;
import zendesk.android.internal.di2.ConversationConfig;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the session manager, the Sdk's ProactiveSessionHandler. */
public final class SessionManager implements ProactiveSessionHandler {
    private final ConversationConfig config;
    private final CoroutineDispatcher dispatcher;
    private final ProactiveMessagingRepository repository;

    public SessionManager(ConversationConfig config, CoroutineDispatcher dispatcher, ProactiveMessagingRepository repository) {
        this.config = config;
        this.dispatcher = dispatcher;
        this.repository = repository;
    }

    public ProactiveMessagingRepository getRepository() {
        return repository;
    }
}
