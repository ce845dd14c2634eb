// Stands in for the remote servers the app calls, all at once: one HTTPS server on 127.0.0.1:443
// answers for every .example host listed in stubs/hosts and hands each request, by its Host
// header, to the backend (BackendStub), the sign-in server (AuthStub) or the CDN (CdnStub).
// The JVM that runs the app maps those names to 127.0.0.1 with -Djdk.net.hosts.file=stubs/hosts
// (it listens on the address given there for backend.example)
// and trusts the certificate made by stubs/make-certs.sh through -Djavax.net.ssl.trustStore.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServers {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static StubServers instance;

    private final HttpsServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(8);
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<String[]> failures = new ArrayList<>();
    private volatile BackendStub backend;
    private volatile AuthStub auth;
    private volatile CdnStub cdn;

    /** Starts the stand-ins once per JVM (later calls return the running instance). */
    public static synchronized StubServers start() {
        if (instance == null) {
            try {
                instance = new StubServers();
            } catch (Exception e) {
                throw new IllegalStateException("stand-ins could not start: " + e, e);
            }
        }
        return instance;
    }

    /** Stops the server; a later start() brings it up again with the seed data. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance.executor.shutdownNow();
            instance = null;
        }
    }

    /** The start command: runs the stand-ins until the process is ended. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StubServers::stop));
        System.out.println("stand-ins listening on 127.0.0.1:443");
        Thread.currentThread().join();
    }

    private StubServers() throws Exception {
        String dir = System.getProperty("stubs.dir", "target/stubs");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(Paths.get(dir, "keystore.p12").toFile())) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        reset();
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("backend.example"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** Reloads seed.json and forgets every upload, request, failure and token. */
    public synchronized void reset() throws IOException {
        String seedFile = System.getProperty("stubs.seed", "stubs/data/seed.json");
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        backend = new BackendStub(seed);
        auth = new AuthStub(backend);
        backend.auth = auth;
        cdn = new CdnStub(seed);
        calls.clear();
        synchronized (failures) {
            failures.clear();
        }
    }

    public BackendStub backend() {
        return backend;
    }

    public AuthStub auth() {
        return auth;
    }

    /** Every request received, as "METHOD https://host/path?query", in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** The next request whose host and path contain pathPart is answered with this error. */
    public void failNext(String pathPart, int httpStatus, String message) {
        failNext(pathPart, httpStatus, httpStatus, message);
    }

    /** As above; statusCode goes in the body (the app also reads HTTP 200 with statusCode 400). */
    public void failNext(String pathPart, int httpStatus, int statusCode, String message) {
        synchronized (failures) {
            failures.add(new String[] {pathPart, "" + httpStatus, "" + statusCode, message});
        }
    }

    private String[] takeFailure(String url) {
        synchronized (failures) {
            for (Iterator<String[]> it = failures.iterator(); it.hasNext(); ) {
                String[] f = it.next();
                if (url.contains(f[0])) {
                    it.remove();
                    return f;
                }
            }
        }
        return null;
    }

    private void handle(HttpExchange ex) throws IOException {
        Res res;
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            String query = ex.getRequestURI().getRawQuery();
            String url = "https://" + host + ex.getRequestURI().getRawPath() + (query == null ? "" : "?" + query);
            calls.add(ex.getRequestMethod() + " " + url);
            Req req = new Req(ex.getRequestMethod(), host, ex.getRequestURI().getPath(), query,
                    new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8),
                    ex.getRequestHeaders().getFirst("Authorization"));
            String[] f = takeFailure(url);
            if (f != null) {
                res = Res.error(Integer.parseInt(f[1]), Integer.parseInt(f[2]), f[3]);
            } else if (host.equals("auth.portal.example")) {
                res = auth.handle(req);
            } else if (host.equals("cdn.example")) {
                res = cdn.handle(req);
            } else {
                res = backend.handle(req);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            res = Res.error(500, 500, "stand-in failed: " + e);
        }
        for (Map.Entry<String, String> h : res.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        if (res.body == null) {
            ex.sendResponseHeaders(res.status, -1);
        } else {
            ex.getResponseHeaders().add("Content-Type", res.contentType);
            ex.sendResponseHeaders(res.status, res.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(res.body);
            }
        }
        ex.close();
    }

    /** The financial year the app works in (AppConstants.FY_YEAR: it starts in April). */
    static int fyYear() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.MONTH) < 3 ? c.get(Calendar.YEAR) - 1 : c.get(Calendar.YEAR);
    }

    /** One request as the stand-ins see it: decoded path, raw query and body text. */
    static final class Req {
        final String method;
        final String host;
        final String path;
        final String query;
        final String body;
        final String authorization;

        Req(String method, String host, String path, String query, String body, String authorization) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
            this.authorization = authorization;
        }

        JsonElement json() {
            return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
        }

        /** Query parameters, or form fields of an x-www-form-urlencoded body. */
        Map<String, String> params(boolean fromBody) {
            Map<String, String> map = new HashMap<>();
            String s = fromBody ? body : query;
            if (s == null || s.isEmpty()) return map;
            for (String pair : s.split("&")) {
                int i = pair.indexOf('=');
                String k = i < 0 ? pair : pair.substring(0, i);
                String v = i < 0 ? "" : pair.substring(i + 1);
                map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
            return map;
        }
    }

    /** One answer: status, body (null for none), content type and extra headers. */
    static final class Res {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Res(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Res json(JsonElement e) {
            return json(200, e);
        }

        static Res json(int status, JsonElement e) {
            return new Res(status, GSON.toJson(e).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        /** The error shape the app reads: message/statusMessage, and status/error for 406 checks. */
        static Res error(int httpStatus, int statusCode, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("timeStamp", System.currentTimeMillis());
            o.addProperty("status", statusCode);
            o.addProperty("statusCode", statusCode);
            o.addProperty("error", statusCode == 401 ? "Unauthorized" : statusCode == 406 ? "Not Acceptable" : "Error");
            o.addProperty("message", message);
            o.addProperty("statusMessage", message);
            return json(httpStatus, o);
        }

        static Res redirect(String location) {
            Res r = new Res(302, null, null);
            r.headers.put("Location", location);
            return r;
        }
    }
}
