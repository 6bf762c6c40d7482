package zendesk.android.internal.network;

import g.b.b;

import i.a.a;

import zendesk.android.internal.di.SdkSettings;

/**
 * Each get() constructs a new CacheRepository. HttpClientFactory takes this type as its
 * interceptorProvider input.
 */
public final class RepositoryFactory implements b<CacheRepository> {
  private final a<SdkSettings> settingsProvider;

  private final a<NetworkConfig> networkConfigProvider;

  public RepositoryFactory(a<SdkSettings> settingsProvider,
      a<NetworkConfig> networkConfigProvider) {
    this.settingsProvider = settingsProvider;
    this.networkConfigProvider = networkConfigProvider;
  }

  public static RepositoryFactory create(a<SdkSettings> settingsProvider,
      a<NetworkConfig> networkConfigProvider) {
    return new RepositoryFactory(settingsProvider, networkConfigProvider);
  }

  public static CacheRepository provideCacheRepository(SdkSettings settings,
      NetworkConfig networkConfig) {
    return new CacheRepository(settings, networkConfig);
  }

  @Override
  public CacheRepository get() {
    // Settings are fetched before the network config, following argument order.
    return provideCacheRepository(settingsProvider.get(), networkConfigProvider.get());
  }
}
