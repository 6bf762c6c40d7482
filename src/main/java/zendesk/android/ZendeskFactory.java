/*
 * Supplies Sdk instances to the dependency graph. It stores five providers at construction, and on
 * each get() it reads one value from each and passes them to the Sdk constructor through
 * newInstance. It keeps no instance of its own, so whether an Sdk is shared depends on how the
 * caller wraps this factory.
 */
package zendesk.android;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import zendesk.android.config.ZendeskEventDispatcher;
import zendesk.android.internal.conversation.session.ProactiveSessionHandler;
import zendesk.android.ui.UrlHandlerRegistry;
import zendesk.conversationkit.android.ConversationKit;

public final class ZendeskFactory implements Factory<Sdk> {
   private final Provider<UrlHandlerRegistry> settingsProvider;
   private final Provider<CoroutineScope> coroutineScopeProvider;
   private final Provider<ZendeskEventDispatcher> configProvider;
   private final Provider<ConversationKit> conversationKitProvider;
   private final Provider<ProactiveSessionHandler> proactiveProvider;

   public ZendeskFactory(Provider<UrlHandlerRegistry> settingsProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<ZendeskEventDispatcher> configProvider, Provider<ConversationKit> conversationKitProvider, Provider<ProactiveSessionHandler> proactiveProvider) {
      this.settingsProvider = settingsProvider;
      this.coroutineScopeProvider = coroutineScopeProvider;
      this.configProvider = configProvider;
      this.conversationKitProvider = conversationKitProvider;
      this.proactiveProvider = proactiveProvider;
   }

   public static ZendeskFactory create(Provider<UrlHandlerRegistry> settingsProvider, Provider<CoroutineScope> coroutineScopeProvider, Provider<ZendeskEventDispatcher> configProvider, Provider<ConversationKit> conversationKitProvider, Provider<ProactiveSessionHandler> proactiveProvider) {
      return new ZendeskFactory(settingsProvider, coroutineScopeProvider, configProvider, conversationKitProvider, proactiveProvider);
   }

   /**
    * Static path for building an Sdk from values already in hand, without providers. Argument
    * order matches the Sdk constructor: the UrlHandlerRegistry comes first and the session handler
    * last.
    */
   public static Sdk newInstance(UrlHandlerRegistry settings, CoroutineScope coroutineScope, ZendeskEventDispatcher config, ConversationKit conversationKit, ProactiveSessionHandler proactiveSessionHandler) {
      return new Sdk(settings, coroutineScope, config, conversationKit, proactiveSessionHandler);
   }

   @Override
   public Sdk get() {
      // Each call pulls values from all five providers and makes a new Sdk. Wrapping this factory
      // in DoubleCheck.provider is what turns the result into a single instance.
      return newInstance(this.settingsProvider.get(), this.coroutineScopeProvider.get(), this.configProvider.get(), this.conversationKitProvider.get(), this.proactiveProvider.get());
   }
}
