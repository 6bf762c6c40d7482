package zendesk.android.event.dispatch;

import k.a.j0;

public final class ConfigFactory implements g.b.b<ZendeskEventDispatcher> {
   private final i.a.a<j0> dispatcherProvider;

   public ConfigFactory(i.a.a<j0> dispatcherProvider) {
      this.dispatcherProvider = dispatcherProvider;
   }

   public static ConfigFactory create(i.a.a<j0> dispatcherProvider) {
      return new ConfigFactory(dispatcherProvider);
   }

   /**
    * Builds a new ZendeskEventDispatcher per call. get() asks the dispatcher provider afresh each
    * time instead of holding a dispatcher.
    */
   public static ZendeskEventDispatcher newInstance(j0 dispatcher) {
      return new ZendeskEventDispatcher(dispatcher);
   }

   @Override
   public ZendeskEventDispatcher get() {
      return newInstance(this.dispatcherProvider.get());
   }
}
