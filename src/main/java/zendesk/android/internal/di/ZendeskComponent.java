/*
 * Wires the SDK object graph with Dagger's runtime helpers. A builder checks the one required
 * module and fills in default network and dispatcher modules. ZendeskComponentImpl then chains
 * providers from settings and context through the HTTP client, Retrofit and API layers.
 * ProactiveMessagingComponentImpl adds a second tier on top that ends in the Sdk. Most providers
 * are wrapped in DoubleCheck.provider, which creates the value on the first get() and returns that
 * instance afterwards. The child reads the parent's provider fields directly, so every child
 * reuses the parent's cached objects.
 */
package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.squareup.moshi.Moshi;

import java.io.File;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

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

public final class ZendeskComponent {
   /**
    * Each call returns a new, empty builder; builders share nothing.
    */
   public static ZendeskComponent.ZendeskComponentBuilder builder() {
      return new ZendeskComponent.ZendeskComponentBuilder();
   }

   /**
    * Builds a child component tied to one parent. The parent is fixed at construction, and callers
    * supply only the ProactiveModule.
    */
   private static final class ProactiveMessagingComponentBuilder implements ProactiveMessagingComponent.Builder {
      private final ZendeskComponent.ZendeskComponentImpl component;
      private ProactiveModule module;

      /**
       * The module is passed to checkNotNull before being stored. Calling this again replaces the
       * earlier module.
       */
      public ZendeskComponent.ProactiveMessagingComponentBuilder setModule(ProactiveModule module) {
         Preconditions.checkNotNull(module);
         this.module = module;
         return this;
      }

      @Override
      public ProactiveMessagingComponent.Builder module(ProactiveModule module) {
         // Delegates to setModule, so both entry points share the same null check and replacement
         // behaviour.
         return this.setModule(module);
      }

      @Override
      public ProactiveMessagingComponent build() {
         // build() cannot proceed without a module. It hands the field and its class to checkBuilderRequirement
         // first.
         Preconditions.checkBuilderRequirement(this.module, ProactiveModule.class);
         // A new ProactiveMessagingModule and ApiModule are made on every build(), so two children
         // of one parent never share these modules, although both read the same parent.
         return new ZendeskComponent.ProactiveMessagingComponentImpl(this.component, this.module, new ProactiveMessagingModule(), new ApiModule());
      }

      /**
       * Private to the enclosing class; getProactiveMessagingBuilder is its caller.
       */
      private ProactiveMessagingComponentBuilder(ZendeskComponent.ZendeskComponentImpl component) {
         this.component = component;
      }
   }

   /**
    * Holds the child graph for one ProactiveModule. All providers are created in initialize, but
    * no object is built until getZendesk() pulls the Sdk, which pulls each dependency chain
    * through its providers.
    */
   private static final class ProactiveMessagingComponentImpl implements ProactiveMessagingComponent {
      private Provider<Sdk> zendeskProvider;
      private Provider<ConversationKit> conversationKit;
      private Provider<ConversationConfig> authProvider;
      private Provider<ProactiveMessagingClient> triggerManager;
      private Provider<CampaignManager> campaignManager;
      private Provider<ConversationStore> userProvider;
      private Provider<ProactiveMessagingRepository> proactiveManager;
      private Provider<SessionManager> eventHandler;
      private Provider<ConversationApi> identityStorage;
      private Provider<TriggerService> triggerService;
      private Provider<UrlHandlerRegistry> settings;
      private Provider<JwtGenerator> jwtProvider;
      private Provider<CampaignFactory> campaignFactory;
      private Provider<Storage> storage;
      private Provider<ConversationService> proactiveConfig;
      private Provider<Storage> campaignStorage;
      private Provider<MessagingService> messagingService;
      private Provider<Function0<Long>> timeProvider;
      /**
       * The parent whose provider fields initialize reads to reach Retrofit, the context, the
       * dispatchers, the settings and the coroutine scope.
       */
      private final ZendeskComponent.ZendeskComponentImpl component;

