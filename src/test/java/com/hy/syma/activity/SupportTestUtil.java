/*
 * Reads back the requests the support library's provider has stored, and runs the main looper
 * until a condition holds or 5 s pass.
 */
package com.hy.syma.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

import zendesk.support.Request;
import zendesk.support.Support;

/** What the support stand-in keeps, read through its own provider. */
final class SupportTestUtil {
    private SupportTestUtil() {
    }

    static List<Request> storedRequests() {
        List<Request> out = new ArrayList<>();
        // getAllRequests answers through the callback; idling the main looper lets an answer
        // posted there run before out is returned, and onError leaves out empty, so a failure
        // shows as a missing request.
        Support.INSTANCE.provider().requestProvider().getAllRequests(new ZendeskCallback<List<Request>>() {
            @Override
            public void onSuccess(List<Request> result) {
                out.addAll(result);
            }

            @Override
            public void onError(ErrorResponse error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }

    /** Runs the main looper until the worker-thread uploads have answered. */
    static void idleUntil(java.util.function.BooleanSupplier done) {
        // The do-while always sleeps 10 ms and idles at least once, then stops when done holds or
        // 5000 ms of uptime pass; it does not throw on timeout.
        long end = SystemClock.uptimeMillis() + 5000;
        do {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && SystemClock.uptimeMillis() < end);
    }
}
