package zendesk.android.internal.network;

import android.content.Context;

import zendesk.android.internal.di.SdkSettings;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): network configuration value built from context and settings. */
public final class NetworkConfig {
    private final Context context;
    private final SdkSettings settings;

    public NetworkConfig(Context context, SdkSettings settings) {
        this.context = context;
        this.settings = settings;
    }
}
