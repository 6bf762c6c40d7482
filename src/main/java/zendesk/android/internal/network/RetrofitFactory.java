/*
 * Builds the Retrofit instance from SdkSettings, an OkHttpClient and a MoshiConverterFactory by
 * calling the module's createRetrofit. Those three values come from providers resolved inside
 * get(), in the order of the module method's parameters. Retrofit sits in the middle of the chain
 * these factories form: the client and converter factory are its inputs. The conversation API and
 * proactive messaging client factories each take a Retrofit provider to build their services.
 */
package zendesk.android.internal.network;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import zendesk.android.internal.di.SdkSettings;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule networkModule;

  private final Provider<SdkSettings> settingsProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<MoshiConverterFactory> converterFactoryProvider;

  public RetrofitFactory(NetworkModule networkModule, Provider<SdkSettings> settingsProvider,
      Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    this.networkModule = networkModule;
    this.settingsProvider = settingsProvider;
    this.httpClientProvider = httpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  public static RetrofitFactory create(NetworkModule networkModule,
      Provider<SdkSettings> settingsProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<MoshiConverterFactory> converterFactoryProvider) {
    return new RetrofitFactory(networkModule, settingsProvider, httpClientProvider, converterFactoryProvider);
  }

  public static Retrofit provideRetrofit(NetworkModule networkModule, SdkSettings settings,
      OkHttpClient httpClient, MoshiConverterFactory converterFactory) {
    Retrofit retrofit = networkModule.createRetrofit(settings, httpClient, converterFactory);
    // A null Retrofit from the module throws here rather than surfacing later when an API is
    // created.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(networkModule, settingsProvider.get(), httpClientProvider.get(), converterFactoryProvider.get());
  }
}
