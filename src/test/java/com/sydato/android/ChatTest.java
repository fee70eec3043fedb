/*
 * Drives the chat screens end to end under Robolectric against the test server. Each test signs in
 * through a helper, then reaches a screen in one of two ways: by handing a link to the launch
 * screen, or by tapping through the profile's messages tab. It then runs the main looper with
 * waitUntil until the asynchronous results appear. A second chat client, logged in over plain HTTP
 * as the other user, sends and receives messages, so the app's channel can be checked from the far
 * side. setUp makes the app's own space current before each test, signOut clears the signed-in
 * state after each test, and stopServer stops the server once after the class.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.showsImageOfWidth;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitForImages;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.LoginForChatActivity;
import com.sydato.android.controller.FcmMessagingService;
import com.sydato.android.feature.user.profile.UserProfileActivity;
import com.sydato.android.registration.LoginActivity;
import com.sydato.android.registration.SignUpForkActivity;
import com.sydato.android.util.AppStateUtil;
import com.sydato.chat.chatmanager.JWTValidator;
import com.sydato.chat.chatmanager.SharedPreferencesChatManagerPersister;
import com.sydato.chat.conversation.ConversationActivity;
import com.sydato.chat.conversation.ImagePreviewActivity;
import com.sydato.chat.conversationlist.EmptyChannelListener;
import com.sydato.chat.createchat.CreateChatByIdActivity;
import com.sydato.chat.search.ConversationSearchActivity;
import com.sydato.chat.util.ChatApi;
import com.sydato.chat.util.CreateChannelBody;
import com.sydato.chat.util.CreateChannelResponse;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Message;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.joda.time.Period;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Chat: the signed-in user's conversations (the profile hub's messages tab), a conversation with
 * the other user, whose own chat client (this test's) answers, the chat links, search, pushes and
 * the login before chat. The chat service is its in-process stand-in; the server's seed data put
 * Ada's conversations with Ben (guide 101) and Lena into it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatTest {

    /**
     * Set afresh in every setUp. All helpers and tests use it as the context for screens, services
     * and resources.
     */
    private Application app;

    /** The app's own space is on the device and current, as after the app's first start. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server has to be up before the spaces request below, because that request is made
        // synchronously with execute().
        TestServer.startFor(app);
        String own = app.getString(R.string.app_uid);
        // Fetches the space named by the app_uid string and adds it first, so that setCurrentSpace
        // on the next line has a space of that uid to select.
        SpacesManager.get().add(RetrofitProvider.newBuilderApi(SpacesApi.class).getSpace(own).execute().body());
        SpacesManager.get().setCurrentSpace(own);
    }

    @After
    public void signOut() {
        // Runs after every test, so that a sign-in made by one test does not carry over into the
        // next.
        AppStateUtil.onUserSignedOut(app);
    }

    @AfterClass
    public static void stopServer() {
        // Runs once, after all tests of the class have finished.
        GuideServer.stop();
    }

    /** Hands the link to the app, as a tap on it does, and follows the screens it opens. */
    private <T extends Activity> T open(String link, Class<T> screen) throws Exception {
        // LaunchActivity receives the link as an ACTION_VIEW intent, the form a tapped link
        // arrives in. follow then returns the screen of the requested class that this launch leads
        // to.
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return follow(app, screen);
    }

    /**
     * The other user's own chat client, with the token the server hands out to that user once
     * signed in (the server answers off the main thread, which runs meanwhile).
     */
    private ChatClient chatClientOf(String email, String password) throws Exception {
        // The base URL is built from the server's address and port, because this client calls the
        // server with OkHttp directly rather than through the app's Retrofit setup.
        String server = "http://" + GuideServer.ADDRESS.getHostAddress() + ":" + GuideServer.PORT;
        // Both requests run inside one future on a pool thread. The second request needs the jwt
        // from the first, so they must run in this order.
        CompletableFuture<String> token = CompletableFuture.supplyAsync(() -> {
            JsonObject credentials = new JsonObject();
            credentials.addProperty("email", email);
            credentials.addProperty("password", password);
            JsonObject form = new JsonObject();
            form.addProperty("provider", "guidebook");
            // The credentials object is put into the form as a JSON string, not as a nested
            // object. This makes the form's credentials field a quoted string.
            form.addProperty("credentials", credentials.toString());
            OkHttpClient http = new OkHttpClient();
            try (Response login = http.newCall(new Request.Builder().url(server + "/ua/v1/login/")
                    .post(RequestBody.create(MediaType.parse("application/json"), form.toString())).build()).execute()) {
                // The jwt sits under data in the login reply. It is sent on the next request as
                // the bare Authorization header value, with no scheme prefix.
                String jwt = JsonParser.parseString(login.body().string()).getAsJsonObject()
                        .getAsJsonObject("data").get("jwt").getAsString();
                try (Response chat = http.newCall(new Request.Builder().url(server + "/api/chat-token/")
                        .header("Authorization", jwt).build()).execute()) {
                    return JsonParser.parseString(chat.body().string()).getAsJsonObject().get("token").getAsString();
                }
            } catch (IOException e) {
                // Wrapped as an unchecked exception because the supplier lambda cannot throw a
                // checked IOException. token.get() then rethrows it, wrapped in an
                // ExecutionException.
                throw new IllegalStateException(e);
            }
        });
        waitUntil(token::isDone);
        // A list serves as a result holder because the anonymous callback may only capture
        // effectively final locals, yet it must hand its result out.
        List<ChatClient> client = new ArrayList<>();
        ChatClient.create(app, token.get(), new ChatClient.Properties.Builder().createProperties(), new CallbackListener<ChatClient>() {
            @Override
            public void onSuccess(ChatClient result) {
                client.add(result);
            }
        });
        // Only onSuccess is overridden, so this wait ends only once a client has been created.
        waitUntil(() -> !client.isEmpty());
        return client.get(0);
    }

    /** The other client's view of a channel, whose new messages it keeps. */
    private static Channel channelOf(ChatClient client, String sid, List<Message> received) throws Exception {
        // The same holder-and-wait pattern as chatClientOf, this time for the channel looked up by
        // its sid.
        List<Channel> channel = new ArrayList<>();
        client.getChannels().getChannel(sid, new CallbackListener<Channel>() {
            @Override
            public void onSuccess(Channel result) {
                // The listener is attached before the channel is handed back. Every message added
                // after this call therefore lands in received, which is where the tests read what
                // the other side heard.
                result.addListener(new EmptyChannelListener() {
                    @Override
                    public void onMessageAdded(Message message) {
                        received.add(message);
                    }
                });
                channel.add(result);
            }
        });
        waitUntil(() -> !channel.isEmpty());
        return channel.get(0);
    }

    /** Sends a message from the other user's client. */
    private static Message send(Channel channel, String text) throws Exception {
        List<Message> sent = new ArrayList<>();
        // The returned Message carries its index in the channel, which push needs in order to name
        // the message.
        channel.getMessages().sendMessage(Message.options().withBody(text), new CallbackListener<Message>() {
            @Override
            public void onSuccess(Message result) {
                sent.add(result);
            }
        });
        waitUntil(() -> !sent.isEmpty());
        return sent.get(0);
    }

    /** The sid of the signed-in user's channel with the user, through the app's chat API. */
    private static String channelWith(int userId, Integer guideId) throws Exception {
        List<String> sid = new ArrayList<>();
        // createChannel, called as the signed-in user, answers with the sid of the channel with
        // userId; guideId may be null. enqueue answers through the callback, and waitUntil keeps
        // the looper running until the sid has been added.
        RetrofitProvider.newBuilderApi(ChatApi.class).createChannel(new CreateChannelBody(userId, guideId))
                .enqueue(new retrofit2.Callback<CreateChannelResponse>() {
                    @Override
                    public void onResponse(retrofit2.Call<CreateChannelResponse> call, retrofit2.Response<CreateChannelResponse> response) {
                        sid.add(response.body().getSid());
                    }

                    @Override
                    public void onFailure(retrofit2.Call<CreateChannelResponse> call, Throwable t) {
                    }
                });
        waitUntil(() -> !sid.isEmpty());
        return sid.get(0);
    }

    /** Hands the app's messaging service the chat push of a new message, as FCM delivers it. */
    private static void push(String channelSid, long messageIndex) {
        // Builds and creates the messaging service, then calls onMessageReceived directly with a
        // data-only message. Both the channel sid and the message index are passed as strings, so
        // the index goes through String.valueOf.
        Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("app@fcm.googleapis.com")
                        .addData("channel_id", channelSid)
                        .addData("message_index", String.valueOf(messageIndex))
                        .build());
    }

    private UserProfileActivity openMessagesTab() throws Exception {
        // Signs in and opens the profile link, then waits until both seeded conversation rows
        // show, so every caller starts from a loaded list.
        signIn(app, "ada@example.com", "harbour-pass");
        UserProfileActivity profile = open("gb://profile", UserProfileActivity.class);
        waitUntil(() -> visibleText(profile).contains("Ben Pier") && visibleText(profile).contains("Lena Tide"));
        return profile;
    }

    @Test
    public void messagesTabListsTheConversationsWithTheOtherUserAndLastMessage() throws Exception {
        UserProfileActivity profile = openMessagesTab();

        String text = visibleText(profile);
        assertTrue(text, text.contains("Lena Tide\nSee you at the lighthouse talk tomorrow?"));
        // Lena's last message is unread: her row is set in the medium face.
        TextView lena = (TextView) find(profile.getWindow().getDecorView(), "Lena Tide");
        // 500 is the medium weight on the Typeface weight scale, where 400 is normal and 700 is
        // bold. An already-read row would not have this weight.
        assertEquals(500, lena.getTypeface().getWeight());
    }

    @Test
    public void conversationSendsTextToTheOtherClientAndShowsItsTyping() throws Exception {
        ChatClient ben = chatClientOf("ben@example.com", "pier-pass");
        UserProfileActivity profile = openMessagesTab();
        tap(profile, "Ben Pier");
        ConversationActivity conversation = follow(app, ConversationActivity.class);
        waitUntil(() -> visibleText(conversation).contains("I saved you a seat in the front row."));
        assertTrue(visibleText(conversation), visibleText(conversation).contains("Hi Ada, are you at the harbour stage?"));

        List<Message> heard = new ArrayList<>();
        // The sid comes from the extra that the conversation screen was started with, so the other
        // client listens on exactly the channel the screen shows.
        Channel bensView = channelOf(ben, conversation.getIntent().getStringExtra("channelSid"), heard);
        type(conversation.findViewById(com.sydato.chat.R.id.composerMessageText), "Front row it is, thanks!");
        tap(conversation.findViewById(com.sydato.chat.R.id.send));
        waitUntil(() -> !heard.isEmpty());
        assertEquals("Front row it is, thanks!", heard.get(0).getMessageBody());
        // The author the other client sees is the signed-in user's chat identity, the string 1.
        assertEquals("1", heard.get(0).getAuthor());
        assertTrue(visibleText(conversation), visibleText(conversation).contains("Front row it is, thanks!"));

        TextView typing = conversation.findViewById(com.sydato.chat.R.id.typingIndicator);
        // typing() on the other client's view of the channel should make the app's typing
        // indicator fade in.
        bensView.typing();
        waitUntil(() -> typing.getAlpha() > 0f);
        idleFor(500);
        // After 500 ms of idling, the fade-in is complete and the alpha is exactly 1.
        assertEquals(1f, typing.getAlpha(), 0f);
        assertEquals("Ben Pier is typing...", typing.getText().toString());
        // Typing ends once Ben has typed nothing for a while.
        idleFor(6000);
        // With no further typing() call, 6000 ms of idling lets the indicator fade back to an
        // alpha of 0.
        assertEquals(0f, typing.getAlpha(), 0f);
    }

    @Test
    public void conversationWithAUserBlockedInTheGuideCannotBeWrittenTo() throws Exception {
        // Ada blocked Finn in guide 101 (the server's block list); her conversation with him is shut.
        signIn(app, "ada@example.com", "harbour-pass");
        openShell(app);
        ConversationActivity conversation = open("gb://chat/?user=603&guideId=101", ConversationActivity.class);
        // The send button is turned off only after the channel's state has loaded. The test waits
        // on that change before checking the composer.
        waitUntil(() -> !conversation.findViewById(com.sydato.chat.R.id.send).isEnabled());
        TextView composer = conversation.findViewById(com.sydato.chat.R.id.composerMessageText);
        assertEquals(app.getString(R.string.NOT_ALLOWED_TO_TAKE_THIS_ACTION), composer.getHint().toString());
        assertFalse(composer.isEnabled());
        assertFalse(conversation.findViewById(com.sydato.chat.R.id.send).isEnabled());
    }

    @Test
    public void chatLinkWithAUserOpensANewConversationWithThemAndItsSidLinkOpensItAgain() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ConversationActivity conversation = open("gb://chat/?user=701", ConversationActivity.class);
        // Read from the extra that the conversation was started with. The same sid is reused
        // below, both to reach the channel from the other user's client and to build the sid link.
        String sid = conversation.getIntent().getStringExtra("channelSid");
        waitUntil(() -> visibleText(conversation).contains("Max Reef"));
        assertTrue(visibleText(conversation), visibleText(conversation).contains("Max Reef"));
        // Max is a member of the new channel: his own client reaches it.
        assertEquals(sid, channelOf(chatClientOf("max@example.com", "reef-pass"), sid, new ArrayList<>()).getSid());

        // A link that carries only the sid reopens the same channel: the second screen's extra
        // equals the first screen's sid.
        ConversationActivity again = open("gb://chat/?sid=" + sid, ConversationActivity.class);
        assertEquals(sid, again.getIntent().getStringExtra("channelSid"));
        waitUntil(() -> visibleText(again).contains("Max Reef"));
        assertTrue(visibleText(again), visibleText(again).contains("Max Reef"));
    }

    @Test
    public void chatLinkWithAnEmptyGuideIdOpensTheConversationWithTheUser() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        // An empty guideId value has to behave like no guideId at all, opening the conversation
        // with user 701 as the plain user link does.
        ConversationActivity conversation = open("gb://chat/?user=701&guideId=", ConversationActivity.class);
        waitUntil(() -> visibleText(conversation).contains("Max Reef"));
        assertTrue(visibleText(conversation), visibleText(conversation).contains("Max Reef"));
    }

    @Test
    public void conversationSendsAPickedImageWhoseTapOpensItFullScreen() throws Exception {
        ChatClient ben = chatClientOf("ben@example.com", "pier-pass");
        UserProfileActivity profile = openMessagesTab();
        tap(profile, "Ben Pier");
        ConversationActivity conversation = follow(app, ConversationActivity.class);
        waitUntil(() -> visibleText(conversation).contains("I saved you a seat in the front row."));
        List<Message> heard = new ArrayList<>();
        channelOf(ben, conversation.getIntent().getStringExtra("channelSid"), heard);

        File picture = File.createTempFile("harbour", ".png");
        // A 64 by 48 PNG with a filled rectangle is written to a temp file. Its width of 64 is
        // what both the sent message's attributes and the full-screen preview are checked against.
        BufferedImage pixels = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        pixels.getGraphics().fillRect(8, 8, 32, 24);
        ImageIO.write(pixels, "png", picture);
        tap(conversation.findViewById(com.sydato.chat.R.id.attachImage));
        // The attach button starts a picker for a result. The test answers it with RESULT_OK and
        // the file's URI, as a user picking that image would.
        Intent picker = shadowOf(conversation).getNextStartedActivityForResult().intent;
        shadowOf(conversation).receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(PickedFiles.uriOf(picture)));
        waitUntil(() -> !heard.isEmpty());
        assertTrue(heard.get(0).hasMedia());
        // The image's width is carried in the message's attributes, under image.width.
        assertEquals(64, heard.get(0).getAttributes().getJSONObject("image").getInt("width"));

        // The image shows once loaded from the chat service; a tap opens it full screen.
        // (The row of the image being sent gives way to the sent message's row.)
        waitForImages(() -> conversation.findViewById(com.sydato.chat.R.id.messageImage).hasOnClickListeners());
        tap(conversation.findViewById(com.sydato.chat.R.id.messageImage));
        ImagePreviewActivity preview = follow(app, ImagePreviewActivity.class);
        // waitForImages keeps the looper running while the preview loads the full image.
        waitForImages(() -> showsImageOfWidth(preview.getWindow().getDecorView(), 64));
        assertTrue(showsImageOfWidth(preview.getWindow().getDecorView(), 64));
    }

    @Test
    public void searchFindsConversationsByTheOtherUsersNameAndShowsTheEmptyStateWithoutMatch() throws Exception {
        UserProfileActivity profile = openMessagesTab();
        menu(profile, R.id.search);
        ConversationSearchActivity search = follow(app, ConversationSearchActivity.class);
        waitUntil(() -> visibleText(search).contains("Ben Pier"));
        View query = search.findViewById(R.id.componentSearchViewEditText);

        type(query, "len");
        // A query of len should drop the row whose name does not contain it. The wait ends once
        // that row is gone.
        waitUntil(() -> !visibleText(search).contains("Ben Pier"));
        assertTrue(visibleText(search), visibleText(search).contains("Lena Tide"));
        assertFalse(visibleText(search), visibleText(search).contains("Ben Pier"));

        type(query, "harbour master");
        // A query that matches no user's name switches the list to its empty-state text.
        waitUntil(() -> visibleText(search).contains("No conversations found"));
        assertTrue(visibleText(search), visibleText(search).contains("No conversations found"));
        assertFalse(visibleText(search), visibleText(search).contains("Lena Tide"));
    }

    @Test
    public void messagePushedWhileItsConversationIsClosedIsNotifiedAndItsTapOpensIt() throws Exception {
        ChatClient ben = chatClientOf("ben@example.com", "pier-pass");
        openMessagesTab();
        // Looks up, through the app's API as the signed-in user, the channel with user 2 in guide
        // 101. The other client then joins it by sid.
        String sid = channelWith(2, 101);
        Channel bensView = channelOf(ben, sid, new ArrayList<>());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The message is sent before its index is pushed, so the push names a message that already
        // exists on the channel.
        push(sid, send(bensView, "The concert starts at eight.").getMessageIndex());
        waitUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("New message from Ben Pier", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("The concert starts at eight.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Sending the notification's content intent does what tapping the notification does: it
        // opens the conversation.
        notification.contentIntent.send();
        ConversationActivity conversation = follow(app, ConversationActivity.class);
        waitUntil(() -> visibleText(conversation).contains("The concert starts at eight."));
        assertEquals(sid, conversation.getIntent().getStringExtra("channelSid"));

        // While the conversation shows, its messages are not notified.
        notifications.cancelAll();
        push(sid, send(bensView, "Doors open at seven.").getMessageIndex());
        waitUntil(() -> visibleText(conversation).contains("Doors open at seven."));
        // A short idle gives the service time to post a notification, if it were going to, before
        // the check below.
        idleFor(100);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void anExpiredChatTokenIsRenewedThroughTheServerAndKept() throws Exception {
        // The payload's exp of 1000 seconds after the epoch makes this token expired. Its identity
        // of 1 matches the signed-in user's chat identity.
        String payload = java.util.Base64.getEncoder().encodeToString("{\"exp\":1000,\"grants\":{\"identity\":\"1\"}}".getBytes("UTF-8"));
        String expired = "e30." + payload + ".c2ln";
        SharedPreferencesChatManagerPersister persister = new SharedPreferencesChatManagerPersister(app);
        // Saved before the messages tab opens, so the app starts out with an expired token in its
        // store.
        persister.saveToken(expired);

        openMessagesTab();

        assertNotEquals(expired, persister.getToken());
        // isValid with Period.ZERO checks that the newly kept token has not expired, with no
        // margin of time allowed.
        assertTrue(new JWTValidator(persister.getToken()).isValid(Period.ZERO));
    }

    @Test
    public void signedOutChatMenuItemAsksToLogInAndLeadsThroughSignInToTheConversations() throws Exception {
        // Signed out, tapping Chat in the guide menu leads to LoginForChatActivity, which asks to
        // log in through a dialog.
        tapMenuItem(openShell(app), "Chat");

        follow(app, LoginForChatActivity.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.LOGIN_TO_CHAT), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // The dialog's positive button leads to the sign-up fork. Its link text opens the login
        // screen, where email and password are typed in.
        SignUpForkActivity fork = follow(app, SignUpForkActivity.class);
        tap(fork.findViewById(R.id.linkText));
        LoginActivity login = follow(app, LoginActivity.class);
        type(login.findViewById(R.id.email_field), "ada@example.com");
        type(login.findViewById(R.id.passwordField), "harbour-pass");
        tap(login.findViewById(R.id.providerAction));

        // After a successful login the flow continues to the profile, whose conversations load as
        // they would for a user who was already signed in.
        UserProfileActivity profile = follow(app, UserProfileActivity.class);
        waitUntil(() -> visibleText(profile).contains("Ben Pier"));
        assertTrue(visibleText(profile), visibleText(profile).contains("Lena Tide"));
    }

    @Test
    public void chatLinkWithAnUnknownUserSaysItFailedAndCloses() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        // User 999 is unknown to the server, so this screen finishes itself with the generic error
        // toast instead of opening a conversation.
        CreateChatByIdActivity placeholder = open("gb://chat/?user=999", CreateChatByIdActivity.class);
        waitUntil(placeholder::isFinishing);
        assertTrue(placeholder.isFinishing());
        assertEquals(app.getString(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN), ShadowToast.getTextOfLatestToast());
    }
}
