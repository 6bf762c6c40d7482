/*
 * Checks the login screen against the stub vendor server from the base class. The static logIn
 * helper is shared with the avatar and register tests: it fills in the form, taps log in, waits
 * for either a message or a new screen, and returns the intent of the screen opened or null. The
 * tests check a successful login and that a wrong password and an unknown account give different
 * messages.
 */
package com.hy.syma.activity2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.hy.f11_mini.R;
import com.hy.syma.activity2.avatar.AvatarChangeActivity;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.network.VendorServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends VendorServerTestBase {

    /** Types the account and password, ticks the consent, taps log in; returns the screen opened. */
    public static Intent logIn(String email, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Clicks only when the consent image is unselected, so a tick that is already set is not
        // cleared.
        if (!activity.findViewById(R.id.read_select_img).isSelected()) {
            click(activity.findViewById(R.id.read_select_img));
        }
        ((EditText) activity.findViewById(R.id.phone_email_et)).setText(email);
        ((EditText) activity.findViewById(R.id.password_et)).setText(password);
        // Clearing earlier toasts lets the wait below react only to this attempt's answer.
        ShadowToast.reset();
        click(activity.findViewById(R.id.login_tv));
        // Login answers asynchronously with either a message or a new screen, and the wait ends on
        // whichever comes first.
        await(() -> ShadowToast.getLatestToast() != null || shadowOf(activity).peekNextStartedActivity() != null);
        // Returns null when only a message appeared, which the failure tests check with
        // assertNull.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void logInOpensAccountPage() throws Exception {
        register("pilot@mail.test", "secret123");
        Intent next = logIn("pilot@mail.test", "secret123");
        assertEquals(AvatarChangeActivity.class.getName(), next.getComponent().getClassName());
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // A successful login stores the address as the user name and sets the logged-in flag.
        assertEquals("pilot@mail.test", prefs.getUserName());
        assertEquals(true, prefs.isUserLogin());
    }

    @Test
    public void wrongPasswordAndUnknownAccountAreToldApart() throws Exception {
        register("second@mail.test", "secret123");
        assertNull(logIn("second@mail.test", "wrong-pass"));
        // The message is read straight after logIn returns, so it is the toast that ended that
        // attempt's wait.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.user_pwd_error), ShadowToast.getTextOfLatestToast());
        assertNull(logIn("nobody@mail.test", "secret123"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_no_exist), ShadowToast.getTextOfLatestToast());
    }
}
