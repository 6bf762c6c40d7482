/*
 * Builds the OkHttpClient by giving the module's createHttpClient a CacheRepository and a cache
 * File, both fetched from their providers only when get() runs. The static method does the work
 * and rejects a null result, so a caller that already holds the two values can build a client
 * without a factory instance.
 */
package zendesk.android.internal.network;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.io.File;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule networkModule;

  private final Provider<CacheRepository> interceptorProvider;

  private final Provider<File> cacheFileProvider;

  public HttpClientFactory(NetworkModule networkModule,
      Provider<CacheRepository> interceptorProvider, Provider<File> cacheFileProvider) {
    this.networkModule = networkModule;
    this.interceptorProvider = interceptorProvider;
    this.cacheFileProvider = cacheFileProvider;
  }

  public static HttpClientFactory create(NetworkModule networkModule,
      Provider<CacheRepository> interceptorProvider, Provider<File> cacheFileProvider) {
    return new HttpClientFactory(networkModule, interceptorProvider, cacheFileProvider);
  }

  public static OkHttpClient provideHttpClient(NetworkModule networkModule,
      CacheRepository cacheRepository, File cacheFile) {
    OkHttpClient httpClient = networkModule.createHttpClient(cacheRepository, cacheFile);
    Preconditions.checkNotNullFromProvides(httpClient);
    return httpClient;
  }

  @Override
  public OkHttpClient get() {
    // The repository is resolved before the cache file, matching the module method's parameter
    // order.
    return provideHttpClient(networkModule, interceptorProvider.get(), cacheFileProvider.get());
  }
}
