package zendesk.android.internal.di;

import android.content.Context;

import f.e.a.v;

import java.io.File;

import k.a.j0;
import k.a.p0;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import zendesk.android.Sdk;
import zendesk.android.ZendeskFactory;
import zendesk.android.event.dispatch.ConfigFactory;
import zendesk.android.config.ZendeskEventDispatcher;
import zendesk.android.internal.di2.ConversationApi;
import zendesk.android.internal.di2.ConversationComponentFactory;
import zendesk.android.internal.di2.ConversationConfig;
import zendesk.android.internal.di2.ConversationStore;
import zendesk.android.internal.di2.ConversationStoreFactory;
import zendesk.android.internal.di.api.ApiModule;
import zendesk.android.internal.conversation.di.ConversationApiFactory;
import zendesk.android.internal.di.api.StorageFactory;
import zendesk.android.internal.di.conversation.ConversationRepositoryFactory;
import zendesk.android.internal.di.conversation.ConversationService;
import zendesk.android.internal.di.session.SessionFactory;
import zendesk.android.internal.di.session.SessionManager;
import zendesk.android.internal.network.CacheRepository;
import zendesk.android.internal.network.ConverterFactoryProvider;
import zendesk.android.internal.network.FileFactory;
import zendesk.android.internal.network.HttpClientFactory;
import zendesk.android.internal.network.MoshiProvider;
import zendesk.android.internal.network.NetworkConfig;
import zendesk.android.internal.network.NetworkConfigFactory;
import zendesk.android.internal.network.NetworkModule;
import zendesk.android.internal.network.RepositoryFactory;
import zendesk.android.internal.network.RetrofitFactory;
import zendesk.android.internal.proactivemessaging.CampaignFactory;
import zendesk.android.internal.proactivemessaging.CampaignFactoryProvider;
import zendesk.android.internal.proactivemessaging.CampaignManager;
import zendesk.android.internal.proactivemessaging.CampaignManagerFactory;
import zendesk.android.internal.proactivemessaging.MessagingService;
import zendesk.android.internal.proactivemessaging.MessagingServiceFactory;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingClient;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepository;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingRepositoryFactory;
import zendesk.android.internal.proactivemessaging.TriggerService;
import zendesk.android.internal.proactivemessaging.TriggerServiceFactory;
import zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt.JwtGenerator;
import zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt.JwtGeneratorFactory;
import zendesk.android.internal.proactivemessaging.scheduling.ProactiveMessagingFactory;
import zendesk.android.internal.proactivemessaging.scheduling.ProactiveMessagingModule;
import zendesk.android.internal.proactivemessaging.scheduling.ProactiveStorageFactory;
import zendesk.android.internal.proactivemessaging.scheduling.TimeProviderFactory;
import zendesk.android.network.api.ApiClient;
import zendesk.android.network.ApiClientFactory;
import zendesk.android.network.api.ApiService;
import zendesk.android.network.ApiServiceFactory;
import zendesk.android.network.api.NetworkService;
import zendesk.android.ui.UrlHandlerRegistry;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.core.android.internal.app.ProcessLifecycleObserver;
import zendesk.storage.android.Storage;

/**
 * Object graph for the SDK. The root component owns network, dispatcher and scope providers, and
 * each proactive messaging component reads them through its reference to the root.
 */
public final class ZendeskComponent {
   public static ZendeskComponent.ZendeskComponentBuilder builder() {
      return new ZendeskComponent.ZendeskComponentBuilder();
   }

   /**
    * Requires a ProactiveModule. The other two modules it needs are never taken from the caller.
    */
   private static final class ProactiveMessagingComponentBuilder implements ProactiveMessagingComponent.Builder {
      private final ZendeskComponent.ZendeskComponentImpl component;
      private ProactiveModule module;

      /**
       * The module is passed to g.b.d.b before being stored. Calling this again replaces the
       * earlier module.
       */
      public ZendeskComponent.ProactiveMessagingComponentBuilder setModule(ProactiveModule module) {
         g.b.d.b(module);
         this.module = module;
         return this;
      }

      @Override
      public ProactiveMessagingComponent.Builder module(ProactiveModule module) {
         return this.setModule(module);
      }

