package zendesk.ui.android.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import java.time.Duration;

import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zendesk.ui.android.R;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetViewTest {
    private final int[] actions = new int[1];
    private final int[] dismissals = new int[1];
    private BottomSheetView sheet;

    @Before
    public void showSheet() {
        sheet = new BottomSheetView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        sheet.render(rendering -> rendering.toBuilder()
                .updateState(state -> new BottomSheetState("Not sent", "Retry", 3000L, true, null, null, null))
                .setOnActionClicked(() -> { actions[0]++; return Unit.INSTANCE; })
                .setOnDismissed(() -> { dismissals[0]++; return Unit.INSTANCE; })
                .build());
    }

    @Test
    public void showsMessageAndActionThenDismissesItselfAfterDuration() {
        assertTrue(sheet.isShowing());
        TextView message = sheet.findViewById(R.id.zuia_bottom_sheet_message_text);
        TextView action = sheet.findViewById(R.id.zuia_bottom_sheet_actions_text);
        assertEquals("Not sent", message.getText().toString());
        assertEquals("Retry", action.getText().toString());
        assertEquals(0xFFFFFFFF, message.getCurrentTextColor());
        // white on the theme's primary colour, not on the light grey of the design library's sheet theme
        assertEquals(0xFF1E78C8, ((ColorDrawable) sheet.findViewById(R.id.zuia_bottom_sheet_container).getBackground()).getColor());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(sheet.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(sheet.isShowing());
        assertEquals(1, dismissals[0]);
        assertEquals(0, actions[0]);
    }

    @Test
    public void actionClickReportsTheActionAndCloses() {
        sheet.<TextView>findViewById(R.id.zuia_bottom_sheet_actions_text).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertFalse(sheet.isShowing());
        assertEquals(1, actions[0]);
        assertEquals(0, dismissals[0]);
    }
}
