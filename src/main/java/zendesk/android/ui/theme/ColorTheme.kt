/*
 * Holds one theme's colors as strings and can parse a color string into a packed color int.
 */
package zendesk.android.ui.theme

import android.graphics.Color
import androidx.annotation.ColorInt

internal data class ColorTheme(
    val primaryColor: String,
    val messageColor: String,
    val actionColor: String,
    val notifyColor: String?,
    val iconColor: String?
) {

    @ColorInt
    fun parseColor(colorCode: String): Int? {
        // Malformed codes give null instead of an exception, so callers must handle a missing
        // color.
        return try {
            Color.parseColor(colorCode)
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: StringIndexOutOfBoundsException) {
            null
        }
    }
}
