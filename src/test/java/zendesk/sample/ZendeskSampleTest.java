package zendesk.sample;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZendeskSampleTest {
    @Test
    public void exampleRunsEachJob() {
        List<String> lines = ZendeskSample.run(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.hy.f11_mini.R.style.AppTheme));
        lines.forEach(System.out::println);
        assertEquals(Arrays.asList(
                "sdk: session handler SessionManager, shared event dispatcher true",
                "jwt external_id: user-1",
                "authorization: Basic dXNlci0xOnNlY3JldA==",
                "messages by time: 2,1; after failure: FAILED",
                "theme primary: ff1e78c8",
                "url handled: true",
                "bottom sheet showing: true",
                "coroutine services: AndroidExceptionPreHandler, AndroidDispatcherFactory"), lines);
    }
}
