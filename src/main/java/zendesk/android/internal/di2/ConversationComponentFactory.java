package zendesk.android.internal.di2;

import g.b.b;

import i.a.a;

import zendesk.android.internal.di.SdkSettings;

import zendesk.android.internal.network.NetworkConfig;

import zendesk.conversationkit.android.ConversationKit;

/**
 * Builds a ConversationConfig from five providers. It keeps no instance of its own, so each get()
 * constructs a new config.
 */
public final class ConversationComponentFactory implements b<ConversationConfig> {
  private final a<ConversationApi> apiProvider;

  private final a<SdkSettings> settingsProvider;

  private final a<ConversationStore> storeProvider;

  private final a<ConversationKit> conversationKitProvider;

  private final a<NetworkConfig> networkConfigProvider;

  public ConversationComponentFactory(
      a<ConversationApi> apiProvider,
      a<SdkSettings> settingsProvider,
      a<ConversationStore> storeProvider,
      a<ConversationKit> conversationKitProvider,
      a<NetworkConfig> networkConfigProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.conversationKitProvider = conversationKitProvider;
    this.networkConfigProvider = networkConfigProvider;
  }

  public static ConversationComponentFactory create(
      a<ConversationApi> apiProvider,
      a<SdkSettings> settingsProvider,
      a<ConversationStore> storeProvider,
      a<ConversationKit> conversationKitProvider,
      a<NetworkConfig> networkConfigProvider) {
    return new ConversationComponentFactory(apiProvider, settingsProvider, storeProvider, conversationKitProvider, networkConfigProvider);
  }

  /**
   * Static path for callers that already hold all five values and need no provider.
   */
  public static ConversationConfig provideConversationConfig(
      ConversationApi api,
      SdkSettings settings,
      ConversationStore store,
      ConversationKit conversationKit,
      NetworkConfig networkConfig) {
    return new ConversationConfig(api, settings, store, conversationKit, networkConfig);
  }

  @Override
  public ConversationConfig get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order. If
    // one throws, the later ones are never queried.
    return provideConversationConfig(apiProvider.get(), settingsProvider.get(), storeProvider.get(), conversationKitProvider.get(), networkConfigProvider.get());
  }
}
