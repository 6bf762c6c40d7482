package zendesk.android.ui;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): where in the UI a URL was clicked. */
public enum UrlSource {
    TEXT,
    CAROUSEL
}
