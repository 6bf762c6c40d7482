/*
 * Supplies the Moshi instance by calling the module's createMoshi. That method takes no arguments,
 * so this factory needs no providers and holds only the module.
 */
package zendesk.android.internal.network;

import dagger.internal.Preconditions;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

public final class MoshiProvider implements Factory<Moshi> {
  private final NetworkModule networkModule;

  public MoshiProvider(NetworkModule networkModule) {
    this.networkModule = networkModule;
  }

  public static MoshiProvider create(NetworkModule networkModule) {
    return new MoshiProvider(networkModule);
  }

  public static Moshi provideMoshi(NetworkModule networkModule) {
    Moshi moshi = networkModule.createMoshi();
    // Throws a NullPointerException if the module returns null.
    Preconditions.checkNotNullFromProvides(moshi);
    return moshi;
  }

  @Override
  public Moshi get() {
    return provideMoshi(networkModule);
  }
}