      /**
       * The parent is stored before initialize runs because initialize reads this.component's
       * fields; in the other order that read would hit null.
       */
      private ProactiveMessagingComponentImpl(ZendeskComponent.ZendeskComponentImpl component, ProactiveModule proactiveModule, ProactiveMessagingModule proactiveMessagingModule, ApiModule apiModule) {
         this.component = component;
         this.initialize(proactiveModule, proactiveMessagingModule, apiModule);
      }

      /**
       * Order matters here. Each create(...) call receives the current value of a field, so a
       * provider must be assigned before it is passed on. Moving a line above the one that fills
       * its input would hand a null provider to that factory. The suppressions cover the raw
       * Provider cast applied to eventHandler.
       */
      @SuppressWarnings({"unchecked", "rawtypes"})
      private void initialize(ProactiveModule proactiveModule, ProactiveMessagingModule proactiveMessagingModule, ApiModule apiModule) {
         this.conversationKit = DoubleCheck.provider(ConversationKitProvider.create(proactiveModule));
         this.settings = DoubleCheck.provider(SettingsProvider.create(proactiveModule));
         // Fully qualified because the imported ApiServiceFactory is the network one the parent
         // uses. This one builds the ConversationApi from the parent's Retrofit.
         this.identityStorage = DoubleCheck.provider(zendesk.android.internal.di.api.ApiServiceFactory.create(apiModule, this.component.retrofitProvider));
         this.storage = DoubleCheck.provider(StorageFactory.create(apiModule, this.component.contextProviderField));
         // The store is built on storage from the ApiModule and parent context, and is given the
         // parent's main dispatcher.
         this.userProvider = DoubleCheck.provider(ConversationStoreFactory.create(this.storage, this.component.mainDispatcherProvider));
         // Joins the API, settings, store, conversation kit and the parent's NetworkConfig
         // provider. That last input is not memoized in the parent, unlike the others.
         this.authProvider = DoubleCheck.provider(ConversationComponentFactory.create(this.identityStorage, this.component.sdkConfigProvider, this.userProvider, this.conversationKit, this.component.storageProvider));
         // campaignFactory and jwtProvider are used as returned by their factories. Unlike the
         // fields around them, they are not passed through DoubleCheck.provider.
         this.campaignFactory = CampaignFactoryProvider.create(this.component.contextProviderField);
         this.campaignManager = DoubleCheck.provider(CampaignManagerFactory.create(this.conversationKit, this.component.coroutineScopeProvider));
         this.campaignStorage = DoubleCheck.provider(ProactiveStorageFactory.create(proactiveMessagingModule, this.component.contextProviderField));
         // The trigger service reads campaignStorage, which is built from the
         // ProactiveMessagingModule and parent context, and it is given the parent's main
         // dispatcher.
         this.triggerService = DoubleCheck.provider(TriggerServiceFactory.create(this.campaignStorage, this.component.mainDispatcherProvider));
         this.jwtProvider = JwtGeneratorFactory.create(this.component.moshiFactoryProvider);
         this.triggerManager = DoubleCheck.provider(ProactiveMessagingFactory.create(proactiveMessagingModule, this.component.retrofitProvider));
         // Combines the parent's NetworkService and scope with the trigger service, JWT generator
         // and ProactiveMessagingClient. It must come after the three child fields it reads.
         this.messagingService = DoubleCheck.provider(MessagingServiceFactory.create(this.component.apiServiceFactory, this.triggerService, this.jwtProvider, this.triggerManager, this.component.coroutineScopeProvider));
         this.timeProvider = DoubleCheck.provider(TimeProviderFactory.create(proactiveMessagingModule));
         this.proactiveConfig = DoubleCheck.provider(ConversationRepositoryFactory.create(this.authProvider, this.component.coroutineScopeProvider, this.conversationKit));
         // The widest node: lifecycle observer, scope, campaign factory and manager, conversation
         // kit, messaging service, time source and conversation service. Every child field it uses
         // is assigned above.
         this.proactiveManager = DoubleCheck.provider(ProactiveMessagingRepositoryFactory.create(this.component.lifecycleObserverProvider, this.component.coroutineScopeProvider, this.campaignFactory, this.campaignManager, this.conversationKit, this.messagingService, this.timeProvider, this.proactiveConfig));
         // SessionManager takes the conversation config, the parent's IO dispatcher and the
         // repository; it is the last input the Sdk needs.
         this.eventHandler = DoubleCheck.provider(SessionFactory.create(this.authProvider, this.component.ioDispatcherProvider, this.proactiveManager));
         // the SessionManager provider is handed over as the ProactiveSessionHandler provider
         this.zendeskProvider = DoubleCheck.provider(ZendeskFactory.create(this.settings, this.component.coroutineScopeProvider, this.component.configProvider, this.conversationKit, (Provider) this.eventHandler));
         // the FeatureFlagManager provider is created but not kept
         DoubleCheck.provider(FeatureFlagManagerProvider.create(proactiveModule));
      }

