/*
 * Copies each color field of the settings DTO one-to-one into a ColorTheme, keeping the two
 * nullable colors as they are.
 */
package zendesk.android.ui.theme

import zendesk.android.settings.internal.model.ColorThemeDto

internal fun ColorThemeDto.toColorTheme(): ColorTheme {
    return ColorTheme(
        primaryColor = this.primaryColor,
        messageColor = this.messageColor,
        actionColor = this.actionColor,
        notifyColor = this.notifyColor,
        iconColor = this.iconColor
    )
}
