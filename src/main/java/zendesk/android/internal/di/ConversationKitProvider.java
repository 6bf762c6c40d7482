package zendesk.android.internal.di;

import zendesk.conversationkit.android.ConversationKit;

public final class ConversationKitProvider implements g.b.b<ConversationKit> {
   private final ProactiveModule module;

   public ConversationKitProvider(ProactiveModule module) {
      this.module = module;
   }

   public static ConversationKitProvider create(ProactiveModule module) {
      return new ConversationKitProvider(module);
   }

   /**
    * Returns the module's conversationKit() after passing it to g.b.d.f. Nothing is held, so each
    * get() goes back to the module.
    */
   public static ConversationKit provideConversationKit(ProactiveModule module) {
      ConversationKit conversationKit = module.conversationKit();
      g.b.d.f(conversationKit);
      return conversationKit;
   }

   @Override
   public ConversationKit get() {
      return provideConversationKit(this.module);
   }
}
