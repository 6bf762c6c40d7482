/*
 * Stand-in for the Zendesk Support SDK's Support entry point (the SDK is not served here): after
 * init with an initialised Zendesk it hands out the providers, before that provider() is null.
 */
package zendesk.support;

import android.content.Context;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;
    private Context context;

    public void init(Zendesk zendesk) {
        if (zendesk.isInitialized() && context != zendesk.getContext()) {
            context = zendesk.getContext();
            providerStore = new ProviderStore(new SupportStore(context), zendesk);
        }
    }

    public ProviderStore provider() {
        return providerStore;
    }
}
