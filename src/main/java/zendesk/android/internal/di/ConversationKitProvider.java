package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import zendesk.conversationkit.android.ConversationKit;

public final class ConversationKitProvider implements Factory<ConversationKit> {
   private final ProactiveModule module;

   public ConversationKitProvider(ProactiveModule module) {
      this.module = module;
   }

   public static ConversationKitProvider create(ProactiveModule module) {
      return new ConversationKitProvider(module);
   }

   /**
    * Returns the module's conversationKit() after passing it to checkNotNullFromProvides. Nothing is held, so each
    * get() goes back to the module.
    */
   public static ConversationKit provideConversationKit(ProactiveModule module) {
      ConversationKit conversationKit = module.conversationKit();
      Preconditions.checkNotNullFromProvides(conversationKit);
      return conversationKit;
   }

   @Override
   public ConversationKit get() {
      return provideConversationKit(this.module);
   }
}
