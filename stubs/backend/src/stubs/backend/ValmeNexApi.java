// Stand-in for the ValmeNex offerwall server (https://sdk.valmenex.example/valmenex/...), part of
// stubs.backend; replaces the SDK maker's real server for the com.valmenex SDK.
// JSON answers are {"encrypt": base64(AES/CBC/PKCS5Padding(json))} with the key and IV that
// com.valmenex.EncryptionHelper shares. State lives in store.section("valmenex"):
// "offers" (seeded here if absent) and "progress" {"<app_id>:<user_id>": {"<offer_id>": {minutes, done}}}.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class ValmeNexApi {
    private ValmeNexApi() {}

    private static final byte[] KEY = "VmNx-Sdk-Key-016".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "VmNx-Sdk-Iv--016".getBytes(StandardCharsets.UTF_8);
    /** Alarm ticks (minutes) between the SDK's re-checks of the ongoing offers. */
    private static final int SYNC_ATTEMPTS = 5;
    private static final String BASE = "https://sdk.valmenex.example/valmenex/";

    public static void register(HttpServer server, Store store) {
        // init / offers / sync: POST {"app_id", "user_id"}, encrypted answers.
        server.createContext("/valmenex/init", Http.handler(ex -> {
            JsonObject in = Http.body(ex);
            String appId = Http.str(in, "app_id"), userId = Http.str(in, "user_id");
            if (appId.isEmpty() || userId.isEmpty()) {
                sendEncrypted(ex, Http.obj("status", "0", "message", "app_id and user_id are required"));
                return;
            }
            String url = BASE + "offerwall?app_id=" + enc(appId) + "&user_id=" + enc(userId);
            synchronized (store) {
                sendEncrypted(ex, Http.obj("status", "1", "message", "Initialized", "offerwall_url", url,
                        "ongoing_offers", ongoing(store, appId, userId), "sync_attempts", SYNC_ATTEMPTS));
            }
        }));
        server.createContext("/valmenex/offers", Http.handler(ex -> {
            JsonObject in = Http.body(ex);
            synchronized (store) {
                sendEncrypted(ex, Http.obj("status", "1", "ongoing_offers",
                        ongoing(store, Http.str(in, "app_id"), Http.str(in, "user_id")), "sync_attempts", SYNC_ATTEMPTS));
            }
        }));
        // One more minute of play for each ongoing offer; an offer that reaches its minutes is done
        // and its reward is credited to the app user (user_id is the app's numeric user id).
        server.createContext("/valmenex/sync", Http.handler(ex -> {
            JsonObject in = Http.body(ex);
            String appId = Http.str(in, "app_id"), userId = Http.str(in, "user_id");
            synchronized (store) {
                JsonObject progress = progress(store, appId, userId);
                for (JsonElement e : offers(store)) {
                    JsonObject offer = e.getAsJsonObject();
                    JsonObject p = progress.getAsJsonObject(Http.str(offer, "id"));
                    if (p == null || p.get("done").getAsBoolean()) continue;
                    int minutes = p.get("minutes").getAsInt() + 1;
                    p.addProperty("minutes", minutes);
                    if (minutes >= offer.get("minutes").getAsInt()) {
                        p.addProperty("done", true);
                        int uid = Http.num(in, "user_id", -1);
                        if (store.user(uid) != null) {
                            store.credit(uid, offer.get("reward").getAsInt(), "OFFERWALL", "ValmeNex: " + Http.str(offer, "title"));
                        }
                    }
                }
                sendEncrypted(ex, Http.obj("status", "1", "message", "Synced", "ongoing_offers", ongoing(store, appId, userId)));
            }
        }));
        // The offerwall page the SDK opens in the browser: the offers, each with a start link.
        server.createContext("/valmenex/offerwall", Http.handler(ex -> {
            JsonObject in = Http.body(ex);
            String appId = Http.str(in, "app_id"), userId = Http.str(in, "user_id");
            StringBuilder html = new StringBuilder("<html><body><h1>ValmeNex Playtime</h1><ul>");
            synchronized (store) {
                JsonObject progress = progress(store, appId, userId);
                for (JsonElement e : offers(store)) {
                    JsonObject offer = e.getAsJsonObject();
                    String id = Http.str(offer, "id");
                    JsonObject p = progress.getAsJsonObject(id);
                    html.append("<li>").append(Http.str(offer, "title")).append(" (").append(offer.get("minutes").getAsInt())
                            .append(" min, ").append(offer.get("reward").getAsInt()).append(" coins) ");
                    if (p == null) {
                        html.append("<a href=\"").append(BASE).append("start?app_id=").append(enc(appId)).append("&user_id=")
                                .append(enc(userId)).append("&offer_id=").append(enc(id)).append("\">Start</a>");
                    } else {
                        html.append(p.get("done").getAsBoolean() ? "completed" : "playing: " + p.get("minutes").getAsInt() + " min");
                    }
                    html.append("</li>");
                }
            }
            sendHtml(ex, 200, html.append("</ul></body></html>").toString());
        }));
        server.createContext("/valmenex/start", Http.handler(ex -> {
            JsonObject in = Http.body(ex);
            String offerId = Http.str(in, "offer_id");
            synchronized (store) {
                boolean known = false;
                for (JsonElement e : offers(store)) known |= Http.str(e.getAsJsonObject(), "id").equals(offerId);
                JsonObject progress = progress(store, Http.str(in, "app_id"), Http.str(in, "user_id"));
                if (!known) {
                    sendHtml(ex, 404, "<html><body>Unknown offer</body></html>");
                    return;
                }
                if (!progress.has(offerId)) progress.add(offerId, Http.obj("minutes", 0, "done", false));
            }
            sendHtml(ex, 200, "<html><body>Offer started. Play for the minutes shown to earn the reward.</body></html>");
        }));
    }

    private static JsonArray offers(Store store) {
        JsonObject section = store.section("valmenex");
        if (!section.has("offers")) {
            JsonArray offers = new JsonArray();
            offers.add(Http.obj("id", "vx1", "title", "Play Puzzle Quest for 10 minutes", "minutes", 10, "reward", 50));
            offers.add(Http.obj("id", "vx2", "title", "Play Word Blitz for 30 minutes", "minutes", 30, "reward", 150));
            section.add("offers", offers);
        }
        return section.getAsJsonArray("offers");
    }

    private static JsonObject progress(Store store, String appId, String userId) {
        JsonObject section = store.section("valmenex");
        if (!section.has("progress")) section.add("progress", new JsonObject());
        JsonObject all = section.getAsJsonObject("progress");
        String key = appId + ":" + userId;
        if (!all.has(key)) all.add(key, new JsonObject());
        return all.getAsJsonObject(key);
    }

    private static int ongoing(Store store, String appId, String userId) {
        int count = 0;
        for (var e : progress(store, appId, userId).entrySet()) {
            if (!e.getValue().getAsJsonObject().get("done").getAsBoolean()) count++;
        }
        return count;
    }

    /** The protocol encryption, shared with com.valmenex.EncryptionHelper. */
    static String encrypt(String text) throws Exception {
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return Base64.getEncoder().encodeToString(aes.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static void sendEncrypted(HttpExchange ex, JsonObject answer) throws IOException {
        try {
            Http.send(ex, 200, Http.obj("encrypt", encrypt(answer.toString())));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void sendHtml(HttpExchange ex, int code, String html) throws IOException {
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
