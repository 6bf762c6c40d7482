package zendesk.android.internal.network;

import g.b.b;

import i.a.a;

import java.io.File;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements b<OkHttpClient> {
  private final NetworkModule networkModule;

  /**
   * Despite its name, this supplies a CacheRepository, passed as the first createHttpClient
   * argument.
   */
  private final a<CacheRepository> interceptorProvider;

  private final a<File> cacheFileProvider;

  public HttpClientFactory(NetworkModule networkModule,
      a<CacheRepository> interceptorProvider, a<File> cacheFileProvider) {
    this.networkModule = networkModule;
    this.interceptorProvider = interceptorProvider;
    this.cacheFileProvider = cacheFileProvider;
  }

  public static HttpClientFactory create(NetworkModule networkModule,
      a<CacheRepository> interceptorProvider, a<File> cacheFileProvider) {
    return new HttpClientFactory(networkModule, interceptorProvider, cacheFileProvider);
  }

  public static OkHttpClient provideHttpClient(NetworkModule networkModule,
      CacheRepository cacheRepository, File cacheFile) {
    OkHttpClient httpClient = networkModule.createHttpClient(cacheRepository, cacheFile);
    g.b.d.f(httpClient);
    return httpClient;
  }

  @Override
  public OkHttpClient get() {
    // The CacheRepository is fetched before the cache File. If its provider throws,
    // cacheFileProvider is never queried.
    return provideHttpClient(networkModule, interceptorProvider.get(), cacheFileProvider.get());
  }
}
