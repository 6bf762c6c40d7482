package zendesk.android.settings.internal.model

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): colour theme as the settings service sends it. */
data class ColorThemeDto(
    val primaryColor: String,
    val messageColor: String,
    val actionColor: String,
    val notifyColor: String?,
    val iconColor: String?
)
