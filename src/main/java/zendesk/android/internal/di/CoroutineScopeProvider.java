/*
 * Exposes the module's CoroutineScope as a Factory. The parent component memoizes it, and that one
 * scope is then passed to the Sdk, campaign, messaging and repository factories.
 */
package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeProvider implements Factory<CoroutineScope> {
   private final ZendeskModule module;

   public CoroutineScopeProvider(ZendeskModule module) {
      this.module = module;
   }

   public static CoroutineScopeProvider create(ZendeskModule module) {
      return new CoroutineScopeProvider(module);
   }

   /**
    * Returns the module's coroutineScope() after passing it to checkNotNullFromProvides. Each get() calls the
    * module again.
    */
   public static CoroutineScope provideCoroutineScope(ZendeskModule module) {
      CoroutineScope scope = module.coroutineScope();
      // A null scope fails here, before any consumer receives it.
      Preconditions.checkNotNullFromProvides(scope);
      return scope;
   }

   @Override
   public CoroutineScope get() {
      return provideCoroutineScope(this.module);
   }
}
