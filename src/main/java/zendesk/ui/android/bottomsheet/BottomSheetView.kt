/*
 * Shows a Material bottom sheet dialog whose message, action and colors come from a
 * BottomSheetRendering supplied through render. Each render passes the current rendering to the
 * caller's update lambda and assigns the result to state. The setter of state rebinds the views
 * and, when showBottomSheet is set, shows the sheet and starts a Main-dispatcher coroutine timer.
 * The timer cancels the dialog after the state's duration in milliseconds, and dismissing or
 * detaching the dialog cancels the timer's scope.
 */
package zendesk.ui.android.bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import zendesk.ui.android.R
import zendesk.ui.android.Renderer
import zendesk.ui.android.internal.resolveColorAttr

class BottomSheetView(context: Context) : BottomSheetDialog(context), Renderer<BottomSheetRendering> {

    private val container: LinearLayout?
    private val messageText: TextView?
    private val actionText: TextView?

    private var job: CoroutineScope? = null
    /**
     * Every assignment pushes the rendering into the views, so render is the path by which text,
     * colors and callbacks change. Null colors fall back to theme attributes; for example, a null
     * backgroundColor becomes colorPrimary.
     */
    private var state = BottomSheetRendering()
        set(value) {
            field = value
            with(value.state) {
                val backgroundColor = backgroundColor ?: context.resolveColorAttr(R.attr.colorPrimary)
                val messageTextColor = messageTextColor ?: context.resolveColorAttr(R.attr.bottomSheetMessageTextColor)
                val actionTextColor = actionTextColor ?: context.resolveColorAttr(R.attr.bottomSheetActionTextColor)

                container?.setBackgroundColor(backgroundColor)

                this@BottomSheetView.messageText?.text = messageText
                this@BottomSheetView.messageText?.setTextColor(messageTextColor)

                this@BottomSheetView.actionText?.text = actionText
                this@BottomSheetView.actionText?.setTextColor(actionTextColor)
                this@BottomSheetView.actionText?.setOnClickListener(::onActionClick)

                setOnCancelListener(::onCancel)

                if (showBottomSheet) showAndAutoDismiss()
            }
        }

    init {
        // The overlay is applied before setContentView so that the inflated layout resolves the
        // bottom sheet attributes.
        this.context.theme.applyStyle(R.style.ThemeOverlay_ZendeskComponents_BottomSheetStyle, false)
        setContentView(R.layout.zuia_bottom_sheet_view)

        container = findViewById(R.id.zuia_bottom_sheet_container)
        messageText = findViewById(R.id.zuia_bottom_sheet_message_text)
        actionText = findViewById(R.id.zuia_bottom_sheet_actions_text)

        // The initializer of state bypasses its setter, so this identity render binds the default
        // rendering to the views just found.
        render { it }
        setCancelable(true)
    }

    override fun render(renderingUpdate: (BottomSheetRendering) -> BottomSheetRendering) {
        state = renderingUpdate(state)
    }

    override fun dismiss() {
        super.dismiss()
        cancelJob()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelJob()
    }

    private fun onActionClick(view: View) {
        state.onActionClicked()
        // Dialog dismiss does not fire the cancel listener, so an action click reports
        // onActionClicked but not onDismissed.
        dismiss()
    }

    /**
     * Invoked when the bottom sheet is cancelled
     */
    private fun onCancel(dialog: DialogInterface) {
        state.onDismissed()
    }

    /**
     * Called from both dismiss and detach, so a pending timer stops when the sheet is dismissed or
     * detached.
     */
    private fun cancelJob() {
        job?.cancel()
        job = null
    }


    private fun showAndAutoDismiss() {
        // Rendering again while the sheet is visible neither shows it again nor restarts the
        // timer.
        if (isShowing.not()) {
            show()

            // start the dismiss timer
            job = CoroutineScope(Dispatchers.Main).apply {
                launch {
                    delay(state.state.duration)
                    // The qualified receiver selects the dialog's cancel, which runs onCancel and
                    // so onDismissed, rather than cancelling the coroutine scope.
                    if (this@BottomSheetView.isShowing) this@BottomSheetView.cancel()
                }
            }
        }
    }
}
