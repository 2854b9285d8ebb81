/*
 * Drives the splash under Robolectric against local MockWebServers. Each server answers form POSTs
 * by their api value and records every request path. The tests then assert which screen is
 * started, what extras it gets, which URL is stored, and which servers were asked.
 */
package xyz.brasarix.hongbao.activities;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import xyz.brasarix.hongbao.CpApplication;
import xyz.brasarix.hongbao.Launch;
import xyz.brasarix.hongbao.utils.SharePreUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    /**
     * The action URL every welcome answer carries; the web tests expect it back in the
     * Aciton_Value extra.
     */
    private static final String ACTION_VALUE = "http://localhost/page";
    /**
     * Every server that server() starts is kept here so shutDown can stop them all after each
     * test.
     */
    private final List<MockWebServer> servers = new ArrayList<>();
    /**
     * Paths of requests to any server; MockWebServer dispatches on its own threads, so additions
     * are made under this list's lock.
     */
    private final List<String> paths = new ArrayList<>();
    private WelcomeActivity activity;

    @After
    public void shutDown() throws IOException {
        for (MockWebServer server : servers) {
            server.shutdown();
        }
    }

    /** A server that answers each api in apiAndAnswer with the answer that follows it, and 404 otherwise. */
    private MockWebServer server(String... apiAndAnswer) throws IOException {
        // Keys are whole form bodies; for example, server("GetIPtry", "ok") maps the body
        // api=GetIPtry to ok. An odd-length argument list throws ArrayIndexOutOfBoundsException.
        final Map<String, String> answers = new HashMap<>();
        for (int i = 0; i < apiAndAnswer.length; i += 2) {
            answers.put("api=" + apiAndAnswer[i], apiAndAnswer[i + 1]);
        }
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (paths) {
                    paths.add(request.getPath());
                }
                // clone reads a copy of the body without consuming it, so takeRequest can still
                // read it later; image GETs have an empty body and get 404, but their paths are
                // still recorded.
                String answer = answers.get(request.getBody().clone().readUtf8());
                return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(answer);
            }
        });
        server.start();
        servers.add(server);
        return server;
    }

    /**
     * host:port form; for example, localhost on port 8080 gives localhost:8080.
     */
    private static String host(MockWebServer server) {
        return server.getHostName() + ":" + server.getPort();
    }

    /**
     * The full API URL built from a host, which the tests compare with the stored and passed URLs.
     */
    private static String apiUrl(String host) {
        return "http://" + host + "/index.php?c=api&a=index";
    }

    /**
     * Starts and then stops a server, so its port is known and requests to it fail to connect.
     */
    private static String deadHost() throws IOException {
        MockWebServer server = new MockWebServer();
        server.start();
        server.shutdown();
        return host(server);
    }

    /**
     * The envelope as JSON; for example, answer(101, "") gives {"code":101,"params":""}.
     */
    private static String answer(int code, String params) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("params", params);
        return answer.toString();
    }

    /**
     * getBytes uses the platform charset, which does not matter here because the hosts and JSON
     * are ASCII.
     */
    private static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes());
    }

    /** The JSON text of an array of objects, each with one property, key, set to one of values. */
    private static String array(String key, String... values) {
        // For example, array("host", "a") gives [{"host":"a"}], and no values give [].
        JsonArray array = new JsonArray();
        for (String value : values) {
            JsonObject item = new JsonObject();
            item.addProperty(key, value);
            array.add(item);
        }
        return array.toString();
    }

    /**
     * The array's JSON text is the string value of host, and the whole params object is
     * Base64-encoded twice; an empty host list still answers with code 100.
     */
    private static String hostList(String... hosts) {
        JsonObject params = new JsonObject();
        params.addProperty("host", array("host", hosts));
        return answer(100, b64(b64(params.toString())));
    }

    /**
     * ads is likewise JSON text inside a string, but these params are sent plain, not
     * Base64-encoded.
     */
    private static String welcome(String actionType, String... images) {
        JsonObject params = new JsonObject();
        params.addProperty("action_type", actionType);
        params.addProperty("action_value", ACTION_VALUE);
        params.addProperty("ads", array("imageurl", images));
        return answer(100, params.toString());
    }

    /** Starts the splash against the API at baseHost and lets it run until it hands on. */
    private Intent launch(String baseHost) throws InterruptedException {
        // The static outlives a test, so every launch reassigns it rather than relying on an
        // earlier value.
        CpApplication.apiUrlencode = b64(baseHost);
        // setup drives the activity through create, start and resume before the wait for a hand-on
        // begins.
        activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        return Launch.handOn(activity);
    }

    @Test
    public void firstStartProbesHostsShowsAdsAndOpensTheAction() throws Exception {
        // The base lists this reachable server and a dead host; the test expects the reachable one
        // stored as URL, while the action still gets the base URL as baseUrl.
        MockWebServer probed = server("GetIPtry", "ok");
        MockWebServer base = server("GetIPList", hostList(host(probed), deadHost()),
                "WelcomeHome", welcome("Go_Url", "a.png", "b.png"));
        Intent next = launch(host(base));
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ACTION_VALUE, next.getStringExtra("Aciton_Value"));
        assertEquals(apiUrl(host(base)), next.getStringExtra("baseUrl"));
        assertEquals(apiUrl(host(probed)), SharePreUtils.getString(activity, "URL", ""));
        // Expects two views, one per ad image, under the first child of ads.
        assertEquals(2, ((ViewGroup) activity.ads.getChildAt(0)).getChildCount());
        // The images are fetched from /Uploads/ on the base server, which is why the dispatcher
        // records every path.
        assertTrue(paths.contains("/Uploads/a.png") && paths.contains("/Uploads/b.png"));
    }

    @Test
    public void otherActionOpensMain() throws Exception {
        // An empty host list and a Go_Main action; this non-Go_Url action leads to MainActivity.
        MockWebServer base = server("GetIPList", hostList(), "WelcomeHome", welcome("Go_Main", "a.png"));
        assertEquals(MainActivity.class.getName(), launch(host(base)).getComponent().getClassName());
    }

    @Test
    public void failedAnswerOrNoServerOpensMain() throws Exception {
        // Code 101 counts as a failure answer; the second launch, against a dead host, covers the
        // case with no server at all and replaces activity.
        MockWebServer base = server("GetIPList", answer(101, ""));
        assertEquals(MainActivity.class.getName(), launch(host(base)).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), launch(deadHost()).getComponent().getClassName());
    }

    @Test
    public void failingStoredUrlFallsBackToBase() throws Exception {
        MockWebServer probed = server("GetIPtry", "ok");
        MockWebServer base = server("GetIPList", hostList(host(probed)));
        // A server with no answers replies 404 to every request, so a stored URL pointing at it
        // fails.
        MockWebServer stored = server();
        // Seeds the stored URL before launch, so the splash starts from it instead of the base.
        SharePreUtils.putString(RuntimeEnvironment.getApplication(), "URL", apiUrl(host(stored)));
        launch(host(base));
        // takeRequest waits up to 5 s per server; each server's first body shows that the stored
        // URL and the base were both asked for the host list and the listed host was probed.
        assertEquals("api=GetIPList", stored.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals("api=GetIPList", base.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        assertEquals("api=GetIPtry", probed.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
    }

    @Test
    public void webActivityLoadsTheActionUrl() {
        // Starts WebActivity directly, without the splash, to check that it loads exactly the
        // extra it is given.
        Intent intent = new Intent().putExtra("Aciton_Value", ACTION_VALUE);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(ACTION_VALUE, shadowOf(view).getLastLoadedUrl());
    }
}
