package zendesk.messaging.android.internal.model;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the resolved messaging colours. */
public final class MessagingTheme {
    private final int primaryColor;
    private final int messageColor;
    private final int actionColor;

    public MessagingTheme(int primaryColor, int messageColor, int actionColor) {
        this.primaryColor = primaryColor;
        this.messageColor = messageColor;
        this.actionColor = actionColor;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getMessageColor() {
        return messageColor;
    }

    public int getActionColor() {
        return actionColor;
    }
}
