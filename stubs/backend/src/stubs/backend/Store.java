// Stand-in for the app's outside servers (part of stubs.backend): the in-memory database that
// replaces the real backend's tables. Loaded once from seed.json; every handler works on it while
// holding its lock (synchronized on the Store), so balances and counters stay consistent.
// Other handler classes (ValmeNexApi.register(HttpServer, Store), called from Backend.start) use
// section(name) for their own state, user(id) and credit(...) to pay app users, inside
// synchronized (store). Seed file: -Dstub.seed, else stubs/backend/seed.json, else /seed.json.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

public final class Store {
    /** Transaction types that add coins; WITHDRAWAL takes them away. */
    static final Set<String> CREDITS = Set.of("EARNING", "REFERRAL", "PROMO_CODE", "TASK_REWARD", "REFUND", "CUSTOM_TASK", "OFFERWALL");
    /** Transaction types that count as task earnings for the withdrawal lock. */
    static final Set<String> TASK_TYPES = Set.of("TASK_REWARD", "CUSTOM_TASK", "OFFERWALL");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The whole data tree, shaped like seed.json. */
    public final JsonObject data;

    Store(JsonObject data) { this.data = data; }

    /** Reads -Dstub.seed, else stubs/backend/seed.json under the working directory, else seed.json on the class path. */
    static Store load() throws Exception {
        String prop = System.getProperty("stub.seed");
        Path file = Path.of(prop != null ? prop : "stubs/backend/seed.json");
        if (Files.exists(file)) return new Store(JsonParser.parseString(Files.readString(file)).getAsJsonObject());
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json not found (set -Dstub.seed)");
            return new Store(JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    // ---- generic access ----
    public JsonObject section(String name) {
        if (!data.has(name)) data.add(name, new JsonObject());
        return data.getAsJsonObject(name);
    }

    public JsonArray arr(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public List<JsonObject> rows(String table, Predicate<JsonObject> where) {
        return StreamSupport.stream(arr(table).spliterator(), false).map(JsonElement::getAsJsonObject).filter(where).collect(Collectors.toList());
    }

    public JsonObject first(String table, Predicate<JsonObject> where) {
        List<JsonObject> r = rows(table, where);
        return r.isEmpty() ? null : r.get(0);
    }

    public int nextId(String counter) {
        JsonObject c = section("counters");
        int id = (c.has(counter) ? c.get(counter).getAsInt() : 1000) + 1;
        c.addProperty(counter, id);
        return id;
    }

    static String now() { return LocalDateTime.now().format(STAMP); }
    static String today() { return LocalDate.now().toString(); }

    static String s(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }
    static int i(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }
    static boolean b(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean(); }

    // ---- users and money ----
    public JsonObject user(int id) { return first("users", u -> i(u, "id") == id); }

    public int credit(int userId, int amount, String type, String description) {
        JsonObject u = user(userId);
        u.addProperty("coins", i(u, "coins") + amount);
        arr("transactions").add(Http.obj("id", nextId("transaction"), "user_id", userId, "type", type,
                "description", description, "amount", amount, "date", now()));
        return i(u, "coins");
    }

    /** Takes coins for a WITHDRAWAL (stored with a positive amount, as the app shows it). */
    int debit(int userId, int amount, String description) {
        JsonObject u = user(userId);
        u.addProperty("coins", i(u, "coins") - amount);
        arr("transactions").add(Http.obj("id", nextId("transaction"), "user_id", userId, "type", "WITHDRAWAL",
                "description", description, "amount", amount, "date", now()));
        return i(u, "coins");
    }

    int sumTransactions(int userId, Set<String> types) {
        return rows("transactions", t -> i(t, "user_id") == userId && types.contains(s(t, "type"))).stream().mapToInt(t -> i(t, "amount")).sum();
    }

    int tasksCompleted(int userId) {
        return rows("task_history", h -> i(h, "user_id") == userId && "completed".equals(s(h, "status"))).size();
    }

    /** Users who signed up with this user's referral code. */
    List<JsonObject> referrals(JsonObject user) {
        String code = s(user, "referral_code");
        return rows("users", u -> code.equalsIgnoreCase(s(u, "referred_by")));
    }

    /** Pays the referrer once, when the referred user has completed the required number of tasks. */
    void checkReferral(JsonObject user) {
        JsonObject settings = section("referral_settings");
        if (s(user, "referred_by").isEmpty() || b(user, "referral_paid")
                || tasksCompleted(i(user, "id")) < i(settings, "tasks_required")) return;
        JsonObject referrer = first("users", u -> s(u, "referral_code").equalsIgnoreCase(s(user, "referred_by")));
        if (referrer == null) return;
        user.addProperty("referral_paid", true);
        credit(i(referrer, "id"), i(settings, "reward_coins"), "REFERRAL", "Referral bonus: " + s(user, "name"));
    }

    /** One row per user per day for a daily counter table (spins, video views), created on first use. */
    JsonObject daily(String table, int userId) {
        String day = today();
        JsonObject row = first(table, r -> i(r, "user_id") == userId && day.equals(s(r, "date")));
        if (row == null) arr(table).add(row = Http.obj("user_id", userId, "date", day));
        return row;
    }
}
