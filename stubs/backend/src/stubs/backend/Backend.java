// Stand-in for every server the app and its SDKs call: backend.example, api.example,
// api.rewards.example, app-backend.example, wallet-api.example (AppApi), ow-api.melrafen.io
// (MelraFenApi) and sdk.valmenex.example (ValmeNexApi). One HTTPS server on 127.0.0.1:443
// (-Dstub.ip and -Dstub.port to change) serves all of them; host names reach it through -Djdk.net.hosts.file,
// and requests are told apart by path only. TLS key: the PKCS12 file named by -Dstub.keystore
// (password "changeit", alias "stub"). Data: the in-memory Store loaded from seed.json.
// start() is idempotent across the JVM, even when several class loaders (Robolectric) load this
// class: the "stub.backend.started" system property guards it, and stop() reaches the running
// server from any loader through its keeper thread.
package stubs.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    private static final String STARTED = "stub.backend.started";
    private static final String KEEPER = "stub.backend.keeper";

    private Backend() {}

    public static synchronized void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) return;
            try {
                Store store = Store.load();
                HttpsServer server = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), Integer.getInteger("stub.port", 443)), 64);
                server.setHttpsConfigurator(new HttpsConfigurator(tls()));
                server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub.backend"); t.setDaemon(true); return t; }));

                Map<String, Http.Route> routes = new HashMap<>();
                AppApi.register(routes, store);
                MelraFenApi.register(routes, store);
                server.createContext("/", Http.handler(ex -> {
                    String path = ex.getRequestURI().getPath();
                    if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
                    Http.Route route = routes.get(ex.getRequestMethod() + " " + path);
                    if (route == null) {
                        String p = path;
                        boolean known = routes.keySet().stream().anyMatch(k -> k.endsWith(" " + p));
                        Http.send(ex, known ? 405 : 404, Http.err((known ? "Method not allowed: " : "Not found: ") + path));
                        return;
                    }
                    JsonObject in = Http.body(ex);
                    Object reply;
                    int code = 200;
                    synchronized (store) {
                        try { reply = route.handle(in, ex); } catch (AppApi.Refused r) { reply = r.reply; code = r.code; }
                    }
                    Http.send(ex, code, reply);
                }));
                ValmeNexApi.register(server, store);
                server.start();

                Thread keeper = new Thread(() -> {
                    try { new CountDownLatch(1).await(); } catch (InterruptedException ignored) { }
                    server.stop(0);
                    System.clearProperty(STARTED);
                }, KEEPER);
                keeper.setDaemon(true);
                keeper.start();
                System.setProperty(STARTED, "true");
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in failed to start: " + e, e);
            }
        }
    }

    /** Stops the running server, whichever class loader started it. */
    public static synchronized void stop() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!KEEPER.equals(t.getName())) continue;
            t.interrupt();
            try { t.join(5000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
        }
    }

    private static SSLContext tls() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Path.of(System.getProperty("stub.keystore", "target/stub-tls/server.p12")))) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
