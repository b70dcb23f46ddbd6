// Test helper: what the device and the network give the app outside Robolectric (HTTPS hosts, a bound service).
package com.torrolix.weidou;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.backend.StandinServer;

public final class StandinHost {

    private StandinHost() {
    }

    /**
     * The hosts the code writes out in full (remote config, home popup ads, agreements, the legacy
     * hosts): the names of src/test/resources/standin.hosts ("127.0.0.1 localhost name ..."), the
     * hosts file that the test JVM resolves names with (-Djdk.net.hosts.file), less localhost.
     */
    static List<String> hosts() throws IOException {
        try (InputStream in = StandinHost.class.getResourceAsStream("/standin.hosts")) {
            List<String> names = new ArrayList<>(Arrays.asList(new String(in.readAllBytes(), UTF_8).trim().split("\\s+")));
            names.remove(0);
            names.remove("localhost");
            return names;
        }
    }

    /**
     * Starts the stand-in backend over HTTPS on a free port for {@link #hosts()}, trusted through
     * javax.net.ssl.trustStore, and makes the JVM's default ProxySelector (which OkHttp and
     * HttpURLConnection follow) send HTTPS for those hosts to the stand-in's CONNECT proxy, unless
     * it runs already: the JVM reads its default trust store once, so the server is started once
     * per JVM (a system property marks it for every sandbox) and kept.
     */
    public static synchronized void startHttps() throws IOException {
        if (System.getProperty("jdk.net.hosts.file") == null) {
            throw new IllegalStateException("the test JVM needs -Djdk.net.hosts.file=src/test/resources/standin.hosts");
        }
        if (System.getProperty("javax.net.ssl.trustStore") != null) {
            return;
        }
        List<String> hosts = hosts();
        StandinServer server = StandinServer.startHttps(0, hosts.toArray(new String[0]));
        Proxy tunnel = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), server.startTunnel()));
        ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return "https".equals(uri.getScheme()) && hosts.contains(uri.getHost())
                        ? Collections.singletonList(tunnel) : before.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                before.connectFailed(uri, address, e);
            }
        });
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStore", server.trustStore().getPath());
    }

    /**
     * Robolectric runs no bound service: Firebase Sessions (started with Firebase after the
     * consent) gets a plain messenger in place of its lifecycle service, or its client's send
     * fails on a Firebase thread and Crashlytics' handler ends the JVM.
     */
    public static void bindFirebaseSessions(Context context) {
        shadowOf((Application) context.getApplicationContext()).setComponentNameAndServiceForBindService(
                new ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService"),
                new Messenger(new Handler(Looper.getMainLooper())).getBinder());
    }
}
