package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherProvider implements Factory<CoroutineDispatcher> {
   private final DispatcherModule module;

   public IoDispatcherProvider(DispatcherModule module) {
      this.module = module;
   }

   public static IoDispatcherProvider create(DispatcherModule module) {
      return new IoDispatcherProvider(module);
   }

   /**
    * Returns whatever the module's ioDispatcher() gives, after passing it to checkNotNullFromProvides. Nothing is
    * held, so each get() asks the module again.
    */
   public static CoroutineDispatcher provideIoDispatcher(DispatcherModule module) {
      CoroutineDispatcher dispatcher = module.ioDispatcher();
      Preconditions.checkNotNullFromProvides(dispatcher);
      return dispatcher;
   }

   @Override
   public CoroutineDispatcher get() {
      return provideIoDispatcher(this.module);
   }
}
