package zendesk.android.internal.network;

import android.content.Context;

import g.b.b;

import i.a.a;

import zendesk.android.internal.di.SdkSettings;

/**
 * Each get() constructs a new NetworkConfig from the current Context and settings.
 * RepositoryFactory and ConversationComponentFactory both take this type.
 */
public final class ConfigFactory implements b<NetworkConfig> {
  private final a<Context> contextProvider;

  private final a<SdkSettings> settingsProvider;

  public ConfigFactory(a<Context> contextProvider, a<SdkSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ConfigFactory create(a<Context> contextProvider,
      a<SdkSettings> settingsProvider) {
    return new ConfigFactory(contextProvider, settingsProvider);
  }

  public static NetworkConfig provideNetworkConfig(Context context, SdkSettings settings) {
    return new NetworkConfig(context, settings);
  }

  @Override
  public NetworkConfig get() {
    return provideNetworkConfig(contextProvider.get(), settingsProvider.get());
  }
}