      @Override
      public ProactiveMessagingComponent build() {
         // build() cannot proceed without a module. It hands the field and its class to g.b.d.a
         // first.
         g.b.d.a(this.module, ProactiveModule.class);
         // Fresh ProactiveMessagingModule and ApiModule instances are made on every build, so
         // separately built components share no state through them.
         return new ZendeskComponent.ProactiveMessagingComponentImpl(this.component, this.module, new ProactiveMessagingModule(), new ApiModule());
      }

      private ProactiveMessagingComponentBuilder(ZendeskComponent.ZendeskComponentImpl component) {
         this.component = component;
      }
   }

   /**
    * Fields are assigned only in initialize(). Each factory captures the provider references
    * current at that moment, so a field must be set before any later line that passes it along.
    * Otherwise null is captured.
    */
   private static final class ProactiveMessagingComponentImpl implements ProactiveMessagingComponent {
      private i.a.a<Sdk> zendeskProvider;
      private i.a.a<ConversationKit> conversationKit;
      private i.a.a<ConversationConfig> authProvider;
      private i.a.a<ProactiveMessagingClient> triggerManager;
      private i.a.a<CampaignManager> campaignManager;
      private i.a.a<ConversationStore> userProvider;
      private i.a.a<ProactiveMessagingRepository> proactiveManager;
      private i.a.a<SessionManager> eventHandler;
      private i.a.a<ConversationApi> identityStorage;
      private i.a.a<TriggerService> triggerService;
      private i.a.a<UrlHandlerRegistry> settings;
      private i.a.a<JwtGenerator> jwtProvider;
      private i.a.a<CampaignFactory> campaignFactory;
      private i.a.a<Storage> storage;
      private i.a.a<ConversationService> proactiveConfig;
      private i.a.a<Storage> campaignStorage;
      private i.a.a<MessagingService> messagingService;
      private i.a.a<j.e0.c.a<Long>> timeProvider;
      private final ZendeskComponent.ZendeskComponentImpl component;

      private ProactiveMessagingComponentImpl(ZendeskComponent.ZendeskComponentImpl component, ProactiveModule proactiveModule, ProactiveMessagingModule proactiveMessagingModule, ApiModule apiModule) {
         this.component = component;
         this.initialize(proactiveModule, proactiveMessagingModule, apiModule);
      }

      @SuppressWarnings({"unchecked", "rawtypes"})
      private void initialize(ProactiveModule proactiveModule, ProactiveMessagingModule proactiveMessagingModule, ApiModule apiModule) {
         // The conversation kit and settings come only from the caller's ProactiveModule and feed
         // several factories below, so they are assigned first.
         this.conversationKit = g.b.a.a(ConversationKitProvider.create(proactiveModule));
         this.settings = g.b.a.a(SettingsProvider.create(proactiveModule));
         this.identityStorage = g.b.a.a(ConversationApiFactory.create(apiModule, this.component.retrofitProvider));
         this.storage = g.b.a.a(StorageFactory.create(apiModule, this.component.contextProviderField));
         // This needs storage from the line above. authProvider next needs both identityStorage
         // and userProvider.
         this.userProvider = g.b.a.a(ConversationStoreFactory.create(this.storage, this.component.mainDispatcherProvider));
         this.authProvider = g.b.a.a(ConversationComponentFactory.create(this.identityStorage, this.component.sdkConfigProvider, this.userProvider, this.conversationKit, this.component.storageProvider));
         // campaignFactory and jwtProvider are used as returned by their factories. Unlike the
         // fields around them, they are not passed through g.b.a.a.
         this.campaignFactory = CampaignFactoryProvider.create(this.component.contextProviderField);
         this.campaignManager = g.b.a.a(CampaignManagerFactory.create(this.conversationKit, this.component.coroutineScopeProvider));
         this.campaignStorage = g.b.a.a(ProactiveStorageFactory.create(proactiveMessagingModule, this.component.contextProviderField));
         this.triggerService = g.b.a.a(TriggerServiceFactory.create(this.campaignStorage, this.component.mainDispatcherProvider));
         this.jwtProvider = JwtGeneratorFactory.create(this.component.moshiFactoryProvider);
         this.triggerManager = g.b.a.a(ProactiveMessagingFactory.create(proactiveMessagingModule, this.component.retrofitProvider));
         // This draws on four providers set above plus the root's NetworkService provider and
         // scope. Those lines must stay ahead of it.
         this.messagingService = g.b.a.a(MessagingServiceFactory.create(this.component.apiServiceFactory, this.triggerService, this.jwtProvider, this.triggerManager, this.component.coroutineScopeProvider));
         this.timeProvider = g.b.a.a(TimeProviderFactory.create(proactiveMessagingModule));
         this.proactiveConfig = g.b.a.a(ConversationRepositoryFactory.create(this.authProvider, this.component.coroutineScopeProvider, this.conversationKit));
         // Needs campaignFactory, campaignManager, messagingService, timeProvider and
         // proactiveConfig. It is therefore assigned after all of them.
         this.proactiveManager = g.b.a.a(ProactiveMessagingRepositoryFactory.create(this.component.lifecycleObserverProvider, this.component.coroutineScopeProvider, this.campaignFactory, this.campaignManager, this.conversationKit, this.messagingService, this.timeProvider, this.proactiveConfig));
         // The session provider depends on proactiveManager and authProvider, and zendeskProvider
         // below depends on it. That fixes the order of these last lines.
         this.eventHandler = g.b.a.a(SessionFactory.create(this.authProvider, this.component.ioDispatcherProvider, this.proactiveManager));
         // the SessionManager provider is handed over as the ProactiveSessionHandler provider
         this.zendeskProvider = g.b.a.a(ZendeskFactory.create(this.settings, this.component.coroutineScopeProvider, this.component.configProvider, this.conversationKit, (i.a.a) this.eventHandler));
         // the FeatureFlagManager provider is created but not kept
         g.b.a.a(FeatureFlagManagerProvider.create(proactiveModule));
      }

