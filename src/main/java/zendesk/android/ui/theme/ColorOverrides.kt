/*
 * Holds three optional packed color ints, each null when not supplied.
 */
package zendesk.android.ui.theme

import androidx.annotation.ColorInt

public class ColorOverrides(
    @ColorInt public val firstColor: Int? = null,
    @ColorInt public val secondColor: Int? = null,
    @ColorInt public val thirdColor: Int? = null
)
