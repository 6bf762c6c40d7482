/*
 * Messaging configuration combining brand text, logo, light and dark themes and multi-conversation
 * flags; only the integration id may be null.
 */
package zendesk.android.ui.theme

internal data class MessagingSettings(
    val integrationId: String?,
    val enabled: Boolean,
    val brand: String,
    val title: String,
    val description: String,
    val logoUrl: String,
    val lightTheme: ColorTheme,
    val darkTheme: ColorTheme,
    val isMultiConvoEnabled: Boolean,
    val canUserCreateMoreConversations: Boolean,
)
