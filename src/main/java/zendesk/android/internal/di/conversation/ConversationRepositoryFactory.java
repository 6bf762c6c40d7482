/*
 * Builds a ConversationService from a ConversationConfig, a CoroutineScope and a ConversationKit.
 * Nothing is resolved at construction: get() pulls all three providers in argument order and
 * passes them to the static method. That method calls the constructor directly, so each get()
 * yields a distinct ConversationService object.
 */
package zendesk.android.internal.di.conversation;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import zendesk.android.internal.di2.ConversationConfig;

import zendesk.conversationkit.android.ConversationKit;

public final class ConversationRepositoryFactory implements Factory<ConversationService> {
  private final Provider<ConversationConfig> configProvider;

  /**
   * Its value, a CoroutineScope, is passed as the service's second constructor argument.
   */
  private final Provider<CoroutineScope> dispatcherProvider;

  private final Provider<ConversationKit> conversationKitProvider;

  public ConversationRepositoryFactory(
      Provider<ConversationConfig> configProvider,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<ConversationKit> conversationKitProvider) {
    this.configProvider = configProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.conversationKitProvider = conversationKitProvider;
  }

  public static ConversationRepositoryFactory create(
      Provider<ConversationConfig> configProvider,
      Provider<CoroutineScope> dispatcherProvider,
      Provider<ConversationKit> conversationKitProvider) {
    return new ConversationRepositoryFactory(configProvider, dispatcherProvider, conversationKitProvider);
  }

  public static ConversationService provideConversationService(
      ConversationConfig config,
      CoroutineScope dispatcher,
      ConversationKit conversationKit) {
    // No null check runs here, unlike the module-backed factories, because a constructor call
    // cannot return null.
    return new ConversationService(config, dispatcher, conversationKit);
  }

  @Override
  public ConversationService get() {
    return provideConversationService(configProvider.get(), dispatcherProvider.get(), conversationKitProvider.get());
  }
}
