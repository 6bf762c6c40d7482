/*
 * Builds a SessionManager from a ConversationConfig, a CoroutineDispatcher and a
 * ProactiveMessagingRepository, each read from its provider only when get() runs. The static
 * provide method calls the constructor directly, so every get() returns a new SessionManager. The
 * three values are passed in the order config, dispatcher, repository.
 */
package zendesk.android.internal.di.session;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.android.internal.di2.ConversationConfig;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository;

public final class SessionFactory implements Factory<SessionManager> {
  private final Provider<ConversationConfig> configProvider;

  private final Provider<CoroutineDispatcher> scopeProvider;

  private final Provider<ProactiveMessagingRepository> storeProvider;

  public SessionFactory(
      Provider<ConversationConfig> configProvider,
      Provider<CoroutineDispatcher> scopeProvider,
      Provider<ProactiveMessagingRepository> storeProvider) {
    this.configProvider = configProvider;
    this.scopeProvider = scopeProvider;
    this.storeProvider = storeProvider;
  }

  public static SessionFactory create(Provider<ConversationConfig> configProvider,
      Provider<CoroutineDispatcher> scopeProvider, Provider<ProactiveMessagingRepository> storeProvider) {
    return new SessionFactory(configProvider, scopeProvider, storeProvider);
  }

  public static SessionManager provideSessionManager(ConversationConfig config, CoroutineDispatcher scope,
      ProactiveMessagingRepository store) {
    // A constructor result is never null, so this path skips the Preconditions check used by the
    // module-backed factories.
    return new SessionManager(config, scope, store);
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(configProvider.get(), scopeProvider.get(), storeProvider.get());
  }
}
