package zendesk.android.internal.di.api;

import android.content.Context;

import retrofit2.Retrofit;

import zendesk.android.internal.di2.ConversationApi;
import zendesk.storage.android.Storage;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): module for the conversation API and its storage. */
public final class ApiModule {
    public ConversationApi createConversationApi(Retrofit retrofit) {
        return retrofit.create(ConversationApi.class);
    }

    public Storage createStorage(Context context) {
        return new Storage(context, "zendesk.conversationkit");
    }
}
