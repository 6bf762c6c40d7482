package zendesk.android.internal.di;

import k.a.j0;

public final class IoDispatcherProvider implements g.b.b<j0> {
   private final DispatcherModule module;

   public IoDispatcherProvider(DispatcherModule module) {
      this.module = module;
   }

   public static IoDispatcherProvider create(DispatcherModule module) {
      return new IoDispatcherProvider(module);
   }

   /**
    * Returns whatever the module's ioDispatcher() gives, after passing it to g.b.d.f. Nothing is
    * held, so each get() asks the module again.
    */
   public static j0 provideIoDispatcher(DispatcherModule module) {
      j0 dispatcher = module.ioDispatcher();
      g.b.d.f(dispatcher);
      return dispatcher;
   }

   @Override
   public j0 get() {
      return provideIoDispatcher(this.module);
   }
}
