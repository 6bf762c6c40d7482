/*
 * Builds the Storage object by passing a Context, fetched from its provider on each get(), to the
 * module's createStorage. create() and the constructor only keep the module and provider for
 * later.
 */
package zendesk.android.internal.di.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageFactory implements Factory<zendesk.storage.android.Storage> {
  private final ApiModule storageModule;

  private final Provider<Context> contextProvider;

  public StorageFactory(ApiModule storageModule, Provider<Context> contextProvider) {
    this.storageModule = storageModule;
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(ApiModule storageModule, Provider<Context> contextProvider) {
    return new StorageFactory(storageModule, contextProvider);
  }

  public static zendesk.storage.android.Storage provideStorage(ApiModule storageModule, Context context) {
    zendesk.storage.android.Storage storage = storageModule.createStorage(context);
    // Stops a null Storage from entering the graph by throwing a NullPointerException at this
    // point.
    Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }

  @Override
  public zendesk.storage.android.Storage get() {
    return provideStorage(storageModule, contextProvider.get());
  }
}
