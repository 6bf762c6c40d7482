package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import zendesk.core.android.internal.app.FeatureFlagManager;

public final class FeatureFlagManagerProvider implements Factory<FeatureFlagManager> {
   private final ProactiveModule module;

   public FeatureFlagManagerProvider(ProactiveModule module) {
      this.module = module;
   }

   public static FeatureFlagManagerProvider create(ProactiveModule module) {
      return new FeatureFlagManagerProvider(module);
   }

   /**
    * Returns the module's featureFlagManager() after passing it to checkNotNullFromProvides. Nothing is held here,
    * so each get() calls the module again.
    */
   public static FeatureFlagManager provideFeatureFlagManager(ProactiveModule module) {
      FeatureFlagManager manager = module.featureFlagManager();
      Preconditions.checkNotNullFromProvides(manager);
      return manager;
   }

   @Override
   public FeatureFlagManager get() {
      return provideFeatureFlagManager(this.module);
   }
}
