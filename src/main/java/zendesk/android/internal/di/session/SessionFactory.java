package zendesk.android.internal.di.session;

import g.b.b;

import i.a.a;

import k.a.j0;

import zendesk.android.internal.di2.ConversationConfig;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository;

/**
 * Each get() constructs a new SessionManager.
 */
public final class SessionFactory implements b<SessionManager> {
  private final a<ConversationConfig> configProvider;

  private final a<j0> scopeProvider;

  /**
   * Despite its name, this supplies the ProactiveMessagingRepository passed as the third
   * SessionManager argument.
   */
  private final a<ProactiveMessagingRepository> storeProvider;

  public SessionFactory(
      a<ConversationConfig> configProvider,
      a<j0> scopeProvider,
      a<ProactiveMessagingRepository> storeProvider) {
    this.configProvider = configProvider;
    this.scopeProvider = scopeProvider;
    this.storeProvider = storeProvider;
  }

  public static SessionFactory create(a<ConversationConfig> configProvider,
      a<j0> scopeProvider, a<ProactiveMessagingRepository> storeProvider) {
    return new SessionFactory(configProvider, scopeProvider, storeProvider);
  }

  public static SessionManager provideSessionManager(ConversationConfig config, j0 scope,
      ProactiveMessagingRepository store) {
    return new SessionManager(config, scope, store);
  }

  @Override
  public SessionManager get() {
    // Providers are queried in argument order: config, then scope, then repository.
    return provideSessionManager(configProvider.get(), scopeProvider.get(), storeProvider.get());
  }
}
