package zendesk.messaging.android.internal.di

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import zendesk.android.ui.theme.ColorOverrides
import zendesk.android.ui.theme.MessagingSettings
import zendesk.messaging.android.internal.model.MessagingTheme

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): builds the messaging theme: the light or dark theme of the settings, by night mode, under the caller overrides. */
internal class ColorThemeModule {
    fun providesMessagingTheme(
        context: Context,
        messagingSettings: MessagingSettings,
        userDarkColors: ColorOverrides,
        userLightColors: ColorOverrides
    ): MessagingTheme {
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        val theme = if (night) messagingSettings.darkTheme else messagingSettings.lightTheme
        val overrides = if (night) userDarkColors else userLightColors
        return MessagingTheme(
            overrides.firstColor ?: theme.parseColor(theme.primaryColor) ?: Color.BLACK,
            overrides.secondColor ?: theme.parseColor(theme.messageColor) ?: Color.BLACK,
            overrides.thirdColor ?: theme.parseColor(theme.actionColor) ?: Color.BLACK
        )
    }
}
