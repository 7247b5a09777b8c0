package cn.net.norsaza.testsupport.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in for the app's backend (every host that cn.net.norsaza.comm.app.ServerConfig names): a small HTTP
 * server on 127.0.0.1 that answers the paths the app calls from the data file stubs/server/data.json, in the app's
 * JSON envelope. Logins check the stored accounts, codes and registrations are created and checked, lists are
 * filtered and paged by the query, creates and updates change the data (in memory; reset() reloads the file).
 * Layout: /services/PATH for the API hosts, /hotfix/PATH for the patch server, /files/NAME for downloads and uploads.
 * Run alone: see main().
 */
public final class StubServer {

    /** The data file, relative to the project folder. */
    public static final String DATA_FILE = "stubs/server/data.json";

    static final String CONTROL = "__control/";

    interface Route {
        Reply handle(Request request) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
    private final Generic generic;

    private StubServer(int port, Path data) throws IOException {
        store = new Store(data);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        generic = new Generic(this);
        new Downloads(this).register();
        new Accounts(this).register();
        new Courses(this).register();
        new Exercises(this).register();
        new Messages(this).register();
        new BaseData(this).register();
        new Profile(this).register();
        new Misc(this).register();
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0: a free one) over the data file. */
    public static StubServer start(int port, Path data) throws IOException {
        return new StubServer(port, data);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's URLs start with, e.g. http://127.0.0.1:18080/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Drops all changes and the request log, and loads the data file again. */
    public void reset() {
        synchronized (store) {
            store.reload();
        }
        received.clear();
    }

    /** The requests received since the start or the last reset, oldest first. */
    public List<Request> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The key of the app's encrypted query parameters (data file value "paramsAesKey"). */
    private String paramsKey() {
        synchronized (store) {
            com.google.gson.JsonElement k = store.value("paramsAesKey");
            return k == null ? null : k.getAsString();
        }
    }

    Store store() {
        return store;
    }

    void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route for every path that starts with the prefix (file downloads, the patch server). */
    void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        Request request = null;
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/services/")) {
                path = path.substring("/services/".length());
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            path = java.net.URLDecoder.decode(path, "UTF-8");
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
                headers.put(h.getKey().toLowerCase(), h.getValue().isEmpty() ? "" : h.getValue().get(0));
            }
            request = new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(), body,
                    headers.get("content-type"), headers, paramsKey());
            if (request.path.startsWith(CONTROL)) {
                reply = control(request);
            } else {
                received.add(request);
                synchronized (store) {
                    reply = dispatch(request);
                }
            }
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            System.err.println("stub-server: " + request + "\n" + trace);
            reply = Reply.fail("9X9999", "Server error: " + e);
        }
        if (reply.contentType.startsWith("application/json")) {
            // The data file names its files as FILES/NAME: they are served here.
            String text = new String(reply.bytes, java.nio.charset.StandardCharsets.UTF_8);
            if (text.contains("FILES/")) {
                reply = Reply.json(new com.google.gson.JsonParser().parse(text.replace("FILES/", baseUrl() + "files/")));
            }
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    /**
     * The control paths, for tests whose class loader can't reach this instance: __control/reset (reset()),
     * __control/requests (the request log as a JSON array), __control/data?name=X (a collection of the store),
     * __control/insert?name=X with a JSON object body (adds it to a collection, e.g. a newer app version).
     */
    private Reply control(Request request) {
        String what = request.path.substring(CONTROL.length());
        if (what.equals("reset")) {
            reset();
            return Reply.json(new JsonObject());
        } else if (what.equals("requests")) {
            JsonArray a = new JsonArray();
            for (Request r : requests()) {
                a.add(r.toJson());
            }
            return Reply.json(a);
        } else if (what.equals("data")) {
            return Reply.json(data(request.query.get("name")));
        } else if (what.equals("insert")) {
            synchronized (store) {
                JsonObject record = new com.google.gson.JsonParser().parse(request.bodyText()).getAsJsonObject();
                return Reply.json(store.insert(request.query.get("name"), record).deepCopy());
            }
        }
        return Reply.notFound(request.path);
    }

    /** A copy of a collection of the data (e.g. "accounts", "codes"), as the requests have changed it. */
    public JsonArray data(String name) {
        synchronized (store) {
            JsonArray a = new JsonArray();
            for (JsonObject o : store.all(name)) {
                a.add(o.deepCopy());
            }
            return a;
        }
    }

    private Reply dispatch(Request request) throws Exception {
        Route route = routes.get(request.path);
        if (route != null) {
            return route.handle(request);
        }
        for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
            if (request.path.startsWith(e.getKey())) {
                return e.getValue().handle(request);
            }
        }
        return generic.handle(request);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Runs the server alone: {@code StubServer [port] [data file]}. The port defaults to the one in the app's setting
     * src/main/resources/server.properties, the data file to stubs/server/data.json (both relative to the project
     * folder).
     */
    public static void main(String[] args) throws IOException {
        int port;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else {
            Properties setting = new Properties();
            try (InputStream in = Files.newInputStream(Paths.get("src/main/resources/server.properties"))) {
                setting.load(in);
            }
            port = Integer.parseInt(setting.getProperty("port").trim());
        }
        Path data = Paths.get(args.length > 1 ? args[1] : DATA_FILE);
        StubServer server = start(port, data);
        System.out.println("Backend stand-in on " + server.baseUrl() + " (data " + data.toAbsolutePath() + ")");
        System.out.println("Press Ctrl-C to stop.");
    }
}
