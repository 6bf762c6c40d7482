package zendesk.android.internal.di;

import zendesk.android.Sdk;

/* Stand-in for the messaging SDK class the zendesk/ files use (that SDK is not served here): the per-session subcomponent interface. */
public interface ProactiveMessagingComponent {
    Sdk getZendesk();

    interface Builder {
        Builder module(ProactiveModule module);

        ProactiveMessagingComponent build();
    }
}
