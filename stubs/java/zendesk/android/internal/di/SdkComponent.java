package zendesk.android.internal.di;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import zendesk.android.config.ZendeskEventDispatcher;
import zendesk.android.network.api.NetworkService;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the root component interface ZendeskComponent builds. */
public interface SdkComponent {
    Context getContext();

    NetworkService getNetworkService();

    CoroutineScope getCoroutineScope();

    ProactiveMessagingComponent.Builder getProactiveMessagingBuilder();

    ZendeskEventDispatcher getConfig();

    SdkSettings getSdkConfig();
}
