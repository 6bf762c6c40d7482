package zendesk.android.internal.di.conversation;

import g.b.b;

import i.a.a;

import k.a.p0;

import zendesk.android.internal.di2.ConversationConfig;

import zendesk.conversationkit.android.ConversationKit;

/**
 * Despite its name, this yields a ConversationService, and each get() constructs a new one.
 */
public final class ConversationRepositoryFactory implements b<ConversationService> {
  private final a<ConversationConfig> configProvider;

  private final a<p0> dispatcherProvider;

  private final a<ConversationKit> conversationKitProvider;

  public ConversationRepositoryFactory(
      a<ConversationConfig> configProvider,
      a<p0> dispatcherProvider,
      a<ConversationKit> conversationKitProvider) {
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.conversationKitProvider = conversationKitProvider;
  }

  public static ConversationRepositoryFactory create(
      a<ConversationConfig> configProvider,
      a<p0> dispatcherProvider,
      a<ConversationKit> conversationKitProvider) {
    return new ConversationRepositoryFactory(configProvider, dispatcherProvider, conversationKitProvider);
  }

  public static ConversationService provideConversationService(
      ConversationConfig config,
      p0 dispatcher,
      ConversationKit conversationKit) {
    return new ConversationService(config, dispatcher, conversationKit);
  }

  @Override
  public ConversationService get() {
    // conversationKit is fetched separately from the one held inside config, and nothing here
    // makes them the same instance. Providers are queried in argument order.
    return provideConversationService(configProvider.get(), dispatcherProvider.get(), conversationKitProvider.get());
  }
}
