/*
 * Signs a user in against the local test server, then has the chat manager build a chat client
 * from the chat token. It checks that the token is persisted, that a later request gets the same
 * client, and that a message sent through a channel reaches the channel's listener. Setup points
 * the app's API preferences at the server and sets a static current user with id 1, against which
 * the chat identity is checked. tearDown resets that static and stops the server. Callbacks land
 * on the main looper, so the tests poll it with await until something is recorded.
 */
package com.sydato.chat.chatmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydato.chat.conversationlist.EmptyChannelListener;
import com.sydato.models.User;
import com.sydato.persistence.R;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.ApiUtils;
import com.sydato.rest.rest.BuilderInterceptor;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Message;
import com.twilio.chat.StatusListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The signed-in user's chat client is made from the chat token the server hands out, kept, and
 * given to every screen that asks; a message sent through it reaches the channel's listeners.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatManagerTest {
    private Application app;
    private String host;

    @Before
    public void setUp() throws Exception {
        GuideServer.start();
        app = RuntimeEnvironment.getApplication();
        host = GuideServer.ADDRESS.getHostAddress();
        // commit writes synchronously, so the environment and host preferences are in place before
        // any REST client is set up in a test.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_environment", app.getString(R.string.EXTERNAL))
                .putString("host_ip", host)
                .commit();
        User ada = new User();
        ada.setId(1);
        // CURRENT_USER is static and shared by every test in the process, hence the reset in
        // tearDown.
        GlobalsUtil.CURRENT_USER = ada;
    }

    @After
    public void tearDown() {
        GlobalsUtil.CURRENT_USER = null;
        GuideServer.stop();
    }

    /**
     * Installs one fixed token in both RetrofitProvider and ApiUtils, so both clients send the
     * same one; the second test passes null here to get a refused chat sign-in.
     */
    private void useJwt(String jwt) {
        BuilderInterceptor.AuthHandler auth = new BuilderInterceptor.AuthHandler() {
            @Override
            public String getJwt() {
                return jwt;
            }

            @Override
            public void onUnauthorized() {
            }
        };
        RetrofitProvider.init(app, auth);
        ApiUtils.updateAuthToken(app, auth);
    }

    private String signIn(String email, String password) throws Exception {
        JsonObject credentials = new JsonObject();
        credentials.addProperty("email", email);
        credentials.addProperty("password", password);
        JsonObject form = new JsonObject();
        form.addProperty("provider", "guidebook");
        // The credentials object is embedded as a JSON string inside the form, not as a nested
        // object.
        form.addProperty("credentials", credentials.toString());
        Request request = new Request.Builder()
                .url("http://" + host + ":" + GuideServer.PORT + "/ua/v1/login/")
                .post(RequestBody.create(MediaType.parse("application/json"), form.toString()))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The token is read from data.jwt of the response; a missing field or a non-JSON body
            // throws and fails the test.
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("jwt").getAsString();
        }
    }

    /** Runs the main thread until the condition holds or ten seconds have passed. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // await returns quietly on timeout, so the assertion after it reports the missing callback
        // instead of the test hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling the main looper runs the callbacks posted to it; the short sleep gives
            // background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * Each callback is appended in arrival order: the client object on success, and a fixed string
     * for each kind of failure. One list therefore shows both which callback fired and how many
     * times.
     */
    private static class Recorder implements ChatManager.ChatClientCallback, ChatManager.AuthListener {
        final List<Object> heard = new ArrayList<>();

        @Override
        public void onChatClient(ChatClient client) {
            heard.add(client);
        }

        @Override
        public void onChatNotInitialized() {
            heard.add("not initialized");
        }

        @Override
        public void onError() {
            heard.add("error");
        }

        @Override
        public void onAuthFailed() {
            heard.add("auth failed");
        }

        @Override
        public void onAuthSuccessful(ChatClient chatClient) {
            heard.add(chatClient);
        }
    }

    @Test
    public void signedInUserGetsOneClientAndHearsTheMessageSentThroughIt() throws Exception {
        useJwt(signIn("ada@example.com", "harbour-pass"));
        Recorder signIn = new Recorder();
        ChatManager.loginOrUseCachedToken(app, signIn);
        await(() -> !signIn.heard.isEmpty());
        // The first callback must be a client, and its identity "1" matches the id of the current
        // user set in setUp.
        assertTrue(signIn.heard.get(0) instanceof ChatClient);
        ChatClient client = (ChatClient) signIn.heard.get(0);
        assertEquals("1", client.getMyIdentity());
        assertTrue(new SharedPreferencesChatManagerPersister(app).hasToken());

        Recorder screen = new Recorder();
        // There is no await here: the kept client is handed over at once, in exactly one callback,
        // and it is the same instance that was signed in.
        ChatManager.get(app, screen);
        assertEquals(1, screen.heard.size());
        assertSame(client, screen.heard.get(0));

        List<String> received = new ArrayList<>();
        // Each step runs in the previous step's success callback, because joining needs the
        // created channel and the listener is added after joining, before the message is sent.
        client.getChannels().createChannel("harbour", Channel.ChannelType.PRIVATE, new CallbackListener<Channel>() {
            @Override
            public void onSuccess(Channel channel) {
                channel.join(new StatusListener() {
                    @Override
                    public void onSuccess() {
                        channel.addListener(new EmptyChannelListener() {
                            @Override
                            public void onMessageAdded(Message message) {
                                received.add(message.getAuthor() + ": " + message.getMessageBody());
                            }
                        });
                        // The send callback does nothing; the message is checked through the
                        // channel listener, whose author is the user's chat identity.
                        channel.getMessages().sendMessage(Message.options().withBody("Hello"), new CallbackListener<Message>() {
                            @Override
                            public void onSuccess(Message message) {
                            }
                        });
                    }
                });
            }
        });
        await(() -> !received.isEmpty());
        assertEquals(List.of("1: Hello"), received);
    }

    @Test
    public void chatSignInFailsWhenTheServerRefusesTheToken() throws Exception {
        useJwt(null);
        Recorder signIn = new Recorder();
        ChatManager.loginOrUseCachedToken(app, signIn);
        await(() -> !signIn.heard.isEmpty());
        // With the refused token, the only callback is onAuthFailed; neither a client nor a
        // generic error is reported.
        assertEquals(List.of("auth failed"), signIn.heard);
    }
}
