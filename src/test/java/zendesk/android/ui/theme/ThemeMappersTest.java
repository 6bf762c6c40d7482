package zendesk.android.ui.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zendesk.android.settings.internal.model.ColorThemeDto;
import zendesk.android.settings.internal.model.NativeMessagingDto;

@RunWith(RobolectricTestRunner.class)
public class ThemeMappersTest {
    @Test
    public void colorThemeMapsAndParsesColors() {
        ColorTheme theme = ColorThemeMapperKt.toColorTheme(new ColorThemeDto("#FF0000", "#00FF00", "#0000FF", null, "#000000"));
        assertEquals(new ColorTheme("#FF0000", "#00FF00", "#0000FF", null, "#000000"), theme);
        assertEquals(Integer.valueOf(0xFFFF0000), theme.parseColor(theme.getPrimaryColor()));
        assertNull(theme.parseColor("red-ish"));
        assertNull(theme.parseColor(""));
    }

    @Test
    public void messagingSettingsFillMissingTextsWithEmpty() {
        ColorTheme light = new ColorTheme("#FFFFFF", "#000000", "#0000FF", null, null);
        ColorTheme dark = new ColorTheme("#000000", "#FFFFFF", "#0000FF", null, null);
        MessagingSettings settings = MessagingSettingsMapperKt.toMessagingSettings(
                new NativeMessagingDto(null, true, null, "Help", null, null), light, dark, true, false);
        assertEquals(new MessagingSettings(null, true, "", "Help", "", "", light, dark, true, false), settings);
    }
}
