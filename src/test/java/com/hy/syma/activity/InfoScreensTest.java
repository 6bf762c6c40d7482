/*
 * Robolectric checks of the plain information screens. The explanation screens must close on their
 * back button. ExplainAppActivity picks its background from the drone version kept in
 * AppPreferences. PolicyActivity shows the text that belongs to the title passed in its intent.
 * Refusing also finishes the settings screen opened beneath it, while agreeing closes only the
 * policy screen.
 */
package com.hy.syma.activity;

import static com.hy.syma.activity.StartTipsFlowTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void explanationScreensShowAndGoBack() {
        // The button sounds are measured with MediaPlayer.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Explain5GActivity explain5g = Robolectric.setupActivity(Explain5GActivity.class);
        click(explain5g, R.id.iv_back);
        assertTrue(explain5g.isFinishing());

        ExplainAppActivity w1 = Robolectric.setupActivity(ExplainAppActivity.class);
        // With the stored version as it is at the start, the layout gets a plain colour
        // background.
        assertTrue(w1.findViewById(R.id.main_layout).getBackground() instanceof ColorDrawable);
        // The version lives in the shared preferences, so it applies to every ExplainAppActivity
        // created later in this test.
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setDroneVersion("W2");
        ExplainAppActivity other = Robolectric.setupActivity(ExplainAppActivity.class);
        assertEquals(R.drawable.yaokongshuoming,
                shadowOf(other.findViewById(R.id.main_layout).getBackground()).getCreatedFromResId());
        click(other, R.id.iv_back);
        assertTrue(other.isFinishing());
    }

    @Test
    public void policyShowsTheChosenTextAgreeClosesItRefuseClosesTheApp() {
        SettingNewActivity underneath = Robolectric.setupActivity(SettingNewActivity.class);
        String title = RuntimeEnvironment.getApplication().getString(R.string.user_notice_title);
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class,
                new Intent().putExtra("policy_title", title)).setup().get();
        assertEquals(title, ((TextView) policy.findViewById(R.id.policy_title)).getText().toString());
        assertEquals(policy.getString(R.string.user_notice_text),
                ((TextView) policy.findViewById(R.id.policy_content)).getText().toString());

        // Refusal is checked on the settings activity underneath, not on the policy screen itself.
        policy.findViewById(R.id.policy_no).performClick();
        assertTrue(underneath.isFinishing());

        policy = Robolectric.buildActivity(PolicyActivity.class,
                new Intent().putExtra("policy_title", policy.getString(R.string.policy_privacy_title))).setup().get();
        assertEquals(policy.getString(R.string.policy_privacy_text),
                ((TextView) policy.findViewById(R.id.policy_content)).getText().toString());
        // Before the agree button is pressed, the second policy screen is still open.
        assertFalse(policy.isFinishing());
        policy.findViewById(R.id.policy_agree).performClick();
        assertTrue(policy.isFinishing());
    }
}
