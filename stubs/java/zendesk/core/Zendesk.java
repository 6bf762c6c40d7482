/*
 * Stand-in for the Zendesk SDK core (zendesk.core.Zendesk; the SDK is not served here): keeps the
 * app context given to init (the account settings are not needed here) and the identity the app
 * sets. The Support stand-in keeps its data under that context.
 */
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private Context context;
    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        this.context = context.getApplicationContext();
    }

    public boolean isInitialized() {
        return context != null;
    }

    public Context getContext() {
        return context;
    }

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
