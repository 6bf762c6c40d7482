/* Stand-in for the Zendesk SDK's ZendeskCallback (the SDK is not served here): a call's outcome. */
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
