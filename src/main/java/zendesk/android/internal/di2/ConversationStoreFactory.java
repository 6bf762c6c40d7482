package zendesk.android.internal.di2;

import g.b.b;

import i.a.a;

import k.a.j0;

/**
 * Each get() constructs a new ConversationStore from the storage and scope fetched at that moment.
 */
public final class ConversationStoreFactory implements b<ConversationStore> {
  private final a<zendesk.storage.android.Storage> storageProvider;

  private final a<j0> scopeProvider;

  public ConversationStoreFactory(
      a<zendesk.storage.android.Storage> storageProvider, a<j0> scopeProvider) {
    this.storageProvider = storageProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ConversationStoreFactory create(a<zendesk.storage.android.Storage> storageProvider,
      a<j0> scopeProvider) {
    return new ConversationStoreFactory(storageProvider, scopeProvider);
  }

  public static ConversationStore provideConversationStore(zendesk.storage.android.Storage storage,
      j0 scope) {
    return new ConversationStore(storage, scope);
  }

  @Override
  public ConversationStore get() {
    // Storage is fetched before scope. If storageProvider throws, scopeProvider is never queried.
    return provideConversationStore(storageProvider.get(), scopeProvider.get());
  }
}
