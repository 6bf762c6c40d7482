package zendesk.android.network;

import f.e.a.v;

import zendesk.android.internal.di.SdkSettings;

public final class ApiClientFactory implements g.b.b<ApiClient> {
   private final i.a.a<ApiService> apiProvider;
   private final i.a.a<v> moshiProvider;
   private final i.a.a<SdkSettings> sessionProvider;

   public ApiClientFactory(i.a.a<ApiService> apiProvider, i.a.a<v> moshiProvider, i.a.a<SdkSettings> sessionProvider) {
      this.apiProvider = apiProvider;
      this.moshiProvider = moshiProvider;
      this.sessionProvider = sessionProvider;
   }

   public static ApiClientFactory create(i.a.a<ApiService> apiProvider, i.a.a<v> moshiProvider, i.a.a<SdkSettings> sessionProvider) {
      return new ApiClientFactory(apiProvider, moshiProvider, sessionProvider);
   }

   /**
    * Arguments reach ApiClient in the order ApiService, v, SdkSettings. get() resolves the three
    * providers in that same order on every call, with nothing held between calls.
    */
   public static ApiClient newInstance(ApiService apiService, v moshi, SdkSettings settings) {
      return new ApiClient(apiService, moshi, settings);
   }

   @Override
   public ApiClient get() {
      return newInstance(this.apiProvider.get(), this.moshiProvider.get(), this.sessionProvider.get());
   }
}
