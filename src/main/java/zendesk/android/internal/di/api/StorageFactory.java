package zendesk.android.internal.di.api;

import android.content.Context;

import g.b.b;
import g.b.d;

import i.a.a;

/**
 * Storage comes from ApiModule.createStorage. ProactiveStorageFactory yields the same type through
 * a different module method, so the factory chosen decides the source.
 */
public final class StorageFactory implements b<zendesk.storage.android.Storage> {
  private final ApiModule storageModule;

  private final a<Context> contextProvider;

  public StorageFactory(ApiModule storageModule, a<Context> contextProvider) {
    this.storageModule = storageModule;
    this.contextProvider = contextProvider;
  }

  public static StorageFactory create(ApiModule storageModule, a<Context> contextProvider) {
    return new StorageFactory(storageModule, contextProvider);
  }

  public static zendesk.storage.android.Storage provideStorage(ApiModule storageModule, Context context) {
    zendesk.storage.android.Storage storage = storageModule.createStorage(context);
    d.f(storage);
    return storage;
  }

  @Override
  public zendesk.storage.android.Storage get() {
    return provideStorage(storageModule, contextProvider.get());
  }
}
