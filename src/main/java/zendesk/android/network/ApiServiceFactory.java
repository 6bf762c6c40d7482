package zendesk.android.network;

public final class ApiServiceFactory implements g.b.b<NetworkService> {
   private final i.a.a<ApiClient> apiClientProvider;

   public ApiServiceFactory(i.a.a<ApiClient> apiClientProvider) {
      this.apiClientProvider = apiClientProvider;
   }

   public static ApiServiceFactory create(i.a.a<ApiClient> apiClientProvider) {
      return new ApiServiceFactory(apiClientProvider);
   }

   /**
    * A new NetworkService per call. get() resolves the ApiClient provider every time, so sharing
    * depends on how that provider is wrapped.
    */
   public static NetworkService newInstance(ApiClient apiClient) {
      return new NetworkService(apiClient);
   }

   @Override
   public NetworkService get() {
      return newInstance(this.apiClientProvider.get());
   }
}
