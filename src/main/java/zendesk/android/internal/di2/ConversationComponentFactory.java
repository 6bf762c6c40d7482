/*
 * Assembles a ConversationConfig from five dependencies: the ConversationApi, SdkSettings,
 * ConversationStore, ConversationKit and NetworkConfig. Each is fetched from its own provider when
 * get() runs, in that order. The static method passes them straight to the ConversationConfig
 * constructor, so each get() produces a separate config object. The ConversationRepositoryFactory
 * and SessionFactory each take a ConversationConfig provider as their first input.
 */
package zendesk.android.internal.di2;

import dagger.internal.Factory;

import javax.inject.Provider;

import zendesk.android.internal.di.SdkSettings;

import zendesk.android.internal.network.NetworkConfig;

import zendesk.conversationkit.android.ConversationKit;

public final class ConversationComponentFactory implements Factory<ConversationConfig> {
  private final Provider<ConversationApi> apiProvider;

  private final Provider<SdkSettings> settingsProvider;

  private final Provider<ConversationStore> storeProvider;

  private final Provider<ConversationKit> conversationKitProvider;

  private final Provider<NetworkConfig> networkConfigProvider;

  public ConversationComponentFactory(
      Provider<ConversationApi> apiProvider,
      Provider<SdkSettings> settingsProvider,
      Provider<ConversationStore> storeProvider,
      Provider<ConversationKit> conversationKitProvider,
      Provider<NetworkConfig> networkConfigProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.conversationKitProvider = conversationKitProvider;
    this.networkConfigProvider = networkConfigProvider;
  }

  public static ConversationComponentFactory create(
      Provider<ConversationApi> apiProvider,
      Provider<SdkSettings> settingsProvider,
      Provider<ConversationStore> storeProvider,
      Provider<ConversationKit> conversationKitProvider,
      Provider<NetworkConfig> networkConfigProvider) {
    return new ConversationComponentFactory(apiProvider, settingsProvider, storeProvider, conversationKitProvider, networkConfigProvider);
  }

  public static ConversationConfig provideConversationConfig(
      ConversationApi api,
      SdkSettings settings,
      ConversationStore store,
      ConversationKit conversationKit,
      NetworkConfig networkConfig) {
    // No null check is needed, since a constructor call always yields an object.
    return new ConversationConfig(api, settings, store, conversationKit, networkConfig);
  }

  @Override
  public ConversationConfig get() {
    // All five providers are resolved before the constructor runs, so an exception from any one of
    // them leaves no partially built config. The provider order follows the constructor's
    // parameter order; because the five types differ, a swapped argument would not compile.
    return provideConversationConfig(apiProvider.get(), settingsProvider.get(), storeProvider.get(), conversationKitProvider.get(), networkConfigProvider.get());
  }
}