      /**
       * Resolves the whole chain built in initialize(). This is the only way a built component
       * exposes its objects.
       */
      @Override
      public Sdk getZendesk() {
         return this.zendeskProvider.get();
      }
   }

   /**
    * Root component. Providers are wired once in the constructor and exposed through the
    * SdkComponent getters and through subcomponents.
    */
   private static final class ZendeskComponentImpl implements SdkComponent {
      private i.a.a<SdkSettings> sdkConfigProvider;
      private i.a.a<NetworkConfig> storageProvider;
      private i.a.a<CacheRepository> preferencesProvider;
      private i.a.a<Retrofit> retrofitProvider;
      private i.a.a<OkHttpClient> okHttpClientProvider;
      private i.a.a<v> moshiFactoryProvider;
      private i.a.a<NetworkService> apiServiceFactory;
      private i.a.a<j0> defaultDispatcherProvider;
      private i.a.a<Context> contextProviderField;
      private i.a.a<File> keyStoreProvider;
      private i.a.a<ProcessLifecycleObserver> lifecycleObserverProvider;
      private i.a.a<ApiService> apiServiceProvider;
      private i.a.a<j0> mainDispatcherProvider;
      private i.a.a<j0> ioDispatcherProvider;
      private i.a.a<ZendeskEventDispatcher> configProvider;
      private i.a.a<ApiClient> apiClientProvider;
      private i.a.a<p0> coroutineScopeProvider;
      private i.a.a<MoshiConverterFactory> moshiConverterProvider;
      /**
       * Always equal to this. It is handed to every proactive messaging builder so subcomponents
       * reuse this root's providers.
       */
      private final ZendeskComponent.ZendeskComponentImpl self;

      private ZendeskComponentImpl(ZendeskModule zendeskModule, NetworkModule networkModule, DispatcherModule dispatcherModule) {
         this.self = this;
         this.initialize(zendeskModule, networkModule, dispatcherModule);
      }

