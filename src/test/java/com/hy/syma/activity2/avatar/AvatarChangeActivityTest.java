/*
 * Checks the account page reached after logging in, against the stub vendor server set up by the
 * base class. The first test picks an avatar, then deregisters and confirms that the account, the
 * login flag and the ability to log in are all gone. The second test checks that the deregister
 * dialog, restored after the activity is recreated, still closes when cancelled.
 */
package com.hy.syma.activity2.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.hy.f11_mini.R;
import com.hy.syma.activity2.login.LoginActivity;
import com.hy.syma.activity2.login.LoginActivityTest;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.fragment.DeregisterFragment;
import com.hy.syma.network.VendorServerTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.VendorServer;

@RunWith(RobolectricTestRunner.class)
public class AvatarChangeActivityTest extends VendorServerTestBase {

    @Test
    public void chooseAvatarThenDeregister() throws Exception {
        // Creates the account on the stub server and logs in through the real login screen, so the
        // preferences hold a logged-in user.
        register("leaving@mail.test", "abcd1234");
        LoginActivityTest.logIn("leaving@mail.test", "abcd1234");
        AvatarChangeActivity activity = Robolectric.buildActivity(AvatarChangeActivity.class).setup().get();
        AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());

        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Measuring and laying the grid out binds its view holders; without this
        // findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 800, 400);
        click(grid.findViewHolderForAdapterPosition(2).itemView);
        // Tapping adapter position 2 stores avatar number 3, so stored avatar numbers start at 1.
        assertEquals(3, prefs.getUserAvatar());

        click(activity.findViewById(R.id.deregister_tv));
        DeregisterFragment dialog = (DeregisterFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DeregisterFragment.class.getSimpleName());
        click(dialog.getView().findViewById(R.id.submit_tv));
        // Deregistering is answered asynchronously, so the test waits until a new screen has been
        // started.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The server must no longer hold the address and the app must no longer count the user as
        // logged in.
        assertFalse(VendorServer.hasAccount("email", "leaving@mail.test"));
        assertFalse(prefs.isUserLogin());

        // Logging in again starts no screen and shows the "account does not exist" message, not
        // the wrong-password one.
        assertNull(LoginActivityTest.logIn("leaving@mail.test", "abcd1234"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.account_no_exist), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theRebuiltDeregisterDialogStillClosesOnCancel() {
        ActivityController<AvatarChangeActivity> controller = Robolectric.buildActivity(AvatarChangeActivity.class).setup();
        click(controller.get().findViewById(R.id.deregister_tv));
        String tag = DeregisterFragment.class.getSimpleName();
        // a rebuilt screen restores the dialog without its listener
        controller.recreate();
        AvatarChangeActivity activity = controller.get();
        // Cancelling on the restored dialog must still close it; the idle lets the removal run
        // before the lookup.
        click(activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.cancel_tv));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }
}
