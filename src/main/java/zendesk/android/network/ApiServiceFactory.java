/*
 * Wraps an ApiClient in a NetworkService: each get() takes the client from its provider and makes
 * a new NetworkService, which the parent component memoizes for its getter and the child's
 * messaging service.
 */
package zendesk.android.network;

import zendesk.android.network.api.ApiClient;
import zendesk.android.network.api.NetworkService;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<NetworkService> {
   private final Provider<ApiClient> apiClientProvider;

   public ApiServiceFactory(Provider<ApiClient> apiClientProvider) {
      this.apiClientProvider = apiClientProvider;
   }

   public static ApiServiceFactory create(Provider<ApiClient> apiClientProvider) {
      return new ApiServiceFactory(apiClientProvider);
   }

   public static NetworkService newInstance(ApiClient apiClient) {
      return new NetworkService(apiClient);
   }

   @Override
   public NetworkService get() {
      return newInstance(this.apiClientProvider.get());
   }
}
