/*
 * Yields the MoshiConverterFactory that lets Retrofit convert request and response bodies with
 * Moshi. The module's createConverterFactory builds it from a Moshi fetched from its provider each
 * time get() runs. The static method does the work, and the instance methods only supply
 * arguments.
 */
package zendesk.android.internal.network;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.converter.moshi.MoshiConverterFactory;

public final class ConverterFactoryProvider implements Factory<MoshiConverterFactory> {
  private final NetworkModule networkModule;

  private final Provider<Moshi> moshiProvider;

  public ConverterFactoryProvider(NetworkModule networkModule, Provider<Moshi> moshiProvider) {
    this.networkModule = networkModule;
    this.moshiProvider = moshiProvider;
  }

  public static ConverterFactoryProvider create(NetworkModule networkModule,
      Provider<Moshi> moshiProvider) {
    return new ConverterFactoryProvider(networkModule, moshiProvider);
  }

  public static MoshiConverterFactory provideConverterFactory(NetworkModule networkModule,
      Moshi moshi) {
    MoshiConverterFactory converterFactory = networkModule.createConverterFactory(moshi);
    // A null from the module throws a NullPointerException here instead of failing later inside
    // Retrofit setup.
    Preconditions.checkNotNullFromProvides(converterFactory);
    return converterFactory;
  }

  @Override
  public MoshiConverterFactory get() {
    return provideConverterFactory(networkModule, moshiProvider.get());
  }
}
