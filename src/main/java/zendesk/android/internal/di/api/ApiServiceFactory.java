package zendesk.android.internal.di.api;

import g.b.b;
import g.b.d;

import i.a.a;

import retrofit2.Retrofit;

import zendesk.android.internal.di2.ConversationApi;

/**
 * Holds the ApiModule itself rather than a provider, so every get() uses the same module with a
 * freshly fetched Retrofit.
 */
public final class ApiServiceFactory implements b<ConversationApi> {
  private final ApiModule apiFactory;

  private final a<Retrofit> retrofitProvider;

  public ApiServiceFactory(ApiModule apiFactory, a<Retrofit> retrofitProvider) {
    this.apiFactory = apiFactory;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(ApiModule apiFactory, a<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(apiFactory, retrofitProvider);
  }

  /**
   * Static path for callers that already hold a module and a Retrofit.
   */
  public static ConversationApi provideConversationApi(ApiModule apiModule, Retrofit retrofit) {
    ConversationApi api = apiModule.createConversationApi(retrofit);
    d.f(api);
    return api;
  }

  @Override
  public ConversationApi get() {
    return provideConversationApi(apiFactory, retrofitProvider.get());
  }
}
