/*
 * Checks registration and password retrieval by mailed code against the stub vendor server from
 * the base class. askCode requests a code and waits for the server's answer, and VendorServer.mail
 * then gives the code sent to an address, or null if none was sent. The tests follow each flow
 * through to a real login and check that a code only works for the address it was mailed to and
 * that a taken address gets no code.
 */
package com.hy.syma.activity2.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.hy.f11_mini.R;
import com.hy.syma.activity2.avatar.AvatarChangeActivity;
import com.hy.syma.activity2.login.LoginActivity;
import com.hy.syma.activity2.login.LoginActivityTest;
import com.hy.syma.network.VendorServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends VendorServerTestBase {

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code for that address and waits for the toast that answers. */
    private static void askCode(Activity activity, String email) {
        type(activity, R.id.phone_email_et, email);
        // The request first shows a "sending" toast; the wait skips it and ends on the toast that
        // carries the server's answer.
        ShadowToast.reset();
        click(activity.findViewById(R.id.get_verification_tv));
        String sent = RuntimeEnvironment.getApplication().getString(R.string.sending_verification_code);
        await(() -> ShadowToast.getLatestToast() != null && !sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerWithMailedCodeThenLogIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        askCode(register, "new@mail.test");
        String code = VendorServer.mail("new@mail.test");
        assertNotNull(code);
        type(register, R.id.verification_et, code);
        click(register.findViewById(R.id.register_tv));
        // The intent is read without a wait, so tapping register with a valid code must start
        // RegisterCheckActivity at once.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(RegisterCheckActivity.class.getName(), next.getComponent().getClassName());

        // The check screen is built from that intent so it gets whatever the first screen passed
        // on; both password fields must match.
        RegisterCheckActivity check = Robolectric.buildActivity(RegisterCheckActivity.class, next).setup().get();
        type(check, R.id.password_et, "abcd1234");
        type(check, R.id.password_et1, "abcd1234");
        click(check.findViewById(R.id.register_tv));
        await(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        assertTrue(VendorServer.hasAccount("email", "new@mail.test"));

        // The new password must log in and reach the account page.
        assertEquals(AvatarChangeActivity.class.getName(),
                LoginActivityTest.logIn("new@mail.test", "abcd1234").getComponent().getClassName());
    }

    @Test
    public void codeMailedToOneAddressDoesNotRegisterAnother() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        askCode(register, "mine@mail.test");
        // The address is changed after the code was sent for another, and the code check must fail
        // on the mismatch.
        type(register, R.id.phone_email_et, "other@mail.test");
        type(register, R.id.verification_et, VendorServer.mail("mine@mail.test"));
        click(register.findViewById(R.id.register_tv));
        // No screen opens and the verification error is shown.
        assertNull(shadowOf(register).getNextStartedActivity());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.verification_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void existingAccountGetsNoCode() throws Exception {
        register("taken@mail.test", "abcd1234");
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        askCode(activity, "taken@mail.test");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.repeat_register), ShadowToast.getTextOfLatestToast());
        // No code was mailed for an address that already has an account.
        assertNull(VendorServer.mail("taken@mail.test"));
    }

    @Test
    public void retrievePasswordWithMailedCodeThenLogIn() throws Exception {
        register("forgot@mail.test", "old-pass1");
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        askCode(activity, "forgot@mail.test");
        // the existence probe (an empty password) leaves the old password in place
        assertEquals(AvatarChangeActivity.class.getName(),
                LoginActivityTest.logIn("forgot@mail.test", "old-pass1").getComponent().getClassName());
        // The reset uses the mailed code and the new password together on one screen.
        type(activity, R.id.verification_et, VendorServer.mail("forgot@mail.test"));
        type(activity, R.id.password_et, "new-pass1");
        ShadowToast.reset();
        click(activity.findViewById(R.id.register_tv));
        // The reset answers asynchronously, so the wait ends on its toast; toasts were cleared
        // just before the tap.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.retrieve_password_success), ShadowToast.getTextOfLatestToast());
        // After the reset, the new password logs in.
        assertEquals(AvatarChangeActivity.class.getName(),
                LoginActivityTest.logIn("forgot@mail.test", "new-pass1").getComponent().getClassName());
    }

    @Test
    public void codeMailedToOneAddressDoesNotResetAnother() throws Exception {
        register("mine@mail.test", "mine-pass1");
        register("other@mail.test", "other-pass1");
        RetrievePasswordActivity activity = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        askCode(activity, "mine@mail.test");
        type(activity, R.id.phone_email_et, "other@mail.test");
        type(activity, R.id.verification_et, VendorServer.mail("mine@mail.test"));
        type(activity, R.id.password_et, "new-pass1");
        click(activity.findViewById(R.id.register_tv));
        // The other account's password must be unchanged and must still log in.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.verification_error), ShadowToast.getTextOfLatestToast());
        assertEquals(AvatarChangeActivity.class.getName(),
                LoginActivityTest.logIn("other@mail.test", "other-pass1").getComponent().getClassName());
    }
}
