package zendesk.android.internal.di;

public final class SdkConfigProvider implements g.b.b<SdkSettings> {
   private final ZendeskModule module;

   public SdkConfigProvider(ZendeskModule module) {
      this.module = module;
   }

   /**
    * Returns the module's sdkSettings() after passing it to g.b.d.f. Each get() calls the module
    * again.
    */
   public static SdkSettings provideSdkConfig(ZendeskModule module) {
      SdkSettings settings = module.sdkSettings();
      g.b.d.f(settings);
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
