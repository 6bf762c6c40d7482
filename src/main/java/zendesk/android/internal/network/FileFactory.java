package zendesk.android.internal.network;

import android.content.Context;

import g.b.b;

import i.a.a;

import java.io.File;

/**
 * The File comes from NetworkModule.createCacheFile. HttpClientFactory passes it to
 * createHttpClient alongside the CacheRepository.
 */
public final class FileFactory implements b<File> {
  private final NetworkModule networkModule;

  private final a<Context> contextProvider;

  public FileFactory(NetworkModule networkModule, a<Context> contextProvider) {
    this.networkModule = networkModule;
    this.contextProvider = contextProvider;
  }

  public static File provideCacheFile(NetworkModule networkModule, Context context) {
    File cacheFile = networkModule.createCacheFile(context);
    g.b.d.f(cacheFile);
    return cacheFile;
  }

  public static FileFactory create(NetworkModule networkModule, a<Context> contextProvider) {
    return new FileFactory(networkModule, contextProvider);
  }

  @Override
  public File get() {
    return provideCacheFile(networkModule, contextProvider.get());
  }
}
