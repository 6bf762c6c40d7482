package zendesk.android.internal.di;

import zendesk.android.ui.UrlHandlerRegistry;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.core.android.internal.app.FeatureFlagManager;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the caller-supplied per-session module. */
public final class ProactiveModule {
    private final ConversationKit conversationKit;
    private final UrlHandlerRegistry settings;
    private final FeatureFlagManager featureFlagManager;

    public ProactiveModule(ConversationKit conversationKit, UrlHandlerRegistry settings, FeatureFlagManager featureFlagManager) {
        this.conversationKit = conversationKit;
        this.settings = settings;
        this.featureFlagManager = featureFlagManager;
    }

    public ConversationKit conversationKit() {
        return conversationKit;
    }

    public UrlHandlerRegistry settings() {
        return settings;
    }

    public FeatureFlagManager featureFlagManager() {
        return featureFlagManager;
    }
}
