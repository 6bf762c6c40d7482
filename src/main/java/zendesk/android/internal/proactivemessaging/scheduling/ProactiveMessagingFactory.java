package zendesk.android.internal.proactivemessaging.scheduling;

import g.b.b;

import i.a.a;

import retrofit2.Retrofit;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingClient;

/**
 * The client comes from ProactiveMessagingModule.createProactiveMessagingClient, using a Retrofit
 * fetched on each get(). The module stays the same for this factory's lifetime.
 */
public final class ProactiveMessagingFactory implements b<ProactiveMessagingClient> {
  private final ProactiveMessagingModule module;

  private final a<Retrofit> retrofitProvider;

  public ProactiveMessagingFactory(ProactiveMessagingModule module,
      a<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  public static ProactiveMessagingFactory create(ProactiveMessagingModule module,
      a<Retrofit> retrofitProvider) {
    return new ProactiveMessagingFactory(module, retrofitProvider);
  }

  public static ProactiveMessagingClient provideProactiveMessagingClient(
      ProactiveMessagingModule module, Retrofit retrofit) {
    ProactiveMessagingClient client = module.createProactiveMessagingClient(retrofit);
    g.b.d.f(client);
    return client;
  }

  @Override
  public ProactiveMessagingClient get() {
    return provideProactiveMessagingClient(module, retrofitProvider.get());
  }
}
