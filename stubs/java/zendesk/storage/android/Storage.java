package zendesk.storage.android;

import android.content.Context;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): named storage handle. */
public final class Storage {
    private final Context context;
    private final String namespace;

    public Storage(Context context, String namespace) {
        this.context = context;
        this.namespace = namespace;
    }
}
