/*
 * Supplies a ConversationApi by handing a Retrofit, fetched from its provider on every get(), to
 * the module's createConversationApi. The static method does the work, so it can be called without
 * a factory instance.
 */
package zendesk.android.internal.di.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import zendesk.android.internal.di2.ConversationApi;

public final class ApiServiceFactory implements Factory<ConversationApi> {
  private final ApiModule apiFactory;

  private final Provider<Retrofit> retrofitProvider;

  public ApiServiceFactory(ApiModule apiFactory, Provider<Retrofit> retrofitProvider) {
    this.apiFactory = apiFactory;
    this.retrofitProvider = retrofitProvider;
  }

  public static ApiServiceFactory create(ApiModule apiFactory, Provider<Retrofit> retrofitProvider) {
    return new ApiServiceFactory(apiFactory, retrofitProvider);
  }

  public static ConversationApi provideConversationApi(ApiModule apiModule, Retrofit retrofit) {
    ConversationApi api = apiModule.createConversationApi(retrofit);
    // A null from the module fails here with a NullPointerException rather than reaching code that
    // injects the API.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public ConversationApi get() {
    return provideConversationApi(apiFactory, retrofitProvider.get());
  }
}
