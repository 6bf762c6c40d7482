package zendesk.android.internal.network;

import f.e.a.v;

import g.b.b;

/**
 * Has no provider inputs, so every get() calls createMoshi on the same module again.
 */
public final class MoshiProvider implements b<v> {
  private final NetworkModule networkModule;

  public MoshiProvider(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static MoshiProvider create(NetworkModule networkModule) {
    return new MoshiProvider(networkModule);
  }

  public static v provideMoshi(NetworkModule networkModule) {
    v moshi = networkModule.createMoshi();
    g.b.d.f(moshi);
    return moshi;
  }

  @Override
  public v get() {
    return provideMoshi(networkModule);
  }
}
