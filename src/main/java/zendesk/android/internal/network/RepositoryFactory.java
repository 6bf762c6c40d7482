/*
 * Creates a CacheRepository from the SdkSettings and NetworkConfig, both read from their providers
 * when get() runs and passed to the constructor through the static method. Each get() therefore
 * yields a separate CacheRepository, which is the type HttpClientFactory hands to the module when
 * it builds the HTTP client.
 */
package zendesk.android.internal.network;

import dagger.internal.Factory;

import javax.inject.Provider;

import zendesk.android.internal.di.SdkSettings;

public final class RepositoryFactory implements Factory<CacheRepository> {
  private final Provider<SdkSettings> settingsProvider;

  private final Provider<NetworkConfig> networkConfigProvider;

  public RepositoryFactory(Provider<SdkSettings> settingsProvider,
      Provider<NetworkConfig> networkConfigProvider) {
    this.settingsProvider = settingsProvider;
    this.networkConfigProvider = networkConfigProvider;
  }

  public static RepositoryFactory create(Provider<SdkSettings> settingsProvider,
      Provider<NetworkConfig> networkConfigProvider) {
    return new RepositoryFactory(settingsProvider, networkConfigProvider);
  }

  public static CacheRepository provideCacheRepository(SdkSettings settings,
      NetworkConfig networkConfig) {
    return new CacheRepository(settings, networkConfig);
  }

  @Override
  public CacheRepository get() {
    return provideCacheRepository(settingsProvider.get(), networkConfigProvider.get());
  }
}
