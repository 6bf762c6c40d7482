/*
 * Supplies the cache File that the module's createCacheFile derives from an Android Context. The
 * Context is read from its provider each time get() runs and passed through the static method.
 */
package zendesk.android.internal.network;

import dagger.internal.Preconditions;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.io.File;

public final class FileFactory implements Factory<File> {
  private final NetworkModule networkModule;

  private final Provider<Context> contextProvider;

  public FileFactory(NetworkModule networkModule, Provider<Context> contextProvider) {
    this.networkModule = networkModule;
    this.contextProvider = contextProvider;
  }

  public static File provideCacheFile(NetworkModule networkModule, Context context) {
    File cacheFile = networkModule.createCacheFile(context);
    // A null File from the module throws here, so nothing injected with this File receives null.
    Preconditions.checkNotNullFromProvides(cacheFile);
    return cacheFile;
  }

  public static FileFactory create(NetworkModule networkModule, Provider<Context> contextProvider) {
    return new FileFactory(networkModule, contextProvider);
  }

  @Override
  public File get() {
    return provideCacheFile(networkModule, contextProvider.get());
  }
}
