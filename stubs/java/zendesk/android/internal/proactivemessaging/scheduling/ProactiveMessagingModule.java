package zendesk.android.internal.proactivemessaging.scheduling;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import retrofit2.Retrofit;

import zendesk.android.internal.proactivemessaging.ProactiveMessagingClient;
import zendesk.storage.android.Storage;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): module for the proactive client, its storage and the clock. */
public final class ProactiveMessagingModule {
    public ProactiveMessagingClient createProactiveMessagingClient(Retrofit retrofit) {
        return retrofit.create(ProactiveMessagingClient.class);
    }

    public Storage createProactiveStorage(Context context) {
        return new Storage(context, "zendesk.proactivemessaging");
    }

    public Function0<Long> createTimeSupplier() {
        return System::currentTimeMillis;
    }
}
