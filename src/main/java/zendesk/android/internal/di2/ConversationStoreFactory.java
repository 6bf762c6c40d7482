/*
 * Creates a ConversationStore from a Storage and a CoroutineDispatcher, resolving both providers
 * only inside get(). It hands them to the constructor through the static provide method, so each
 * call yields a fresh store.
 */
package zendesk.android.internal.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConversationStoreFactory implements Factory<ConversationStore> {
  /**
   * Typed by its full name because the Storage class lives outside this package and no import is
   * used for it.
   */
  private final Provider<zendesk.storage.android.Storage> storageProvider;

  private final Provider<CoroutineDispatcher> scopeProvider;

  public ConversationStoreFactory(
      Provider<zendesk.storage.android.Storage> storageProvider, Provider<CoroutineDispatcher> scopeProvider) {
    this.storageProvider = storageProvider;
    this.scopeProvider = scopeProvider;
  }

  public static ConversationStoreFactory create(Provider<zendesk.storage.android.Storage> storageProvider,
      Provider<CoroutineDispatcher> scopeProvider) {
    return new ConversationStoreFactory(storageProvider, scopeProvider);
  }

  public static ConversationStore provideConversationStore(zendesk.storage.android.Storage storage,
      CoroutineDispatcher scope) {
    return new ConversationStore(storage, scope);
  }

  @Override
  public ConversationStore get() {
    return provideConversationStore(storageProvider.get(), scopeProvider.get());
  }
}
