package zendesk.android.ui;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UrlHandlerRegistryTest {
    @Test
    public void defaultHandlerHandlesEveryUrl() {
        assertTrue(UrlHandlerRegistry.Companion.getHandler().shouldHandleUrl("https://example.com/a", UrlSource.CAROUSEL));
    }
}
