/*
 * Creates the ProactiveMessagingClient by passing a Retrofit, fetched from its provider on each
 * get(), to the module's createProactiveMessagingClient. It follows the same path as the
 * conversation API factory. The static method does the work, so code holding a Retrofit can call
 * it without a factory instance.
 */
package zendesk.android.internal.proactivemessaging.scheduling;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingClient;

public final class ProactiveMessagingFactory implements Factory<ProactiveMessagingClient> {
  private final ProactiveMessagingModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ProactiveMessagingFactory(ProactiveMessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProactiveMessagingFactory create(ProactiveMessagingModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ProactiveMessagingFactory(module, retrofitProvider);
  }

  public static ProactiveMessagingClient provideProactiveMessagingClient(
      ProactiveMessagingModule module, Retrofit retrofit) {
    ProactiveMessagingClient client = module.createProactiveMessagingClient(retrofit);
    // Rejects a null client from the module with a NullPointerException.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  @Override
  public ProactiveMessagingClient get() {
    return provideProactiveMessagingClient(module, retrofitProvider.get());
  }
}
