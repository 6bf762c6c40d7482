package zendesk.android.internal.di;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Retrofit;

import zendesk.android.network.api.ApiService;
import zendesk.core.android.internal.app.ProcessLifecycleObserver;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the caller-supplied root module. */
public final class ZendeskModule {
    private final Context context;
    private final CoroutineScope scope;
    private final SdkSettings settings;
    private final ProcessLifecycleObserver lifecycleObserver = new ProcessLifecycleObserver();

    public ZendeskModule(Context context, CoroutineScope scope, SdkSettings settings) {
        this.context = context;
        this.scope = scope;
        this.settings = settings;
    }

    public Context context() {
        return context;
    }

    public CoroutineScope coroutineScope() {
        return scope;
    }

    public SdkSettings sdkSettings() {
        return settings;
    }

    public ProcessLifecycleObserver lifecycleObserver() {
        return lifecycleObserver;
    }

    public ApiService apiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }
}
