package zendesk.android.internal.proactivemessaging;

import android.content.Context;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): campaign factory value. */
public final class CampaignFactory {
    private final Context context;

    public CampaignFactory(Context context) {
        this.context = context;
    }
}
