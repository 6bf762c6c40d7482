package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import zendesk.core.android.internal.app.ProcessLifecycleObserver;

public final class LifecycleObserverProvider implements Factory<ProcessLifecycleObserver> {
   private final ZendeskModule module;

   public LifecycleObserverProvider(ZendeskModule module) {
      this.module = module;
   }

   public static LifecycleObserverProvider create(ZendeskModule module) {
      return new LifecycleObserverProvider(module);
   }

   /**
    * Returns the module's lifecycleObserver() after passing it to checkNotNullFromProvides. Nothing is held here,
    * so each get() calls the module again.
    */
   public static ProcessLifecycleObserver provideLifecycleObserver(ZendeskModule module) {
      ProcessLifecycleObserver observer = module.lifecycleObserver();
      Preconditions.checkNotNullFromProvides(observer);
      return observer;
   }

   @Override
   public ProcessLifecycleObserver get() {
      return provideLifecycleObserver(this.module);
   }
}
