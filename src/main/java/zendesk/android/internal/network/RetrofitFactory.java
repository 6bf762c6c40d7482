package zendesk.android.internal.network;

import g.b.b;

import i.a.a;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import zendesk.android.internal.di.SdkSettings;

/**
 * ApiServiceFactory and ProactiveMessagingFactory both take this Retrofit type as input. Getting
 * one needs settings, an OkHttpClient and a MoshiConverterFactory.
 */
public final class RetrofitFactory implements b<Retrofit> {
  private final NetworkModule networkModule;

  private final a<SdkSettings> settingsProvider;

  private final a<OkHttpClient> httpClientProvider;

  private final a<MoshiConverterFactory> converterFactoryProvider;

  public RetrofitFactory(NetworkModule networkModule, a<SdkSettings> settingsProvider,
      a<OkHttpClient> httpClientProvider,
      a<MoshiConverterFactory> converterFactoryProvider) {
    this.networkModule = networkModule;
    this.settingsProvider = settingsProvider;
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  public static RetrofitFactory create(NetworkModule networkModule,
      a<SdkSettings> settingsProvider, a<OkHttpClient> httpClientProvider,
      a<MoshiConverterFactory> converterFactoryProvider) {
    return new RetrofitFactory(networkModule, settingsProvider, httpClientProvider, converterFactoryProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule networkModule, SdkSettings settings,
      OkHttpClient httpClient, MoshiConverterFactory converterFactory) {
    Retrofit retrofit = networkModule.createRetrofit(settings, httpClient, converterFactory);
    g.b.d.f(retrofit);
    return retrofit;
  }

  @Override
  public Retrofit get() {
    // Providers are queried in argument order: settings, then the HTTP client, then the converter
    // factory. A throw stops the later ones.
    return provideRetrofit(networkModule, settingsProvider.get(), httpClientProvider.get(), converterFactoryProvider.get());
  }
}
