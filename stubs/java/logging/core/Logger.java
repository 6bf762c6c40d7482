package logging.core;

import android.util.Log;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the SDK logger, onto android.util.Log. */
public final class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
