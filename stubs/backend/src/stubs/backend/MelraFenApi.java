// Stand-in for the MelraFen offerwall server (https://ow-api.melrafen.io/api/v1/), part of
// stubs.backend; replaces the SDK maker's real server for io.melrafen.offerwall.
// sdkinit (no auth) checks accountId/appId/userId and issues a session token plus the offerwall
// URL; every other call must carry "Authorization: Bearer <that token>" (else 401). userprofile,
// packages, logo (multipart: file + appId) and sdk/appPermission (PATCH) are stored under the
// session; sdk/trending answers {data:{currencyIcon, tasks:[{Id, campaginName, ...}]}} from the
// seed's "melrafen" section, leaving out apps the session reported as installed.
package stubs.backend;

import static stubs.backend.Http.err;
import static stubs.backend.Http.obj;
import static stubs.backend.Http.str;
import static stubs.backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

final class MelraFenApi {
    private MelraFenApi() {}

    private static final String BASE = "/api/v1/";

    static void register(Map<String, Http.Route> r, Store st) {
        r.put("POST " + BASE + "sdkinit", (in, ex) -> {
            String account = str(in, "accountId"), app = str(in, "appId"), user = str(in, "userId");
            if (account.isEmpty() || app.isEmpty() || user.isEmpty()) throw new AppApi.Refused(400, err("accountId, appId and userId are required."));
            String token = UUID.randomUUID().toString();
            sessions(st).add(token, obj("accountId", account, "appId", app, "userId", user, "testMode", Store.b(in, "testMode")));
            return obj("token", token, "offerwallUrl", "https://ow-api.melrafen.io/offerwall?appId="
                    + URLEncoder.encode(app, StandardCharsets.UTF_8) + "&userId=" + URLEncoder.encode(user, StandardCharsets.UTF_8)).toString();
        });
        r.put("POST " + BASE + "sdk/trending", (in, ex) -> {
            JsonObject session = session(st, ex), mf = st.section("melrafen");
            JsonArray installed = session.get("packages") instanceof JsonArray ? session.getAsJsonArray("packages") : new JsonArray();
            JsonArray tasks = new JsonArray();
            st.rows("melrafen_tasks", t -> !installed.contains(t.get("packageName"))).forEach(tasks::add);
            return obj("data", obj("currencyIcon", s(mf, "currencyIcon"), "tasks", tasks));
        });
        r.put("POST " + BASE + "userprofile", (in, ex) -> save(session(st, ex), "profile", in));
        r.put("POST " + BASE + "packages", (in, ex) -> save(session(st, ex), "packages", in.get("packages")));
        r.put("POST " + BASE + "logo", (in, ex) -> save(session(st, ex), "logo", obj("appId", str(in, "appId"), "bytes", in.get("file"))));
        r.put("PATCH " + BASE + "sdk/appPermission", (in, ex) -> save(session(st, ex), "usageAccess", in.get("usageAccess")));
    }

    private static JsonObject sessions(Store st) {
        JsonObject mf = st.section("melrafen");
        if (!mf.has("sessions")) mf.add("sessions", new JsonObject());
        return mf.getAsJsonObject("sessions");
    }

    /** The session of the request's Bearer token; 401 if sdkinit did not issue it. */
    private static JsonObject session(Store st, HttpExchange ex) {
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "");
        JsonObject session = sessions(st).getAsJsonObject(auth);
        if (session == null) throw new AppApi.Refused(401, obj("status", false, "message", "Invalid or missing token."));
        return session;
    }

    private static JsonObject save(JsonObject session, String key, Object value) {
        session.add(key, Http.json(value));
        return obj("status", true, "message", key + " saved.");
    }
}
