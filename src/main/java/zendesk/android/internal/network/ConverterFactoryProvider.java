package zendesk.android.internal.network;

import f.e.a.v;

import g.b.b;

import i.a.a;

import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Holds the NetworkModule directly, so every get() uses the same module, and only the argument to
 * createConverterFactory is fetched anew. RetrofitFactory takes the result.
 */
public final class ConverterFactoryProvider implements b<MoshiConverterFactory> {
  private final NetworkModule networkModule;

  private final a<v> moshiProvider;

  public ConverterFactoryProvider(NetworkModule networkModule, a<v> moshiProvider) {
    this.networkModule = networkModule;
    this.moshiProvider = moshiProvider;
  }

  public static ConverterFactoryProvider create(NetworkModule networkModule,
      a<v> moshiProvider) {
    return new ConverterFactoryProvider(networkModule, moshiProvider);
  }

  public static MoshiConverterFactory provideConverterFactory(NetworkModule networkModule,
      v moshi) {
    MoshiConverterFactory converterFactory = networkModule.createConverterFactory(moshi);
    g.b.d.f(converterFactory);
    return converterFactory;
  }

  @Override
  public MoshiConverterFactory get() {
    return provideConverterFactory(networkModule, moshiProvider.get());
  }
}
