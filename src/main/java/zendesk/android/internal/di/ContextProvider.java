package zendesk.android.internal.di;

import android.content.Context;

public final class ContextProvider implements g.b.b<Context> {
   private final ZendeskModule module;

   public ContextProvider(ZendeskModule module) {
      this.module = module;
   }

   /**
    * Returns the module's context() after passing it to g.b.d.f. Each get() calls the module
    * again.
    */
   public static Context provideContext(ZendeskModule module) {
      Context context = module.context();
      g.b.d.f(context);
      return context;
   }

   public static ContextProvider create(ZendeskModule module) {
      return new ContextProvider(module);
   }

   @Override
   public Context get() {
      return provideContext(this.module);
   }
}
