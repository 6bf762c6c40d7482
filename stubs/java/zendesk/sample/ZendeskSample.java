/*
 * Wires a ZendeskComponent with a local settings URL and a ProactiveModule into an Sdk. It then
 * tries JWT parsing, the authorization header, message sorting and failure marking, theme colour
 * parsing, the default URL handler, a bottom sheet and the CoroutineServices lookups, and adds one
 * result line for each.
 */
package zendesk.sample;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScopeKt;

import unnamed.CoroutineServices;
import zendesk.android.Sdk;
import zendesk.android.internal.di.ProactiveModule;
import zendesk.android.internal.di.SdkComponent;
import zendesk.android.internal.di.SdkSettings;
import zendesk.android.internal.di.ZendeskComponent;
import zendesk.android.internal.di.ZendeskModule;
import zendesk.android.settings.internal.model.ColorThemeDto;
import zendesk.android.ui.UrlHandlerRegistry;
import zendesk.android.ui.UrlSource;
import zendesk.android.ui.handler.NoOpUrlHandlerRegistry;
import zendesk.android.ui.theme.ColorTheme;
import zendesk.android.ui.theme.ColorThemeMapperKt;
import zendesk.conversationkit.android.ConversationKit;
import zendesk.conversationkit.android.ConversationKitConfig;
import zendesk.conversationkit.android.ResultKtKt;
import zendesk.conversationkit.android.internal.user.Jwt;
import zendesk.conversationkit.android.internal.user.MarkMessageFailedMapper;
import zendesk.conversationkit.android.internal.user.MessageSortComparator;
import zendesk.conversationkit.android.internal.user.UserAuthorizationKtKt;
import zendesk.conversationkit.android.model.Authentication;
import zendesk.conversationkit.android.model.Message;
import zendesk.conversationkit.android.model.MessageStatus;
import zendesk.conversationkit.android.model.User;
import zendesk.conversationkit.android.processor.result.MessageFailureResult;
import zendesk.core.android.internal.app.FeatureFlagManager;
import zendesk.ui.android.bottomsheet.BottomSheetState;
import zendesk.ui.android.bottomsheet.BottomSheetView;

/*
 * Example of the zendesk/ and unnamed/ pieces at work; nothing in the app starts them.
 * ZendeskSample.run(context) runs each job once and returns one line per job. The context must have
 * a MaterialComponents theme (an activity of the app) for the bottom sheet, which it leaves showing.
 */
public final class ZendeskSample {
    public static List<String> run(Context context) {
        List<String> lines = new ArrayList<>();

        SdkComponent sdkComponent = ZendeskComponent.builder()
                .setZendeskModule(new ZendeskModule(context, CoroutineScopeKt.MainScope(), new SdkSettings("http://127.0.0.1/")))
                .build();
        ConversationKit conversationKit = new ConversationKit(ConversationKitConfig.Companion.builder("sample").build());
        Sdk sdk = sdkComponent.getProactiveMessagingBuilder()
                .module(new ProactiveModule(conversationKit, NoOpUrlHandlerRegistry.INSTANCE, new FeatureFlagManager()))
                .build()
                .getZendesk();
        lines.add("sdk: session handler " + sdk.getProactiveSessionHandler().getClass().getSimpleName()
                + ", shared event dispatcher " + (sdk.getEventDispatcher() == sdkComponent.getConfig()));

        // NO_WRAP keeps the Base64 payload on one line, so the token stays a single
        // header.payload.signature string.
        String payload = Base64.encodeToString("{\"external_id\":\"user-1\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        Jwt jwt = ResultKtKt.getOrThrow(new Jwt.JwtParser().parse("header." + payload + ".signature"));
        lines.add("jwt external_id: " + jwt.getExternalId());

        lines.add("authorization: " + UserAuthorizationKtKt.authorizationHeader(new User("user-1", new Authentication.Basic("secret"))));

        // The sent message is newer (2000 ms) than the pending one (1000 ms), so the printed id
        // order shows which way the comparator sorts by time.
        Message sent = new Message("1", "local-1", new Date(2000), MessageStatus.SENT);
        Message pending = new Message("2", "local-2", new Date(1000), MessageStatus.PENDING);
        List<Message> messages = new ArrayList<>(Arrays.asList(sent, pending));
        messages.sort(new MessageSortComparator());
        MarkMessageFailedMapper markFailed = new MarkMessageFailedMapper(new MessageFailureResult(pending));
        lines.add("messages by time: " + messages.get(0).getId() + "," + messages.get(1).getId()
                + "; after failure: " + markFailed.invoke(pending).getStatus());

        ColorTheme theme = ColorThemeMapperKt.toColorTheme(new ColorThemeDto("#1E78C8", "#FFFFFF", "#F0A020", null, null));
        lines.add("theme primary: " + Integer.toHexString(theme.parseColor(theme.getPrimaryColor())));

        lines.add("url handled: " + UrlHandlerRegistry.Companion.getHandler().shouldHandleUrl("https://example.com", UrlSource.TEXT));

        BottomSheetView sheet = new BottomSheetView(context);
        sheet.render(rendering -> rendering.toBuilder()
                .updateState(state -> new BottomSheetState("Message not sent", "Retry", 5000L, true, null, null, null))
                .setOnActionClicked(() -> Unit.INSTANCE)
                .build());
        lines.add("bottom sheet showing: " + sheet.isShowing());

        lines.add("coroutine services: " + CoroutineServices.exceptionHandlers().next().getClass().getSimpleName()
                + ", " + CoroutineServices.dispatcherFactories().next().getClass().getSimpleName());
        return lines;
    }
}
