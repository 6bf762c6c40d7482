/*
 * Hands out the module's Android Context as a Factory for the graph. The parent component memoizes
 * it, so within one component the context is read from the module once.
 */
package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import android.content.Context;

public final class ContextProvider implements Factory<Context> {
   private final ZendeskModule module;

   public ContextProvider(ZendeskModule module) {
      // The module is kept as given; a null module fails only when get() first calls into it.
      this.module = module;
   }

   /**
    * Returns the module's context() after passing it to checkNotNullFromProvides. Each get() calls the module
    * again.
    */
   public static Context provideContext(ZendeskModule module) {
      Context context = module.context();
      Preconditions.checkNotNullFromProvides(context);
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
