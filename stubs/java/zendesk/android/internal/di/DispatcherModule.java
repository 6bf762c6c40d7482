package zendesk.android.internal.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the dispatcher module: kotlinx.coroutines main, IO and default dispatchers. */
public final class DispatcherModule {
    public CoroutineDispatcher mainDispatcher() {
        return Dispatchers.getMain();
    }

    public CoroutineDispatcher ioDispatcher() {
        return Dispatchers.getIO();
    }

    public CoroutineDispatcher defaultDispatcher() {
        return Dispatchers.getDefault();
    }
}
