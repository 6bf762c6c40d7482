package zendesk.android.internal.di;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlinx.coroutines.CoroutineScopeKt;
import zendesk.android.Sdk;
import zendesk.android.internal.di.session.SessionManager;
import zendesk.android.ui.handler.PassThroughUrlHandlerRegistry;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.conversationkit.android.ConversationKitConfig;
import zendesk.core.android.internal.app.FeatureFlagManager;

@RunWith(RobolectricTestRunner.class)
public class ZendeskComponentTest {
    @Test
    public void buildsTheSdkThroughTheWholeGraph() {
        Context context = RuntimeEnvironment.getApplication();
        SdkComponent root = ZendeskComponent.builder()
                .setZendeskModule(new ZendeskModule(context, CoroutineScopeKt.MainScope(), new SdkSettings("http://127.0.0.1/")))
                .build();
        ConversationKit kit = new ConversationKit(ConversationKitConfig.Companion.builder("app").build());
        ProactiveMessagingComponent session = root.getProactiveMessagingBuilder()
                .module(new ProactiveModule(kit, PassThroughUrlHandlerRegistry.INSTANCE, new FeatureFlagManager()))
                .build();

        Sdk sdk = session.getZendesk();
        assertSame(sdk, session.getZendesk());
        assertSame(context, root.getContext());
        assertSame(kit, sdk.getConversationKit());
        assertSame(PassThroughUrlHandlerRegistry.INSTANCE, sdk.getUrlHandlerRegistry());
        assertSame(root.getConfig(), sdk.getEventDispatcher());
        assertTrue(sdk.getProactiveSessionHandler() instanceof SessionManager);
        SessionManager sessionManager = (SessionManager) sdk.getProactiveSessionHandler();
        assertSame(root.getNetworkService(), sessionManager.getRepository().getMessagingService().getNetworkService());
    }

    @Test
    public void buildersRequireTheirModule() {
        assertThrows(IllegalStateException.class, () -> ZendeskComponent.builder().build());
        SdkComponent root = ZendeskComponent.builder()
                .setZendeskModule(new ZendeskModule(RuntimeEnvironment.getApplication(), CoroutineScopeKt.MainScope(), new SdkSettings("http://127.0.0.1/")))
                .build();
        assertThrows(IllegalStateException.class, () -> root.getProactiveMessagingBuilder().build());
    }
}
