// Stand-in backend for runs and tests: a loopback HTTP server answering the app's API calls from an in-memory store.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens on 127.0.0.1 only. Each call is matched against the routes of {@link Backend} by method
 * and path (leading and trailing "/" ignored); the answer is the JSON the app's parsers read.
 */
public class StandinServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Backend backend;
    private final List<Route> routes = new ArrayList<>();

    private StandinServer(HttpServer server, Backend backend) {
        this.server = server;
        this.backend = backend;
        this.executor = Executors.newFixedThreadPool(4);
        backend.register(this);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static StandinServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StandinServer s = new StandinServer(http, new Backend(Seed.load()));
        http.start();
        s.backend.setBaseUrl(s.baseUrl());
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandinServer s = start(port);
        System.out.println(s.baseUrl());
    }

    // ---- routing ----

    interface Handler {
        Object handle(Req r);
    }

    static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            Matcher m = Pattern.compile("\\{([a-zA-Z]+)\\}").matcher(path);
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start())));
                re.append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, trim(path), handler));
    }

    /** A request as the handlers see it. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> vars = new HashMap<>();
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] body = new byte[0];

        String var(String name) {
            return vars.get(name);
        }

        int intVar(String name) {
            return Integer.parseInt(vars.get(name));
        }

        String q(String name) {
            return query.get(name);
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** An answer with a status other than 200, or a body that is not JSON. */
    static final class Resp {
        final int status;
        final Object body;
        final String contentType;

        Resp(int status, Object body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Resp(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase();
            r.path = trim(ex.getRequestURI().getRawPath());
            String rawQuery = ex.getRequestURI().getRawQuery();
            parseForm(rawQuery, r.query);
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
                }
            }
            r.body = readAll(ex.getRequestBody());
            String ct = r.header("Content-Type");
            if (ct != null && ct.startsWith("application/x-www-form-urlencoded") && r.body.length > 0) {
                parseForm(new String(r.body, StandardCharsets.UTF_8), r.query);
            }
            Object out = dispatch(r);
            Resp resp = out instanceof Resp ? (Resp) out : new Resp(200, out);
            byte[] bytes;
            if (resp.body instanceof byte[]) {
                bytes = (byte[]) resp.body;
            } else {
                String json = resp.body instanceof JsonElement || !(resp.body instanceof String)
                        ? GSON.toJson(resp.body) : (String) resp.body;
                bytes = backend.expand(json).getBytes(StandardCharsets.UTF_8);
            }
            ex.getResponseHeaders().set("Content-Type", resp.contentType);
            ex.sendResponseHeaders(resp.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(bytes);
                }
            }
        } catch (RuntimeException e) {
            byte[] bytes = GSON.toJson(Backend.msg(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(r.method)) {
                continue;
            }
            r.vars.clear();
            for (int i = 0; i < route.names.size(); i++) {
                r.vars.put(route.names.get(i), decode(m.group(i + 1).replace("+", "%2B")));
            }
            try {
                return route.handler.handle(r);
            } catch (NumberFormatException e) {
                return new Resp(400, Backend.msg(400, "bad number"));
            }
        }
        return pathKnown ? new Resp(405, Backend.msg(405, "method not allowed"))
                : new Resp(404, Backend.msg(404, "no such endpoint"));
    }

    private static String trim(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
