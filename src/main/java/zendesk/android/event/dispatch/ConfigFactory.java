/*
 * Builds the event dispatcher from a CoroutineDispatcher provider and creates a new one on every
 * get(). The graph memoizes it where one instance is needed.
 */
package zendesk.android.event.dispatch;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.android.config.ZendeskEventDispatcher;

public final class ConfigFactory implements Factory<ZendeskEventDispatcher> {
   private final Provider<CoroutineDispatcher> dispatcherProvider;

   public ConfigFactory(Provider<CoroutineDispatcher> dispatcherProvider) {
      this.dispatcherProvider = dispatcherProvider;
   }

   public static ConfigFactory create(Provider<CoroutineDispatcher> dispatcherProvider) {
      return new ConfigFactory(dispatcherProvider);
   }

   public static ZendeskEventDispatcher newInstance(CoroutineDispatcher dispatcher) {
      return new ZendeskEventDispatcher(dispatcher);
   }

   @Override
   public ZendeskEventDispatcher get() {
      // The dispatcher is fetched at get() time, not in the constructor, so its provider may still
      // be unresolved when create() runs.
      return newInstance(this.dispatcherProvider.get());
   }
}
