/*
 * Builds an ApiClient from an ApiService, a Moshi instance and SdkSettings, pulling each from its
 * provider on every get(). The parent component memoizes the result and feeds it to the
 * NetworkService factory.
 */
package zendesk.android.network;

import zendesk.android.network.api.ApiClient;
import zendesk.android.network.api.ApiService;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.squareup.moshi.Moshi;

import zendesk.android.internal.di.SdkSettings;

public final class ApiClientFactory implements Factory<ApiClient> {
   private final Provider<ApiService> apiProvider;
   private final Provider<Moshi> moshiProvider;
   private final Provider<SdkSettings> sessionProvider;

   public ApiClientFactory(Provider<ApiService> apiProvider, Provider<Moshi> moshiProvider, Provider<SdkSettings> sessionProvider) {
      this.apiProvider = apiProvider;
      this.moshiProvider = moshiProvider;
      this.sessionProvider = sessionProvider;
   }

   public static ApiClientFactory create(Provider<ApiService> apiProvider, Provider<Moshi> moshiProvider, Provider<SdkSettings> sessionProvider) {
      return new ApiClientFactory(apiProvider, moshiProvider, sessionProvider);
   }

   /**
    * Argument order matches the ApiClient constructor: service, then Moshi, then settings.
    */
   public static ApiClient newInstance(ApiService apiService, Moshi moshi, SdkSettings settings) {
      return new ApiClient(apiService, moshi, settings);
   }

   @Override
   public ApiClient get() {
      // Makes a new ApiClient per call, reading the three providers in constructor order.
      return newInstance(this.apiProvider.get(), this.moshiProvider.get(), this.sessionProvider.get());
   }
}
