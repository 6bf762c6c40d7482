package zendesk.ui.android.bottomsheet

import androidx.annotation.ColorInt

/**
 * Holds the state of the Bottom Sheet.
 *
 * @property messageText the text message in Bottom Sheet
 * @property actionText the action text in Bottom Sheet
 * @property duration how long the Bottom Sheet is shown - in milliseconds. Default is 5000ms.
 * @property showBottomSheet whether the Bottom Sheet should be shown when rendered.
 * @property backgroundColor background color of the Bottom Sheet. Default value is primary color.
 * @property messageTextColor text color of Bottom Sheet message. Default value is the bottomSheetMessageTextColor theme attribute.
 * @property actionTextColor text color of Bottom Sheet action. Default value is the bottomSheetActionTextColor theme attribute.
 *
 * @see [BottomSheetRendering.state]
 */
data class BottomSheetState(
    val messageText: String = "",
    val actionText: String = "",
    val duration: Long = 5000L,
    val showBottomSheet: Boolean = false,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val messageTextColor: Int? = null,
    @ColorInt val actionTextColor: Int? = null
)
