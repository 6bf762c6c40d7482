/*
 * Builds MessagingSettings from the messaging DTO, taking both themes and both conversation flags
 * from the caller instead of the DTO.
 */
package zendesk.android.ui.theme

import zendesk.android.settings.internal.model.NativeMessagingDto

internal fun NativeMessagingDto.toMessagingSettings(
    lightTheme: ColorTheme,
    darkTheme: ColorTheme,
    isMultiConvoEnabled: Boolean,
    canUserCreateMoreConversations: Boolean
): MessagingSettings {
    // A null brand, brand name, title, description or logo URL becomes an empty string instead of
    // null.
    return MessagingSettings(
        integrationId = this.integrationId,
        enabled = this.enabled,
        // Brand settings
        brand = this.brand?.name.orEmpty(),
        title = this.title.orEmpty(),
        description = this.description.orEmpty(),
        logoUrl = this.logoUrl.orEmpty(),
        // UI Colors of different themes
        lightTheme = lightTheme,
        darkTheme = darkTheme,
        isMultiConvoEnabled = isMultiConvoEnabled,
        canUserCreateMoreConversations = canUserCreateMoreConversations
    )
}
