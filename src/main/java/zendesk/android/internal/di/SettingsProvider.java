package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import zendesk.android.ui.UrlHandlerRegistry;

public final class SettingsProvider implements Factory<UrlHandlerRegistry> {
   private final ProactiveModule module;

   public SettingsProvider(ProactiveModule module) {
      this.module = module;
   }

   public static SettingsProvider create(ProactiveModule module) {
      return new SettingsProvider(module);
   }

   /**
    * Returns the module's settings() after passing it to checkNotNullFromProvides. Nothing is held, so each get()
    * calls the module again.
    */
   public static UrlHandlerRegistry provideSettings(ProactiveModule module) {
      UrlHandlerRegistry settings = module.settings();
      Preconditions.checkNotNullFromProvides(settings);
      return settings;
   }

   @Override
   public UrlHandlerRegistry get() {
      return provideSettings(this.module);
   }
}
