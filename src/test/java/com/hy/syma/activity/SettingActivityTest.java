/*
 * Drives the settings screen under Robolectric while a Drone, reached through
 * CalibrationActivityTest.connect, answers on the TCP link. setUp clears the AppPreferences
 * singleton by reflection so each test reads preferences built on the current application. It then
 * opens the link and empties the drone's received log, so awaitCommand sees only commands sent
 * during the test; tearDown closes the link. The tests cover the stored language and the restart
 * it triggers, per-row settings saved by pause, the firmware update dialog and its result, and the
 * device id revealed by title taps. stepUntil steps the main looper while replies come back over
 * the link.
 */
package com.hy.syma.activity;

import static com.hy.syma.activity.CalibrationActivityTest.click;
import static com.hy.syma.activity.CalibrationActivityTest.step;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.fragment.UpdateDialogFragment;
import com.hy.syma.locale.LocaleContextWrapper;
import com.hy.syma.tcp.TcpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;

import stubs.drone.Drone;

/** App settings screen against the stand-in drone's TCP link. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Shared Drone from Drone.get(); its received log is emptied in setUp before each test.
     */
    private Drone drone;
    /**
     * Controller of the TcpManager service that connect starts, kept so tearDown can hand it to
     * disconnect.
     */
    private ServiceController<TcpManager> tcp;
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // Robolectric builds a new application per test, but the static instance would still hold
        // the last test's object; nulling it makes getInstance build one on this test's
        // application.
        Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        tcp = CalibrationActivityTest.connect();
        drone = Drone.get();
        // Without this, an awaitCommand below could match a command left over from an earlier
        // test.
        drone.clearReceived();
    }

    @After
    public void tearDown() {
        CalibrationActivityTest.disconnect(tcp);
    }

    @Test
    public void languageIsStoredAndScreensComeBackInItWithoutClosingStartUp() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Tapping the German row must store "de" and start StartUpActivity; only the SINGLE_TOP
        // bit is checked, so other flags on the restart intent are left free.
        click(activity.findViewById(R.id.deutsch_tv));
        assertEquals("de", prefs.getDefaultLanguage());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartUpActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // A fresh SettingActivity built after the choice must come up in German from the stored
        // value: locale "de" and the record-on label "Ein"; choosing Chinese then gives "开" on the
        // next build.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("de", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Ein", ((TextView) again.findViewById(R.id.record_on_tv)).getText().toString());
        click(again.findViewById(R.id.chinese_tv));
        SettingActivity chinese = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("开", ((TextView) chinese.findViewById(R.id.record_on_tv)).getText().toString());
    }

    @Test
    public void beforeAnyChoiceTheLanguageRowMarksTheLanguageTheScreenShows() throws Exception {
        // With no stored choice, the screen follows the device qualifier; "fr" must still show
        // "On" and mark the English row, so the marked row follows the text shown rather than the
        // phone's language.
        for (String phone : new String[]{"en", "fr"}) {
            RuntimeEnvironment.setQualifiers(phone);
            SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals("On", ((TextView) activity.findViewById(R.id.record_on_tv)).getText().toString());
            assertTrue(phone, activity.findViewById(R.id.english_tv).isSelected());
            assertFalse(phone, activity.findViewById(R.id.chinese_tv).isSelected());
        }
    }

    @Test
    public void inGermanAndChineseTheReportFormLinksThePolicyName() throws Exception {
        // Each pair is a language and the exact text that the first link in privacy_tip1 must
        // cover; setLanguage stores the language and wrapContext applies it to the application
        // before ReportActivity is built.
        for (String[] language : new String[][]{{"de", "Datenschutzhinweise"}, {"zh", "《隐私政策》"}}) {
            LocaleContextWrapper.setLanguage(RuntimeEnvironment.getApplication(), language[0]);
            LocaleContextWrapper.wrapContext(RuntimeEnvironment.getApplication());
            ReportActivity report = Robolectric.buildActivity(ReportActivity.class).setup().get();
            Spanned text = (Spanned) ((TextView) report.findViewById(R.id.privacy_tip1)).getText();
            // Index 0 throws ArrayIndexOutOfBoundsException if the text carries no ClickableSpan,
            // which fails the test.
            ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
            assertEquals(language[1], text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        }
    }

    @Test
    public void rowsStoreTheirSettingsAndShowTheChosenOption() throws Exception {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        // Each click picks a non-default option; the stored values are only checked after pause,
        // so they must be written by then.
        click(activity.findViewById(R.id.right_hand_tv));
        click(activity.findViewById(R.id.record_off_tv));
        click(activity.findViewById(R.id.tips_off_tv));
        click(activity.findViewById(R.id.stabilitation_test_tv));
        // The chosen and unchosen record options must differ in text colour.
        assertNotEquals(((TextView) activity.findViewById(R.id.record_on_tv)).getCurrentTextColor(),
                ((TextView) activity.findViewById(R.id.record_off_tv)).getCurrentTextColor());
        controller.pause();
        assertTrue(prefs.isAccMode());
        assertFalse(prefs.isRecordAudio());
        assertFalse(prefs.isBottomTips());
        // The stabilitation_test_tv row stores the value 2.
        assertEquals(2, prefs.getStabilitation());
    }

    @Test
    public void newerFirmwareIsOfferedAndTheDroneUpdateResultShown() throws Exception {
        // Writes 99999 under key_firmware_update in "my_prefs" before the screen opens, so that
        // the update check treats the firmware as newer and offers it.
        RuntimeEnvironment.getApplication().getSharedPreferences("my_prefs", 0).edit().putInt("key_firmware_update", 99999).commit();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Waits up to 3000 ms for command 0 to reach the drone, then steps until the dialog is
        // added under its class's simple name as tag.
        assertNotNull(drone.awaitCommand(0, 3000));
        stepUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(UpdateDialogFragment.class.getSimpleName()) != null);
        UpdateDialogFragment dialog = (UpdateDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getSimpleName());
        assertNotNull("the update is offered", dialog);
        // Download must send command 71, whose assert message names it FIRMWARE_UPDATE; the
        // drone's reply ends with content_tv showing software_update_successfully.
        click(dialog.getView().findViewById(R.id.download_tv));
        assertNotNull("FIRMWARE_UPDATE reaches the drone", drone.awaitCommand(71, 3000));
        TextView content = dialog.getView().findViewById(R.id.content_tv);
        stepUntil(() -> content.getText().toString().equals(activity.getString(R.string.software_update_successfully)));
        assertEquals(activity.getString(R.string.software_update_successfully), content.getText().toString());
    }

    @Test
    public void anUpdateResultArrivingWhileLeavingIsShownOnReturn() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("my_prefs", 0).edit().putInt("key_firmware_update", 99999).commit();
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        assertNotNull(drone.awaitCommand(0, 3000));
        stepUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag(UpdateDialogFragment.class.getSimpleName()) != null);
        UpdateDialogFragment dialog = (UpdateDialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(UpdateDialogFragment.class.getSimpleName());
        click(dialog.getView().findViewById(R.id.download_tv));
        assertNotNull(drone.awaitCommand(71, 3000));
        // Sleeping without stepping the looper lets the reply arrive while nothing on the main
        // thread handles it; pause and resume follow, and 300 ms of stepping after them must still
        // show the success text.
        Thread.sleep(500);
        controller.pause().resume();
        step(300);
        TextView content = dialog.getView().findViewById(R.id.content_tv);
        assertEquals(controller.get().getString(R.string.software_update_successfully), content.getText().toString());
    }

    @Test
    public void fiveTitleTapsShowTheDroneId() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Command 88 is counted as the device id request in StartUpActivityTest; waiting for it
        // and stepping 300 ms lets the reply land before the taps.
        assertNotNull(drone.awaitCommand(88, 3000));
        step(300);
        for (int i = 0; i < 5; i++) {
            // After five taps, the version text must start with "DeviceId:", then the drone's id,
            // then ";".
            click(activity.findViewById(R.id.title_tv));
        }
        TextView version = activity.findViewById(R.id.version);
        assertTrue(version.getText().toString(), version.getText().toString().startsWith("DeviceId:" + drone.deviceId() + ";"));
    }

    /** Lets the main looper run until done holds, 5 s at most. */
    private static void stepUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 50 steps of 100 ms; it returns quietly on timeout, so callers assert afterwards to
        // report failure.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) step(100);
    }
}
