package zendesk.android.internal.di;

import k.a.j0;

public final class DefaultDispatcherProvider implements g.b.b<j0> {
   private final DispatcherModule module;

   public DefaultDispatcherProvider(DispatcherModule module) {
      this.module = module;
   }

   public static DefaultDispatcherProvider create(DispatcherModule module) {
      return new DefaultDispatcherProvider(module);
   }

   /**
    * Returns the module's defaultDispatcher() after passing it to g.b.d.f. Nothing is held here,
    * so each get() calls the module again.
    */
   public static j0 provideDefaultDispatcher(DispatcherModule module) {
      j0 dispatcher = module.defaultDispatcher();
      g.b.d.f(dispatcher);
      return dispatcher;
   }

   @Override
   public j0 get() {
      return provideDefaultDispatcher(this.module);
   }
}
