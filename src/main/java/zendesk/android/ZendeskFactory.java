package zendesk.android;

import k.a.p0;

import zendesk.android.config.ZendeskEventDispatcher;
import zendesk.android.internal.conversation.session.ProactiveSessionHandler;
import zendesk.android.ui.UrlHandlerRegistry;
import zendesk.conversationkit.android.ConversationKit;

/**
 * Builds Sdk from five providers. Constructor, create() and newInstance() all take them in the
 * same order Sdk's constructor expects.
 */
public final class ZendeskFactory implements g.b.b<Sdk> {
   private final i.a.a<UrlHandlerRegistry> settingsProvider;
   private final i.a.a<p0> coroutineScopeProvider;
   private final i.a.a<ZendeskEventDispatcher> configProvider;
   private final i.a.a<ConversationKit> conversationKitProvider;
   private final i.a.a<ProactiveSessionHandler> proactiveProvider;

   public ZendeskFactory(i.a.a<UrlHandlerRegistry> settingsProvider, i.a.a<p0> coroutineScopeProvider, i.a.a<ZendeskEventDispatcher> configProvider, i.a.a<ConversationKit> conversationKitProvider, i.a.a<ProactiveSessionHandler> proactiveProvider) {
      this.settingsProvider = settingsProvider;
      this.coroutineScopeProvider = coroutineScopeProvider;
      this.configProvider = configProvider;
      this.conversationKitProvider = conversationKitProvider;
      this.proactiveProvider = proactiveProvider;
   }

   public static ZendeskFactory create(i.a.a<UrlHandlerRegistry> settingsProvider, i.a.a<p0> coroutineScopeProvider, i.a.a<ZendeskEventDispatcher> configProvider, i.a.a<ConversationKit> conversationKitProvider, i.a.a<ProactiveSessionHandler> proactiveProvider) {
      return new ZendeskFactory(settingsProvider, coroutineScopeProvider, configProvider, conversationKitProvider, proactiveProvider);
   }

   /**
    * A new Sdk is constructed on every call. Arguments go straight through in order: registry,
    * scope, dispatcher, conversation kit, proactive session handler.
    */
   public static Sdk newInstance(UrlHandlerRegistry settings, p0 coroutineScope, ZendeskEventDispatcher config, ConversationKit conversationKit, ProactiveSessionHandler proactiveSessionHandler) {
      return new Sdk(settings, coroutineScope, config, conversationKit, proactiveSessionHandler);
   }

   @Override
   public Sdk get() {
      // All five providers are asked again on each get(), so every call yields a separate Sdk
      // unless the caller wraps this factory.
      return newInstance(this.settingsProvider.get(), this.coroutineScopeProvider.get(), this.configProvider.get(), this.conversationKitProvider.get(), this.proactiveProvider.get());
   }
}
