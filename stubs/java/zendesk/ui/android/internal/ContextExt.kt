package zendesk.ui.android.internal

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): reads a colour attribute of the context theme. */
@ColorInt
fun Context.resolveColorAttr(@AttrRes attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}
