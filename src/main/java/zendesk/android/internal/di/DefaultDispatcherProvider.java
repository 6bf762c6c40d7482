package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherProvider implements Factory<CoroutineDispatcher> {
   private final DispatcherModule module;

   public DefaultDispatcherProvider(DispatcherModule module) {
      this.module = module;
   }

   public static DefaultDispatcherProvider create(DispatcherModule module) {
      return new DefaultDispatcherProvider(module);
   }

   /**
    * Returns the module's defaultDispatcher() after passing it to checkNotNullFromProvides. Nothing is held here,
    * so each get() calls the module again.
    */
   public static CoroutineDispatcher provideDefaultDispatcher(DispatcherModule module) {
      CoroutineDispatcher dispatcher = module.defaultDispatcher();
      Preconditions.checkNotNullFromProvides(dispatcher);
      return dispatcher;
   }

   @Override
   public CoroutineDispatcher get() {
      return provideDefaultDispatcher(this.module);
   }
}
