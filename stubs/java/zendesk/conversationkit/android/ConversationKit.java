package zendesk.conversationkit.android;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the conversation kit, made from its config. */
public final class ConversationKit {
    private final ConversationKitConfig config;

    public ConversationKit(ConversationKitConfig config) {
        this.config = config;
    }
}
