package zendesk.android.internal.proactivemessaging;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.storage.android.Storage;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): trigger service over a Storage. */
public final class TriggerService {
    private final Storage storage;
    private final CoroutineDispatcher dispatcher;

    public TriggerService(Storage storage, CoroutineDispatcher dispatcher) {
        this.storage = storage;
        this.dispatcher = dispatcher;
    }
}