      @Override
      public Sdk getZendesk() {
         // Repeated calls on one child return the same Sdk because zendeskProvider is memoized. A
         // second child built from the same parent gets its own Sdk and child providers, yet
         // shares the parent's Retrofit, scope and dispatchers.
         return this.zendeskProvider.get();
      }
   }

   /**
    * Parent graph built from three modules. Its fields are private but, since this is a nested
    * class, ProactiveMessagingComponentImpl reads them directly; the getters below expose only a
    * few.
    */
   private static final class ZendeskComponentImpl implements SdkComponent {
      private Provider<SdkSettings> sdkConfigProvider;
      private Provider<NetworkConfig> storageProvider;
      private Provider<CacheRepository> preferencesProvider;
      private Provider<Retrofit> retrofitProvider;
      private Provider<OkHttpClient> okHttpClientProvider;
      private Provider<Moshi> moshiFactoryProvider;
      private Provider<NetworkService> apiServiceFactory;
      private Provider<CoroutineDispatcher> defaultDispatcherProvider;
      private Provider<Context> contextProviderField;
      private Provider<File> keyStoreProvider;
      private Provider<ProcessLifecycleObserver> lifecycleObserverProvider;
      private Provider<ApiService> apiServiceProvider;
      private Provider<CoroutineDispatcher> mainDispatcherProvider;
      private Provider<CoroutineDispatcher> ioDispatcherProvider;
      private Provider<ZendeskEventDispatcher> configProvider;
      private Provider<ApiClient> apiClientProvider;
      private Provider<CoroutineScope> coroutineScopeProvider;
      private Provider<MoshiConverterFactory> moshiConverterProvider;
      /**
       * Handed to each child builder, so every child built from this parent reads the same
       * provider fields.
       */
      private final ZendeskComponent.ZendeskComponentImpl self;

      private ZendeskComponentImpl(ZendeskModule zendeskModule, NetworkModule networkModule, DispatcherModule dispatcherModule) {
         this.self = this;
         this.initialize(zendeskModule, networkModule, dispatcherModule);
      }

