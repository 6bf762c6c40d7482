package zendesk.android.internal.di;

import zendesk.core.android.internal.app.FeatureFlagManager;

public final class FeatureFlagManagerProvider implements g.b.b<FeatureFlagManager> {
   private final ProactiveModule module;

   public FeatureFlagManagerProvider(ProactiveModule module) {
      this.module = module;
   }

   public static FeatureFlagManagerProvider create(ProactiveModule module) {
      return new FeatureFlagManagerProvider(module);
   }

   /**
    * Returns the module's featureFlagManager() after passing it to g.b.d.f. Nothing is held here,
    * so each get() calls the module again.
    */
   public static FeatureFlagManager provideFeatureFlagManager(ProactiveModule module) {
      FeatureFlagManager manager = module.featureFlagManager();
      g.b.d.f(manager);
      return manager;
   }

   @Override
   public FeatureFlagManager get() {
      return provideFeatureFlagManager(this.module);
   }
}
