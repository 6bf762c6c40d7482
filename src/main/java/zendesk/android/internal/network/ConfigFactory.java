/*
 * Produces a NetworkConfig from an Android Context and the SdkSettings, both read from their
 * providers when get() runs. They are passed to the constructor through the static method, which a
 * caller holding both values can use directly.
 */
package zendesk.android.internal.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import zendesk.android.internal.di.SdkSettings;

public final class ConfigFactory implements Factory<NetworkConfig> {
  private final Provider<Context> contextProvider;

  private final Provider<SdkSettings> settingsProvider;

  public ConfigFactory(Provider<Context> contextProvider, Provider<SdkSettings> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ConfigFactory create(Provider<Context> contextProvider,
      Provider<SdkSettings> settingsProvider) {
    return new ConfigFactory(contextProvider, settingsProvider);
  }

  public static NetworkConfig provideNetworkConfig(Context context, SdkSettings settings) {
    // A plain constructor call, so unlike the module-backed factories here there is no null check.
    return new NetworkConfig(context, settings);
  }

  @Override
  public NetworkConfig get() {
    return provideNetworkConfig(contextProvider.get(), settingsProvider.get());
  }
}
