/*
 * Supplies a no-argument Kotlin function returning a Long, built by the module's
 * createTimeSupplier. Since the module method takes nothing, this factory holds only the module
 * and needs no providers.
 */
package zendesk.android.internal.proactivemessaging.scheduling;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import kotlin.jvm.functions.Function0;

public final class TimeProviderFactory implements Factory<Function0<Long>> {
  private final ProactiveMessagingModule module;

  public TimeProviderFactory(ProactiveMessagingModule module) {
    this.module = module;
  }

  public static TimeProviderFactory create(ProactiveMessagingModule module) {
    return new TimeProviderFactory(module);
  }

  public static Function0<Long> provideTimeSupplier(ProactiveMessagingModule module) {
    Function0<Long> timeSupplier = module.createTimeSupplier();
    // Throws if the module returns null.
    Preconditions.checkNotNullFromProvides(timeSupplier);
    return timeSupplier;
  }

  @Override
  public Function0<Long> get() {
    return provideTimeSupplier(module);
  }
}
