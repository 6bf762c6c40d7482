package zendesk.android.internal.di;

import k.a.j0;

public final class MainDispatcherProvider implements g.b.b<j0> {
   private final DispatcherModule module;

   public MainDispatcherProvider(DispatcherModule module) {
      this.module = module;
   }

   public static MainDispatcherProvider create(DispatcherModule module) {
      return new MainDispatcherProvider(module);
   }

   /**
    * Returns the module's mainDispatcher() after passing it to g.b.d.f. Nothing is held here, so
    * each get() calls the module again.
    */
   public static j0 provideMainDispatcher(DispatcherModule module) {
      j0 dispatcher = module.mainDispatcher();
      g.b.d.f(dispatcher);
      return dispatcher;
   }

   @Override
   public j0 get() {
      return provideMainDispatcher(this.module);
   }
}
