package zendesk.android.settings.internal.model

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): messaging settings as the settings service sends them. */
data class NativeMessagingDto(
    val integrationId: String?,
    val enabled: Boolean,
    val brand: BrandDto?,
    val title: String?,
    val description: String?,
    val logoUrl: String?
)

data class BrandDto(val name: String?)