      /**
       * The network chain runs from settings and context through NetworkConfig, the cache
       * repository and file, the OkHttp client, Moshi and its converter, Retrofit, ApiService and
       * ApiClient to NetworkService. Each step needs a provider assigned on an earlier line. The
       * dispatcher, scope and observer lines do not depend on that chain, but configProvider must
       * follow defaultDispatcherProvider.
       */
      private void initialize(ZendeskModule zendeskModule, NetworkModule networkModule, DispatcherModule dispatcherModule) {
         this.sdkConfigProvider = DoubleCheck.provider(SdkConfigProvider.create(zendeskModule));
         this.contextProviderField = DoubleCheck.provider(ContextProvider.create(zendeskModule));
         // The NetworkConfig provider is used without DoubleCheck.provider, unlike its neighbours. It is built
         // from context and settings.
         this.storageProvider = zendesk.android.internal.network.ConfigFactory.create(this.contextProviderField, this.sdkConfigProvider);
         this.preferencesProvider = DoubleCheck.provider(RepositoryFactory.create(this.sdkConfigProvider, this.storageProvider));
         // One memoized File provider feeds both keyStoreProvider and the HTTP client, so both see
         // the same File.
         Provider<File> fileProvider = DoubleCheck.provider(FileFactory.create(networkModule, this.contextProviderField));
         this.keyStoreProvider = fileProvider;
         this.okHttpClientProvider = DoubleCheck.provider(HttpClientFactory.create(networkModule, this.preferencesProvider, fileProvider));
         this.moshiFactoryProvider = DoubleCheck.provider(MoshiProvider.create(networkModule));
         this.moshiConverterProvider = DoubleCheck.provider(ConverterFactoryProvider.create(networkModule, this.moshiFactoryProvider));
         // Built from settings, the OkHttp client and the Moshi converter. This one memoized
         // Retrofit is reused by ApiService here and by the child's ConversationApi and
         // ProactiveMessagingClient.
         this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule, this.sdkConfigProvider, this.okHttpClientProvider, this.moshiConverterProvider));
         this.apiServiceProvider = DoubleCheck.provider(ApiServiceProvider.create(zendeskModule, this.retrofitProvider));
         this.apiClientProvider = DoubleCheck.provider(ApiClientFactory.create(this.apiServiceProvider, this.moshiFactoryProvider, this.sdkConfigProvider));
         // NetworkService wraps the ApiClient; the child's messaging service receives this
         // provider.
         this.apiServiceFactory = DoubleCheck.provider(ApiServiceFactory.create(this.apiClientProvider));
         this.defaultDispatcherProvider = DoubleCheck.provider(DefaultDispatcherProvider.create(dispatcherModule));
         // Built from the default dispatcher, which is why that provider is assigned on the line
         // before.
         this.configProvider = DoubleCheck.provider(ConfigFactory.create(this.defaultDispatcherProvider));
         // One memoized scope serves the parent's getter and several child providers, including
         // the one that builds the Sdk.
         this.coroutineScopeProvider = DoubleCheck.provider(CoroutineScopeProvider.create(zendeskModule));
         this.mainDispatcherProvider = DoubleCheck.provider(MainDispatcherProvider.create(dispatcherModule));
         this.ioDispatcherProvider = DoubleCheck.provider(IoDispatcherProvider.create(dispatcherModule));
         this.lifecycleObserverProvider = DoubleCheck.provider(LifecycleObserverProvider.create(zendeskModule));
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
      public CoroutineScope getCoroutineScope() {
         return this.coroutineScopeProvider.get();
      }

      @Override
      public ProactiveMessagingComponent.Builder getProactiveMessagingBuilder() {
         // A new builder per call, each bound to this parent; each build() yields an independent
         // child.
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
    * Only the required module has a setter; the network and dispatcher modules are always default
    * instances made in build().
    */
   public static final class ZendeskComponentBuilder {
      private ZendeskModule zendeskModule;
      private NetworkModule sdkModule;
      private DispatcherModule sdkEngineModule;

      private ZendeskComponentBuilder() {
      }

      /**
       * Null is rejected at once rather than at build(); a later call replaces the stored module.
       */
      public ZendeskComponent.ZendeskComponentBuilder setZendeskModule(ZendeskModule zendeskModule) {
         Preconditions.checkNotNull(zendeskModule);
         this.zendeskModule = zendeskModule;
         return this;
      }

      public SdkComponent build() {
         // zendeskModule has no default. It is handed with its class to checkBuilderRequirement before anything is
         // constructed.
         Preconditions.checkBuilderRequirement(this.zendeskModule, ZendeskModule.class);
         // A second build() on the same builder reuses the default modules made by the first call.
         // The new component still gets fresh providers, so none of its cached objects are shared
         // with the earlier one.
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
