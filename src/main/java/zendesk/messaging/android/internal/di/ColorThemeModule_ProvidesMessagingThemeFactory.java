package zendesk.messaging.android.internal.di;

import android.content.Context;

import g.b.b;
import g.b.d;

import i.a.a;

import zendesk.android.ui.theme.ColorOverrides;
import zendesk.android.ui.theme.MessagingSettings;
import zendesk.messaging.android.internal.model.MessagingTheme;

/**
 * Builds a MessagingTheme through the module on every get(). Nothing is cached here, so each call
 * reads all four providers again.
 */
public final class ColorThemeModule_ProvidesMessagingThemeFactory implements b<MessagingTheme> {
  private final ColorThemeModule module;

  private final a<Context> contextProvider;

  private final a<MessagingSettings> messagingSettingsProvider;

  private final a<ColorOverrides> userDarkColorsProvider;

  private final a<ColorOverrides> userLightColorsProvider;

  /**
   * Dark and light overrides share the type ColorOverrides, so a swap still compiles. Keep dark
   * before light here, in create and in the module call.
   */
  public ColorThemeModule_ProvidesMessagingThemeFactory(ColorThemeModule module,
      a<Context> contextProvider, a<MessagingSettings> messagingSettingsProvider,
      a<ColorOverrides> userDarkColorsProvider, a<ColorOverrides> userLightColorsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messagingSettingsProvider = messagingSettingsProvider;
    this.userDarkColorsProvider = userDarkColorsProvider;
    this.userLightColorsProvider = userLightColorsProvider;
  }

  public static ColorThemeModule_ProvidesMessagingThemeFactory create(ColorThemeModule module,
      a<Context> contextProvider, a<MessagingSettings> messagingSettingsProvider,
      a<ColorOverrides> userDarkColorsProvider, a<ColorOverrides> userLightColorsProvider) {
    return new ColorThemeModule_ProvidesMessagingThemeFactory(module, contextProvider, messagingSettingsProvider, userDarkColorsProvider, userLightColorsProvider);
  }

  public static MessagingTheme providesMessagingTheme(ColorThemeModule instance, Context context,
      MessagingSettings messagingSettings, ColorOverrides userDarkColors,
      ColorOverrides userLightColors) {
    MessagingTheme theme = instance.providesMessagingTheme(context, messagingSettings, userDarkColors, userLightColors);
    d.f(theme);
    return theme;
  }

  @Override
  public MessagingTheme get() {
    // Providers are read in parameter order each time get() runs.
    return providesMessagingTheme(module, contextProvider.get(), messagingSettingsProvider.get(), userDarkColorsProvider.get(), userLightColorsProvider.get());
  }
}
