// Stand-in backend for runs and tests: a loopback HTTP server answering the app's API calls from an in-memory store.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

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
    private File trustStore;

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

    /**
     * The same server over HTTPS, for the hosts the app writes out in full (remote config, home
     * popup, agreements): a run reaches it through {@link #startTunnel()} and trusts
     * {@link #trustStore()} (-Djavax.net.ssl.trustStore, password "changeit"). The certificate,
     * made with the JDK's keytool, names the given hosts and 127.0.0.1.
     */
    public static StandinServer startHttps(int port, String... hostNames) throws IOException {
        StandinServer s = https(port, new Backend(Seed.load()), hostNames);
        s.backend.setBaseUrl(s.baseUrl());
        return s;
    }

    private static StandinServer https(int port, Backend backend, String... hostNames) throws IOException {
        File dir = Files.createTempDirectory("standin-tls").toFile();
        File keyStore = new File(dir, "server.p12");
        File cert = new File(dir, "server.cer");
        File trustStore = new File(dir, "trust.p12");
        for (File f : new File[]{dir, keyStore, cert, trustStore}) {
            f.deleteOnExit();
        }
        StringBuilder san = new StringBuilder("ip:127.0.0.1");
        for (String host : hostNames) {
            san.append(",dns:").append(host);
        }
        keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                "-dname", "CN=standin", "-ext", "SAN=" + san, "-storetype", "PKCS12",
                "-keystore", keyStore.getPath(), "-storepass", "changeit", "-keypass", "changeit");
        keytool("-exportcert", "-alias", "standin", "-keystore", keyStore.getPath(), "-storepass", "changeit",
                "-file", cert.getPath());
        keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert.getPath(), "-storetype", "PKCS12",
                "-keystore", trustStore.getPath(), "-storepass", "changeit");
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(keyStore)) {
                ks.load(in, "changeit".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "changeit".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(ssl));
            StandinServer s = new StandinServer(https, backend);
            s.trustStore = trustStore;
            https.start();
            return s;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /**
     * A proxy on a free loopback port that answers CONNECT by joining the connection to this
     * server's port (its HTTPS side), so a client sent there for a host written out in full needs
     * no fixed or privileged port. Returns the proxy's port.
     */
    public int startTunnel() throws IOException {
        ServerSocket listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = listener.accept();
                daemon(() -> tunnel(client));
            }
        });
        return listener.getLocalPort();
    }

    private void tunnel(Socket client) throws IOException {
        try (client; Socket https = new Socket(InetAddress.getLoopbackAddress(), port())) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            int b;
            while (!head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0) {
                head.append((char) b);
            }
            OutputStream out = client.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            // either direction's end closes both sockets, which ends the other
            daemon(() -> {
                try (client; https) {
                    https.getInputStream().transferTo(out);
                }
            });
            in.transferTo(https.getOutputStream());
        }
    }

    private interface Io {
        void run() throws IOException;
    }

    private static void daemon(Io io) {
        Thread t = new Thread(() -> {
            try {
                io.run();
            } catch (IOException closed) {
                // the other side went away
            }
        }, "standin-tunnel");
        t.setDaemon(true);
        t.start();
    }

    private static void keytool(String... args) throws IOException {
        List<String> cmd = new ArrayList<>();
        cmd.add(new File(System.getProperty("java.home"), "bin/keytool").getPath());
        Collections.addAll(cmd, args);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        byte[] out = readAll(p.getInputStream());
        try {
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed: " + new String(out, StandardCharsets.UTF_8));
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
    }

    /** The trust store (PKCS12, password "changeit") holding the HTTPS server's certificate; null for HTTP. */
    public File trustStore() {
        return trustStore;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return (trustStore == null ? "http" : "https") + "://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Starts the server on the port given (default 0 = any) and prints its base URL. With
     * "--https PORT HOST..." it also starts the HTTPS server for those host names, on the same
     * store, and prints its base URL and trust store.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 && !args[0].startsWith("--") ? Integer.parseInt(args[0]) : 0;
        StandinServer s = start(port);
        System.out.println(s.baseUrl());
        for (int i = 0; i < args.length; i++) {
            if ("--https".equals(args[i]) && i + 1 < args.length) {
                String[] hosts = java.util.Arrays.copyOfRange(args, i + 2, args.length);
                StandinServer tls = https(Integer.parseInt(args[i + 1]), s.backend, hosts);
                System.out.println(tls.baseUrl() + " " + tls.trustStore());
                break;
            }
        }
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
            // Taken from the request line as sent: a path written with a double slash ("//api/...")
            // would otherwise be read as an authority.
            String target = ex.getRequestURI().toString();
            r.path = trim(target.indexOf('?') < 0 ? target : target.substring(0, target.indexOf('?')));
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
