package host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The framework's own TabHost and TabSpec for the runner: Robolectric's shadows of them keep the tab
 * indicators outside the TabWidget, with no click listener, so no tap reaches a tab; on a phone the
 * TabWidget makes each indicator the button of its tab.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
