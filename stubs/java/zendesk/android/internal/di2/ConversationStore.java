package zendesk.android.internal.di2;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.storage.android.Storage;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): conversation store over a Storage. */
public final class ConversationStore {
    private final Storage storage;
    private final CoroutineDispatcher dispatcher;

    public ConversationStore(Storage storage, CoroutineDispatcher dispatcher) {
        this.storage = storage;
        this.dispatcher = dispatcher;
    }
}
