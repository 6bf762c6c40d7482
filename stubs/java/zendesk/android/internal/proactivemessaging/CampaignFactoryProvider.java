package zendesk.android.internal.proactivemessaging;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): Dagger factory for CampaignFactory. */
public final class CampaignFactoryProvider implements Factory<CampaignFactory> {
    private final Provider<Context> contextProvider;

    public CampaignFactoryProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static CampaignFactoryProvider create(Provider<Context> contextProvider) {
        return new CampaignFactoryProvider(contextProvider);
    }

    public static CampaignFactory newInstance(Context context) {
        return new CampaignFactory(context);
    }

    @Override
    public CampaignFactory get() {
        return newInstance(contextProvider.get());
    }
}
