/*
 * Supplies a MessagingTheme to Dagger's dependency graph. It pulls a Context, MessagingSettings
 * and dark and light ColorOverrides from their providers and hands them to
 * ColorThemeModule.providesMessagingTheme. Nothing is cached: each get() reads every provider
 * again and asks the module for a new theme, and a null result is rejected before it is returned.
 */
package zendesk.messaging.android.internal.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import zendesk.android.ui.theme.ColorOverrides;
import zendesk.android.ui.theme.MessagingSettings;
import zendesk.messaging.android.internal.model.MessagingTheme;

public final class ColorThemeModule_ProvidesMessagingThemeFactory implements Factory<MessagingTheme> {
  private final ColorThemeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<MessagingSettings> messagingSettingsProvider;

  /**
   * The dark and light overrides share the type ColorOverrides, so the compiler cannot catch them
   * being swapped; they must stay in dark-then-light order in the constructor, create and get.
   */
  private final Provider<ColorOverrides> userDarkColorsProvider;

  private final Provider<ColorOverrides> userLightColorsProvider;

  public ColorThemeModule_ProvidesMessagingThemeFactory(ColorThemeModule module,
      Provider<Context> contextProvider, Provider<MessagingSettings> messagingSettingsProvider,
      Provider<ColorOverrides> userDarkColorsProvider, Provider<ColorOverrides> userLightColorsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.messagingSettingsProvider = messagingSettingsProvider;
    this.userDarkColorsProvider = userDarkColorsProvider;
    this.userLightColorsProvider = userLightColorsProvider;
  }

  public static ColorThemeModule_ProvidesMessagingThemeFactory create(ColorThemeModule module,
      Provider<Context> contextProvider, Provider<MessagingSettings> messagingSettingsProvider,
      Provider<ColorOverrides> userDarkColorsProvider, Provider<ColorOverrides> userLightColorsProvider) {
    return new ColorThemeModule_ProvidesMessagingThemeFactory(module, contextProvider, messagingSettingsProvider, userDarkColorsProvider, userLightColorsProvider);
  }

  public static MessagingTheme providesMessagingTheme(ColorThemeModule instance, Context context,
      MessagingSettings messagingSettings, ColorOverrides userDarkColors,
      ColorOverrides userLightColors) {
    MessagingTheme theme = instance.providesMessagingTheme(context, messagingSettings, userDarkColors, userLightColors);
    // Throws a NullPointerException if the module returned null, so callers of get never receive a
    // null theme.
    Preconditions.checkNotNullFromProvides(theme);
    return theme;
  }

  @Override
  public MessagingTheme get() {
    // Providers are read in the same order as the parameters of providesMessagingTheme, with dark
    // before light.
    return providesMessagingTheme(module, contextProvider.get(), messagingSettingsProvider.get(), userDarkColorsProvider.get(), userLightColorsProvider.get());
  }
}
