/*
 * Exposes the module's SdkSettings as a Factory. The parent component memoizes it and passes the
 * same settings to NetworkConfig, the cache repository, Retrofit, the ApiClient and the child's
 * conversation config.
 */
package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SdkConfigProvider implements Factory<SdkSettings> {
   private final ZendeskModule module;

   public SdkConfigProvider(ZendeskModule module) {
      // Stored as given; a null module fails only at the first get().
      this.module = module;
   }

   /**
    * Returns the module's sdkSettings() after passing it to checkNotNullFromProvides. Each get() calls the module
    * again.
    */
   public static SdkSettings provideSdkConfig(ZendeskModule module) {
      SdkSettings settings = module.sdkSettings();
      Preconditions.checkNotNullFromProvides(settings);
      return settings;
   }

   public static SdkConfigProvider create(ZendeskModule module) {
      return new SdkConfigProvider(module);
   }

   @Override
   public SdkSettings get() {
      return provideSdkConfig(this.module);
   }
}
