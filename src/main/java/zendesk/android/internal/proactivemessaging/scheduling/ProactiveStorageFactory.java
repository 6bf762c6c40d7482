package zendesk.android.internal.proactivemessaging.scheduling;

import android.content.Context;

import g.b.b;

import i.a.a;

/**
 * Yields the same Storage type as StorageFactory, but through createProactiveStorage on
 * ProactiveMessagingModule, so the factory chosen decides the source.
 */
public final class ProactiveStorageFactory implements b<zendesk.storage.android.Storage> {
  private final ProactiveMessagingModule module;

  private final a<Context> contextProvider;

  public ProactiveStorageFactory(ProactiveMessagingModule module,
      a<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProactiveStorageFactory create(ProactiveMessagingModule module,
      a<Context> contextProvider) {
    return new ProactiveStorageFactory(module, contextProvider);
  }

  public static zendesk.storage.android.Storage provideProactiveStorage(ProactiveMessagingModule module,
      Context context) {
    zendesk.storage.android.Storage storage = module.createProactiveStorage(context);
    g.b.d.f(storage);
    return storage;
  }

  @Override
  public zendesk.storage.android.Storage get() {
    return provideProactiveStorage(module, contextProvider.get());
  }
}
