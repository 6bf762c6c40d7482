package zendesk.conversationkit.android.internal.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import zendesk.conversationkit.android.Result;
import zendesk.conversationkit.android.ResultKtKt;
import zendesk.conversationkit.android.model.Authentication;
import zendesk.conversationkit.android.model.Conversation;
import zendesk.conversationkit.android.model.Message;
import zendesk.conversationkit.android.model.MessageStatus;
import zendesk.conversationkit.android.model.User;
import zendesk.conversationkit.android.processor.result.MessageFailureResult;
import zendesk.conversationkit.android.processor.result.MessageResult;

public class UserHelpersTest {
    @Test
    public void jwtParserReadsExternalIdAndFailsWithoutPayload() {
        String payload = Base64.getUrlEncoder().withoutPadding()
                .encodeToString("{\"external_id\":\"u-42\",\"name\":\"x\"}".getBytes(StandardCharsets.UTF_8));
        Jwt jwt = ResultKtKt.getOrThrow(new Jwt.JwtParser().parse("eyJhbGciOiJIUzI1NiJ9." + payload + ".sig"));
        assertEquals("u-42", jwt.getExternalId());

        Result<Jwt> noPayload = new Jwt.JwtParser().parse("only-a-header");
        assertTrue(noPayload instanceof Result.Failure);
        assertThrows(IndexOutOfBoundsException.class, () -> ResultKtKt.getOrThrow(noPayload));
    }

    @Test
    public void authorizationHeaderPerAuthentication() {
        assertEquals("Bearer t0k", UserAuthorizationKtKt.authorizationHeader(new User("u", new Authentication.Bearer("t0k"))));
        assertEquals("Basic dTpzM2NyZXQ=", UserAuthorizationKtKt.authorizationHeader(new User("u", new Authentication.Basic("s3cret"))));
        assertEquals("", UserAuthorizationKtKt.authorizationHeader(new User("u", Authentication.Unauthenticated.INSTANCE)));
    }

    @Test
    public void messageComparatorsPredicatesFilterAndFailedMapper() {
        Message late = new Message("1", "l1", new Date(3000), MessageStatus.SENT);
        Message early = new Message("2", "l2", new Date(1000), MessageStatus.PENDING);
        Message middle = new Message("3", "l3", new Date(2000), MessageStatus.SENT);
        for (java.util.Comparator<Message> comparator : Arrays.asList(new MessageSortComparator(),
                new FailedMessageSortComparator(), new FilteredMessageSortComparator())) {
            List<Message> messages = new ArrayList<>(Arrays.asList(late, early, middle));
            messages.sort(comparator);
            assertEquals(Arrays.asList(early, middle, late), messages);
        }

        assertTrue(new ConversationIdEqualsPredicate(new Conversation("c1")).invoke(new Conversation("c1")));
        assertFalse(new ConversationIdEqualsPredicate(new Conversation("c1")).invoke(new Conversation("c2")));
        assertTrue(new MessageIdEqualsPredicate(new MessageResult(early)).invoke(early.copy("2", "other", null, MessageStatus.SENT)));
        assertFalse(new MessageIdEqualsFilter(new MessageFailureResult(early)).invoke(late));

        MarkMessageFailedMapper mapper = new MarkMessageFailedMapper(new MessageFailureResult(early.copy("server-id", "l2", null, MessageStatus.PENDING)));
        assertEquals(early.copy("2", "l2", new Date(1000), MessageStatus.FAILED), mapper.invoke(early));
        assertSame(late, mapper.invoke(late));
    }
}
