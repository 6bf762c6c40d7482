/* Stand-in for the Zendesk Support SDK's ProviderStore (the SDK is not served here). */
package zendesk.support;

import zendesk.core.Zendesk;

public class ProviderStore {
    private final RequestProvider requestProvider;
    private final UploadProvider uploadProvider;

    ProviderStore(SupportStore store, Zendesk zendesk) {
        requestProvider = new RequestProvider(store, zendesk);
        uploadProvider = new UploadProvider(store);
    }

    public RequestProvider requestProvider() {
        return requestProvider;
    }

    public UploadProvider uploadProvider() {
        return uploadProvider;
    }
}
