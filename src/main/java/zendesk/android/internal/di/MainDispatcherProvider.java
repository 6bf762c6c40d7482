package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MainDispatcherProvider implements Factory<CoroutineDispatcher> {
   private final DispatcherModule module;

   public MainDispatcherProvider(DispatcherModule module) {
      this.module = module;
   }

   public static MainDispatcherProvider create(DispatcherModule module) {
      return new MainDispatcherProvider(module);
   }

   /**
    * Returns the module's mainDispatcher() after passing it to checkNotNullFromProvides. Nothing is held here, so
    * each get() calls the module again.
    */
   public static CoroutineDispatcher provideMainDispatcher(DispatcherModule module) {
      CoroutineDispatcher dispatcher = module.mainDispatcher();
      Preconditions.checkNotNullFromProvides(dispatcher);
      return dispatcher;
   }

   @Override
   public CoroutineDispatcher get() {
      return provideMainDispatcher(this.module);
   }
}
