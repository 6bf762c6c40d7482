/*
 * Dagger factory that builds a new TriggerService from the storage and dispatcher providers on
 * each get(), as Dagger's generated factories do.
 */
package zendesk.android.internal.proactivemessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.storage.android.Storage;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): Dagger factory for TriggerService. */
public final class TriggerServiceFactory implements Factory<TriggerService> {
    private final Provider<Storage> storageProvider;
    private final Provider<CoroutineDispatcher> dispatcherProvider;

    public TriggerServiceFactory(Provider<Storage> storageProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        this.storageProvider = storageProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static TriggerServiceFactory create(Provider<Storage> storageProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
        return new TriggerServiceFactory(storageProvider, dispatcherProvider);
    }

    public static TriggerService newInstance(Storage storage, CoroutineDispatcher dispatcher) {
        return new TriggerService(storage, dispatcher);
    }

    @Override
    public TriggerService get() {
        return newInstance(storageProvider.get(), dispatcherProvider.get());
    }
}
