package zendesk.android.internal.proactivemessaging.scheduling;

import g.b.b;

import j.e0.c.a;

/**
 * Returns the object built by createTimeSupplier, not a Long value. Each get() asks the module for
 * it again.
 */
public final class TimeProviderFactory implements b<a<Long>> {
  private final ProactiveMessagingModule module;

  public TimeProviderFactory(ProactiveMessagingModule module) {
    this.module = module;
  }

  public static TimeProviderFactory create(ProactiveMessagingModule module) {
    return new TimeProviderFactory(module);
  }

  public static a<Long> provideTimeSupplier(ProactiveMessagingModule module) {
    a<Long> timeSupplier = module.createTimeSupplier();
    g.b.d.f(timeSupplier);
    return timeSupplier;
  }

  @Override
  public a<Long> get() {
    return provideTimeSupplier(module);
  }
}