      /**
       * Order follows dependencies. Settings and context come first, then storage, HTTP client,
       * converter, Retrofit, API service and client, and finally dispatchers and scope.
       */
      private void initialize(ZendeskModule zendeskModule, NetworkModule networkModule, DispatcherModule dispatcherModule) {
         this.sdkConfigProvider = g.b.a.a(SdkConfigProvider.create(zendeskModule));
         this.contextProviderField = g.b.a.a(ContextProvider.create(zendeskModule));
         // The NetworkConfig provider is used without g.b.a.a, unlike its neighbours. It is built
         // from context and settings.
         this.storageProvider = NetworkConfigFactory.create(this.contextProviderField, this.sdkConfigProvider);
         this.preferencesProvider = g.b.a.a(RepositoryFactory.create(this.sdkConfigProvider, this.storageProvider));
         // The same file provider is both kept as keyStoreProvider and given to the HTTP client
         // factory.
         i.a.a<File> fileProvider = g.b.a.a(FileFactory.create(networkModule, this.contextProviderField));
         this.keyStoreProvider = fileProvider;
         this.okHttpClientProvider = g.b.a.a(HttpClientFactory.create(networkModule, this.preferencesProvider, fileProvider));
         this.moshiFactoryProvider = g.b.a.a(MoshiProvider.create(networkModule));
         this.moshiConverterProvider = g.b.a.a(ConverterFactoryProvider.create(networkModule, this.moshiFactoryProvider));
         this.retrofitProvider = g.b.a.a(RetrofitFactory.create(networkModule, this.sdkConfigProvider, this.okHttpClientProvider, this.moshiConverterProvider));
         this.apiServiceProvider = g.b.a.a(ApiServiceProvider.create(zendeskModule, this.retrofitProvider));
         this.apiClientProvider = g.b.a.a(ApiClientFactory.create(this.apiServiceProvider, this.moshiFactoryProvider, this.sdkConfigProvider));
         this.apiServiceFactory = g.b.a.a(ApiServiceFactory.create(this.apiClientProvider));
         this.defaultDispatcherProvider = g.b.a.a(DefaultDispatcherProvider.create(dispatcherModule));
         // The event dispatcher is built on the default dispatcher, not the main or IO one.
         this.configProvider = g.b.a.a(ConfigFactory.create(this.defaultDispatcherProvider));
         // The remaining providers read only the modules, so their order among themselves does not
         // matter.
         this.coroutineScopeProvider = g.b.a.a(CoroutineScopeProvider.create(zendeskModule));
         this.mainDispatcherProvider = g.b.a.a(MainDispatcherProvider.create(dispatcherModule));
         this.ioDispatcherProvider = g.b.a.a(IoDispatcherProvider.create(dispatcherModule));
         this.lifecycleObserverProvider = g.b.a.a(LifecycleObserverProvider.create(zendeskModule));
      }

      @Override
      public Context getContext() {
         return this.contextProviderField.get();
      }

      @Override
      public NetworkService getNetworkService() {
         return this.apiServiceFactory.get();
      }

      @Override
      public p0 getCoroutineScope() {
         return this.coroutineScopeProvider.get();
      }

      @Override
      public ProactiveMessagingComponent.Builder getProactiveMessagingBuilder() {
         // Each call returns a new builder bound to this root. Repeated builds give independent
         // subcomponents over the same root providers.
         return new ZendeskComponent.ProactiveMessagingComponentBuilder(this.self);
      }

      @Override
      public ZendeskEventDispatcher getConfig() {
         return this.configProvider.get();
      }

      @Override
      public SdkSettings getSdkConfig() {
         return this.sdkConfigProvider.get();
      }
   }

   /**
    * Only zendeskModule can be supplied. sdkModule and sdkEngineModule are assigned nowhere but
    * build(), so they are always fresh default instances.
    */
   public static final class ZendeskComponentBuilder {
      private ZendeskModule zendeskModule;
      private NetworkModule sdkModule;
      private DispatcherModule sdkEngineModule;

      private ZendeskComponentBuilder() {
      }

      public ZendeskComponent.ZendeskComponentBuilder setZendeskModule(ZendeskModule zendeskModule) {
         g.b.d.b(zendeskModule);
         this.zendeskModule = zendeskModule;
         return this;
      }

      public SdkComponent build() {
         // zendeskModule has no default. It is handed with its class to g.b.d.a before anything is
         // constructed.
         g.b.d.a(this.zendeskModule, ZendeskModule.class);
         if (this.sdkModule == null) {
            this.sdkModule = new NetworkModule();
         }

         if (this.sdkEngineModule == null) {
            this.sdkEngineModule = new DispatcherModule();
         }

         return new ZendeskComponent.ZendeskComponentImpl(this.zendeskModule, this.sdkModule, this.sdkEngineModule);
      }
   }
}
