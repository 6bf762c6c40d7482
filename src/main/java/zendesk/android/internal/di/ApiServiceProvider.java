/*
 * Turns the shared Retrofit instance into an ApiService through the module's apiService(retrofit)
 * and rejects a null result. The parent component calls get() through a memoizing wrapper, so the
 * conversion happens once per component.
 */
package zendesk.android.internal.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

import zendesk.android.network.api.ApiService;

public final class ApiServiceProvider implements Factory<ApiService> {
   private final ZendeskModule module;
   private final Provider<Retrofit> retrofitProvider;

   public ApiServiceProvider(ZendeskModule module, Provider<Retrofit> retrofitProvider) {
      this.module = module;
      this.retrofitProvider = retrofitProvider;
   }

   public static ApiServiceProvider create(ZendeskModule module, Provider<Retrofit> retrofitProvider) {
      return new ApiServiceProvider(module, retrofitProvider);
   }

   public static ApiService provideApiService(ZendeskModule module, Retrofit retrofit) {
      ApiService apiService = module.apiService(retrofit);
      // A module that returns null fails here with a provider error, rather than later where the
      // service is used.
      Preconditions.checkNotNullFromProvides(apiService);
      return apiService;
   }

   @Override
   public ApiService get() {
      return provideApiService(this.module, this.retrofitProvider.get());
   }
}
