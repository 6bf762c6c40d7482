package zendesk.android.internal.proactivemessaging.campaigntriggerservice.model.jwt;

import com.squareup.moshi.Moshi;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): JWT generator value over Moshi. */
public final class JwtGenerator {
    private final Moshi moshi;

    public JwtGenerator(Moshi moshi) {
        this.moshi = moshi;
    }
}
