package zendesk.android.internal.di;

import k.a.p0;

public final class CoroutineScopeProvider implements g.b.b<p0> {
   private final ZendeskModule module;

   public CoroutineScopeProvider(ZendeskModule module) {
      this.module = module;
   }

   public static CoroutineScopeProvider create(ZendeskModule module) {
      return new CoroutineScopeProvider(module);
   }

   /**
    * Returns the module's coroutineScope() after passing it to g.b.d.f. Each get() calls the
    * module again.
    */
   public static p0 provideCoroutineScope(ZendeskModule module) {
      p0 scope = module.coroutineScope();
      g.b.d.f(scope);
      return scope;
   }

   @Override
   public p0 get() {
      return provideCoroutineScope(this.module);
   }
}
