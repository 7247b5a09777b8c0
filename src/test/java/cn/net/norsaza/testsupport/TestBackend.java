package cn.net.norsaza.testsupport;

import cn.net.norsaza.testsupport.server.Request;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The backend stand-in (stubs/server) for tests. How to use:
 * <pre>
 *   &#64;Before public void setUp() { TestBackend.start(); }        // fresh shipped data, empty request log
 *   ... drive the screen ...
 *   AsyncWait.until(() -&gt; TestBackend.lastRequest("customer/unite/login") != null);
 *   assertEquals("13800000001", TestBackend.lastRequest("customer/unite/login").str("mobile"));
 *   JsonArray codes = TestBackend.data("codes");                  // what the server stored (e.g. the sms code sent)
 *   TestBackend.insert("versions", newerVersion);                  // more data for this test only
 * </pre>
 * The server runs once per test JVM on a free port of 127.0.0.1; the app finds it through the system property
 * norsaza.server.port, which overrides the port of the app's setting (src/main/resources/server.properties, read by
 * cn.net.norsaza.comm.app.ServerConfig), so tests that run at the same time on this machine never share a port.
 * Under Maven, BackendRunListener starts it before the first test (before any Application reads a URL); without that
 * listener (a run from an IDE), start() starts it, and then the first test class must call start() in @BeforeClass.
 * start() also reloads the data file (stubs/server/data.json: accounts, courses, questions, messages...) and clears
 * the request log, and turns ButterKnife's shared click flag back on (a test that ended right after a click leaves it
 * off, and later @OnClick clicks do nothing). Paths are as the app names them ("norsaza/cms/series/getMapList"): no
 * host, no trailing slash.
 * Request.params holds the parameters sent (the queryJson query and the JSON body, merged); Request.str(key) reads one.
 */
public final class TestBackend {

    private TestBackend() {
    }

    /** Makes sure the server runs and points the app at it, with fresh data and an empty request log. */
    public static synchronized void start() {
        // A system property, unlike the static field of BackendRunListener, is shared by every
        // class loader in the JVM, so it tells whether any loader has started the server.
        if (System.getProperty("norsaza.server.port") == null) {
            // no listener started it (a run from an IDE): start it in this class loader
            BackendRunListener.startOnce();
        }
        // Runs on every start(), so records inserted by an earlier test are gone.
        control("reset");
        enableButterKnifeClicks();
    }

    /** butterknife.internal.DebouncingOnClickListener.enabled = true, in this (the test's sandbox) class loader. */
    public static void enableButterKnifeClicks() {
        try {
            // Class.forName resolves in this class's loader, the Robolectric sandbox; a renamed
            // field ends the run with IllegalStateException.
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** e.g. http://127.0.0.1:PORT/ */
    public static String baseUrl() {
        // With the property unset this yields a URL with port "null", and control() then fails
        // naming it.
        return "http://127.0.0.1:" + System.getProperty("norsaza.server.port") + "/";
    }

    /** The requests received since start(), oldest first. */
    public static List<Request> requests() {
        List<Request> list = new ArrayList<>();
        // Each call fetches the whole log over HTTP, so polling lastRequest in AsyncWait.until
        // sees new requests.
        for (JsonElement e : control("requests").getAsJsonArray()) {
            list.add(Request.fromJson(e.getAsJsonObject()));
        }
        return list;
    }

    /** The last request to a path as the app names it (e.g. "customer/unite/login"), or null. */
    public static Request lastRequest(String path) {
        List<Request> list = requests();
        // From the end, so the newest match wins; the comparison is exact, so a leading slash or a
        // host never matches.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).path.equals(path)) {
                return list.get(i);
            }
        }
        return null;
    }

    /** A copy of a collection of the server's data as the requests have left it (e.g. "accounts", "codes"). */
    public static JsonArray data(String collection) {
        try {
            return control("data?name=" + URLEncoder.encode(collection, "UTF-8")).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The first record of a collection whose field has the value, or null. */
    public static JsonObject find(String collection, String field, String value) {
        for (JsonElement e : data(collection)) {
            JsonElement v = e.getAsJsonObject().get(field);
            // Values compare as strings, so a numeric 1001 matches "1001"; value must not be null,
            // and a field holding an object throws.
            if (v != null && !v.isJsonNull() && value.equals(v.getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Adds a record to a collection of the server's data for this test (until the next start()), e.g.
     * {@code TestBackend.insert("versions", obj)} with versionCode, versionName, versionDesc, forcedUpdate "1"/"2" and
     * downloadUrl "FILES/apk/app-2.1.0.apk" for an update. Returns the stored record (with its id).
     */
    public static JsonObject insert(String collection, JsonObject record) {
        try {
            return control("insert?name=" + URLEncoder.encode(collection, "UTF-8"), record.toString()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement control(String what) {
        return control(what, null);
    }

    private static JsonElement control(String what, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(baseUrl() + "__control/" + what).openConnection();
            // Bounded waits: a server that stops answering fails the test instead of hanging it.
            c.setConnectTimeout(5000);
            c.setReadTimeout(10000);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestMethod("POST");
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (java.io.OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // An HTTP error status makes getInputStream throw, reported below as
            // UncheckedIOException.
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                // read blocks for at least one byte or returns -1, so the loop ends only at end of
                // stream.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new JsonParser().parse(new String(out.toByteArray(), StandardCharsets.UTF_8));
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("The backend stand-in doesn't answer at " + baseUrl(), e);
        }
    }
}
