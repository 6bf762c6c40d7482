/*
 * Supplies a VisibleScreenTracker to Dagger by calling MessagingModule's screenTracker method on
 * the module it was built with, and throws a NullPointerException instead of returning null.
 */
package zendesk.messaging.android.internal.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import zendesk.messaging.android.internal.VisibleScreenTracker;

public final class MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory implements Factory<VisibleScreenTracker> {
  private final MessagingModule module;

  public MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(
      MessagingModule module) {
    this.module = module;
  }

  public static MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory create(
      MessagingModule module) {
    return new MessagingModule_ScreenTracker$zendesk_messaging_messaging_androidFactory(module);
  }

  public static VisibleScreenTracker screenTracker$zendesk_messaging_messaging_android(
      MessagingModule instance) {
    VisibleScreenTracker tracker = instance.screenTracker$zendesk_messaging_messaging_android();
    Preconditions.checkNotNullFromProvides(tracker);
    return tracker;
  }

  @Override
  public VisibleScreenTracker get() {
    // No instance is kept here, so whether repeated calls yield the same tracker depends on what
    // the module method returns.
    return screenTracker$zendesk_messaging_messaging_android(module);
  }
}
