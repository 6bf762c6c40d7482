/*
 * Supplies a Storage for proactive messaging by passing a Context, fetched from its provider on
 * each get(), to the module's createProactiveStorage. It produces the same Storage type as
 * StorageFactory but through a different module method.
 */
package zendesk.android.internal.proactivemessaging.scheduling;

import dagger.internal.Preconditions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProactiveStorageFactory implements Factory<zendesk.storage.android.Storage> {
  private final ProactiveMessagingModule module;

  private final Provider<Context> contextProvider;

  public ProactiveStorageFactory(ProactiveMessagingModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProactiveStorageFactory create(ProactiveMessagingModule module,
      Provider<Context> contextProvider) {
    return new ProactiveStorageFactory(module, contextProvider);
  }

  public static zendesk.storage.android.Storage provideProactiveStorage(ProactiveMessagingModule module,
      Context context) {
    zendesk.storage.android.Storage storage = module.createProactiveStorage(context);
    // A null Storage from the module throws a NullPointerException here instead of entering the
    // graph.
    Preconditions.checkNotNullFromProvides(storage);
    return storage;
  }

  @Override
  public zendesk.storage.android.Storage get() {
    return provideProactiveStorage(module, contextProvider.get());
  }
}
