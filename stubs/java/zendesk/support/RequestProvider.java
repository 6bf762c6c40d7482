/*
 * Stand-in for the Zendesk Support SDK's RequestProvider (the SDK is not served here): files a
 * request in the device-side store under the current identity and lists the stored requests.
 * Callbacks arrive on the main thread, as the SDK's do.
 */
package zendesk.support;

import android.os.Handler;
import android.os.Looper;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.Date;
import java.util.List;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;

public class RequestProvider {
    private final SupportStore store;
    private final Zendesk zendesk;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    RequestProvider(SupportStore store, Zendesk zendesk) {
        this.store = store;
        this.zendesk = zendesk;
    }

    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        Identity identity = zendesk.getIdentity();
        // Only an AnonymousIdentity gets past this check, and the request is stored in
        // SupportStore on the device. The Support SDK also accepts a JWT identity and files
        // requests on the server.
        if (!(identity instanceof AnonymousIdentity)) {
            deliverError(callback, "No identity set");
            return;
        }
        if (createRequest.getDescription() == null || createRequest.getDescription().isEmpty()) {
            deliverError(callback, "Description is empty");
            return;
        }
        for (String token : createRequest.getAttachments()) {
            if (!store.hasUpload(token)) {
                deliverError(callback, "Unknown attachment token " + token);
                return;
            }
        }
        AnonymousIdentity requester = (AnonymousIdentity) identity;
        Request request = new Request(store.nextRequestId(), createRequest, requester.getName(),
                requester.getEmail(), new Date());
        store.addRequest(request);
        mainHandler.post(() -> callback.onSuccess(request));
    }

    public void getAllRequests(ZendeskCallback<List<Request>> callback) {
        List<Request> requests = store.getRequests();
        mainHandler.post(() -> callback.onSuccess(requests));
    }

    private <T> void deliverError(ZendeskCallback<T> callback, String reason) {
        mainHandler.post(() -> callback.onError(new ErrorResponse(reason)));
    }
}
