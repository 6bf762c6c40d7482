package zendesk.android.internal.di2;

import zendesk.android.internal.di.SdkSettings;
import zendesk.android.internal.network.NetworkConfig;
import zendesk.conversationkit.android.ConversationKit;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): conversation configuration value. */
public final class ConversationConfig {
    private final ConversationApi api;
    private final SdkSettings settings;
    private final ConversationStore store;
    private final ConversationKit conversationKit;
    private final NetworkConfig networkConfig;

    public ConversationConfig(ConversationApi api, SdkSettings settings, ConversationStore store, ConversationKit conversationKit, NetworkConfig networkConfig) {
        this.api = api;
        this.settings = settings;
        this.store = store;
        this.conversationKit = conversationKit;
        this.networkConfig = networkConfig;
    }
}
