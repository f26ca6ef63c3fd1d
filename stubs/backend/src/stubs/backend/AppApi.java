// Stand-in for the app's own backend (backend.example, api.example, api.rewards.example,
// app-backend.example, wallet-api.example): every endpoint that com.app.rupiyarush calls, plus
// login.php and the task postback, working on the Store. Replies use the keys and types the
// client code reads (booleans as true/false). Rules enforced here: banned users may not earn or
// withdraw, one daily check-in per day (7-day streak, reset after a missed day), spins per day plus
// ad spins up to a daily limit, video reward per-day limit and cooldown, one-time promo codes with
// usage caps, special bonus once after the task goal, withdrawal lock until task earnings reach the
// goal, rate/method/balance checks on withdrawals, one completion per task, referral pay-out once.
package stubs.backend;

import static stubs.backend.Http.err;
import static stubs.backend.Http.num;
import static stubs.backend.Http.obj;
import static stubs.backend.Http.ok;
import static stubs.backend.Http.str;
import static stubs.backend.Store.b;
import static stubs.backend.Store.i;
import static stubs.backend.Store.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Serves the backend routes over a shared Store. register adds one lambda per "METHOD path" key.
 * Each lambda reads its JSON input, looks up the user and runs its checks in order. It then either
 * returns a reply or throws Refused carrying the reply to send instead. Routes in the tasks
 * section reply with a success flag and a message; the rest answer through Http's ok and err.
 */
final class AppApi {
    private AppApi() {}

    /** Thrown by a check to answer at once with the given reply. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final JsonObject reply;
        final int code;
        /**
         * Defaults code to 200; only the two-argument form sets another.
         */
        Refused(JsonObject reply) { this(200, reply); }
        /**
         * The super call passes no cause and turns off suppression and stack-trace capture, so
         * throwing one as an early answer costs little.
         */
        Refused(int code, JsonObject reply) { super(reply.toString(), null, false, false); this.code = code; this.reply = reply; }
    }

    /**
     * Some Route objects are put under two paths (profile, wallet, postback), so both paths answer
     * alike.
     */
    static void register(Map<String, Http.Route> r, Store st) {
        // --- session and user ---
        r.put("POST /app/api/login.php", (in, ex) -> {
            String email = str(in, "email"), password = str(in, "password");
            if (email.isEmpty() || password.isEmpty()) return err("Email and password are required.");
            // Email matches ignoring case, the password exactly. Both failures give one message,
            // so the reply does not tell which was wrong.
            JsonObject u = st.first("users", x -> s(x, "email").equalsIgnoreCase(email));
            if (u == null || !s(u, "password").equals(password)) return err("Invalid email or password.");
            return ok("message", "Login successful.", "user_id", i(u, "id"), "name", s(u, "name"));
        });
        r.put("POST /app/api/get_user_data.php", (in, ex) -> {
            JsonObject u = user(st, in);
            // The client reads the balance under "points"; the stored field is coins.
            return ok("data", obj("id", i(u, "id"), "name", s(u, "name"), "email", s(u, "email"), "status", s(u, "status"),
                    "points", i(u, "coins"), "referral_code", s(u, "referral_code")));
        });
        Http.Route profile = (in, ex) -> {
            JsonObject u = user(st, in);
            int id = i(u, "id");
            // total_earned sums this user's transactions whose types are in Store.CREDITS;
            // tasks_completed comes from the Store's count.
            return ok("user_data", obj("name", s(u, "name"), "email", s(u, "email"),
                    "total_earned", st.sumTransactions(id, Store.CREDITS), "tasks_completed", st.tasksCompleted(id)),
                    "settings", st.section("settings"));
        };
        r.put("POST /api/get_user_profile.php", profile);
        r.put("POST /khajana_app/api/get_user_profile.php", profile);
        r.put("POST /khajana_app/api/get_user_coins.php", (in, ex) -> ok("total_coins", i(user(st, in), "coins")));

        // --- home content ---
        r.put("GET /app/api/get_banners.php", (in, ex) -> ok("data", st.arr("banners")));
        r.put("GET /khajana_app/api/get_announcements.php", (in, ex) -> ok("announcements", st.arr("announcements")));
        r.put("GET /khajana_app/api/get_offerwalls.php", (in, ex) -> ok("data", st.arr("offerwalls")));

        // --- daily check-in ---
        r.put("POST /app/api/get_daily_checking_status.php", (in, ex) -> {
            JsonObject c = checkin(st, i(user(st, in), "id"));
            // checkin makes a zero row on first use, so a new user has an empty last_date and can
            // claim.
            boolean claimedToday = Store.today().equals(s(c, "last_date"));
            return ok("can_claim_today", !claimedToday, "current_streak", streak(c), "rewards", st.arr("daily_rewards"));
        });
        r.put("POST /app/api/claim_daily_reward.php", (in, ex) -> {
            int id = i(active(st, in), "id");
            JsonObject c = checkin(st, id);
            if (Store.today().equals(s(c, "last_date"))) return err("You have already claimed today's reward. Come back tomorrow!");
            // day = streak + 1 picks reward row day - 1. After claiming day 3 yesterday, streak
            // gives 3 and today pays daily_rewards[3] as day 4. A missed day or a finished day 7
            // gives streak 0 and day 1 again. streak is at most 6 here, since a claim made today
            // was refused above, so daily_rewards needs seven rows.
            int day = streak(c) + 1;
            int coins = i(st.arr("daily_rewards").get(day - 1).getAsJsonObject(), "coins");
            c.addProperty("streak", day);
            c.addProperty("last_date", Store.today());
            // credit returns the new balance, which is sent back as new_total_coins.
            int total = st.credit(id, coins, "EARNING", "Daily Check-in (Day " + day + ")");
            return ok("message", "Day " + day + " reward claimed! You got " + coins + " coins.", "new_total_coins", total);
        });

        // --- wallet ---
        Http.Route wallet = (in, ex) -> {
            JsonObject u = user(st, in);
            int id = i(u, "id");
            boolean withdraw = "withdraw".equalsIgnoreCase(str(in, "history_type"));
            JsonArray list = new JsonArray();
            // Keeps one user's rows of one kind: withdrawals when history_type is withdraw in any
            // case, all other types otherwise.
            st.rows("transactions", t -> i(t, "user_id") == id && withdraw == "WITHDRAWAL".equals(s(t, "type"))).stream()
                    .sorted(Comparator.comparing((JsonObject t) -> s(t, "date")).thenComparing(t -> i(t, "id")).reversed())
                    .forEach(t -> list.add(obj("id", s(t, "id"), "type", s(t, "type"), "description", s(t, "description"),
                            "amount", i(t, "amount"), "date", s(t, "date"))));
            JsonObject w = st.section("withdraw_settings");
            // The reported goal is at least 1, so a task_goal of 0 shows as 1 and a user with no
            // task earnings reads as locked.
            int earned = st.sumTransactions(id, Store.TASK_TYPES), goal = Math.max(1, i(w, "task_goal"));
            return ok("total_coins", i(u, "coins"), "transactions", list, "is_withdraw_locked", earned < goal,
                    "user_task_earnings", earned, "withdraw_task_goal", goal, "withdraw_unlock_message", s(w, "unlock_message"));
        };
        r.put("POST /app/api/get_wallet_data.php", wallet);
        r.put("POST /khajana_app/api/get_wallet_data.php", wallet);

        // --- withdrawals ---
        r.put("GET /khajana_app/api/get_withdraw_options.php", (in, ex) -> {
            JsonObject w = st.section("withdraw_settings");
            return ok("rates", w.get("rates"), "methods", w.get("methods"));
        });
        r.put("POST /khajana_app/api/submit_withdraw_request.php", (in, ex) -> {
            JsonObject u = active(st, in);
            // A missing amount_coins counts as 0.
            int id = i(u, "id"), coins = num(in, "amount_coins", 0);
            JsonObject w = st.section("withdraw_settings");
            // The checks run in this order: lock, rate, method, payment ID, balance. The first
            // that fails sets the message, so an empty payment ID is reported only for a valid
            // rate and an active method.
            if (st.sumTransactions(id, Store.TASK_TYPES) < i(w, "task_goal")) return err(s(w, "unlock_message"));
            // A missing amount_cash becomes -1 for the rate match below.
            double cash = in.has("amount_cash") ? in.get("amount_cash").getAsDouble() : -1;
            boolean rateOk = false;
            for (JsonElement e : w.getAsJsonArray("rates"))
                rateOk |= i(e.getAsJsonObject(), "coins") == coins && Math.abs(e.getAsJsonObject().get("cash").getAsDouble() - cash) < 0.001;
            if (!rateOk) return err("Invalid withdrawal amount.");
            String method = str(in, "method"), paymentId = str(in, "payment_id");
            JsonObject m = null;
            // Method names match exactly; if two rows share a name, the last one wins.
            for (JsonElement e : w.getAsJsonArray("methods")) if (s(e.getAsJsonObject(), "name").equals(method)) m = e.getAsJsonObject();
            if (m == null || !b(m, "active")) return err("This payment method is not available right now.");
            if (paymentId.isEmpty()) return err("Please enter your payment ID.");
            // The balance check comes last and compares against coins before any debit.
            if (coins > i(u, "coins")) return err("You do not have enough coins.");
            // The request row and the debit share reqId, which puts "Withdrawal #id via method
            // (Pending)" into the history.
            int reqId = st.nextId("withdraw_request");
            st.arr("withdraw_requests").add(obj("id", reqId, "user_id", id, "amount_coins", coins, "amount_cash", cash,
                    "method", method, "payment_id", paymentId, "status", "Pending", "date", Store.now()));
            st.debit(id, coins, "Withdrawal #" + reqId + " via " + method + " (Pending)");
            // Cash is shown with two decimals, so 10 gives 10.00.
            return ok("message", "Withdrawal request submitted successfully! You will receive ₹" + String.format("%.2f", cash) + " soon.");
        });

        // --- referrals ---
        r.put("POST /khajana_app/api/get_referral_data.php", (in, ex) -> {
            JsonObject u = user(st, in), rs = st.section("referral_settings");
            return ok("referral_code", s(u, "referral_code"), "total_referrals", st.referrals(u).size(),
                    "referral_reward_coins", i(rs, "reward_coins"), "referral_tasks_required", i(rs, "tasks_required"),
                    "how_it_works", s(rs, "how_it_works"));
        });
        r.put("POST /khajana_app/api/get_referral_status.php", (in, ex) -> {
            int required = i(st.section("referral_settings"), "tasks_required");
            JsonArray list = new JsonArray();
            for (JsonObject f : st.referrals(user(st, in))) {
                int done = st.tasksCompleted(i(f, "id"));
                // A referred friend is Complete once their completed tasks reach tasks_required,
                // for example 3 of 3, and Pending below that.
                list.add(obj("name", s(f, "name"), "date_joined", s(f, "created_at"), "tasks_completed", done,
                        "status", done >= required ? "Complete" : "Pending", "referral_tasks_required", required));
            }
            return ok("data", list);
        });

        // --- promo codes ---
        r.put("POST /api/claim_promo_code.php", (in, ex) -> {
            int id = i(active(st, in), "id");
            String code = str(in, "promo_code");
            if (code.isEmpty()) return err("Please enter a promo code.");
            // The lookup ignores case, then key takes the stored spelling, so redemptions are
            // recorded and compared in one form whatever the user typed.
            JsonObject p = st.first("promo_codes", x -> s(x, "code").equalsIgnoreCase(code));
            if (p == null || !b(p, "active")) return err("Invalid or expired promo code.");
            String key = s(p, "code");
            if (st.first("promo_redemptions", x -> i(x, "user_id") == id && s(x, "code").equals(key)) != null)
                return err("You have already used this promo code.");
            // max_uses of 0 or less means no cap. Otherwise redemptions by all users count, so
            // with max_uses 5 the sixth user is refused.
            if (i(p, "max_uses") > 0 && st.rows("promo_redemptions", x -> s(x, "code").equals(key)).size() >= i(p, "max_uses"))
                return err("This promo code has reached its usage limit.");
            // The redemption is recorded before the credit.
            st.arr("promo_redemptions").add(obj("user_id", id, "code", key, "date", Store.now()));
            st.credit(id, i(p, "coins"), "PROMO_CODE", "Promo code " + key);
            return ok("message", "Congratulations! You received " + i(p, "coins") + " coins.",
                    "whatsapp_link", s(st.section("settings"), "promo_whatsapp"));
        });

        // --- special bonus ---
        r.put("POST /khajana_app/api/get_special_bonus_status.php", (in, ex) -> {
            int id = i(user(st, in), "id");
            JsonObject bs = st.section("bonus_settings");
            return ok("task_goal", i(bs, "task_goal"), "reward_coins", i(bs, "reward_coins"),
                    "user_tasks_completed", st.tasksCompleted(id), "is_bonus_claimed", bonusClaimed(st, id));
        });
        r.put("POST /khajana_app/api/claim_special_bonus.php", (in, ex) -> {
            int id = i(active(st, in), "id");
            JsonObject bs = st.section("bonus_settings");
            // An earlier claim is refused before the task goal is checked.
            if (bonusClaimed(st, id)) return err("You have already claimed this bonus.");
            if (st.tasksCompleted(id) < i(bs, "task_goal"))
                return err("Complete " + i(bs, "task_goal") + " tasks to claim this bonus.");
            st.arr("bonus_claims").add(obj("user_id", id, "date", Store.now()));
            st.credit(id, i(bs, "reward_coins"), "EARNING", "Special Bonus");
            return ok("message", "Bonus claimed! " + i(bs, "reward_coins") + " coins added to your wallet.");
        });

        // --- spin wheel ---
        r.put("POST /app/api/get_spin_wheel_data.php", (in, ex) -> {
            int id = i(user(st, in), "id");
            JsonObject sp = st.section("spin_settings"), day = st.daily("spins", id);
            JsonArray prizes = new JsonArray();
            // Only names and colours reach the client; weights and coins stay here.
            sp.getAsJsonArray("prizes").forEach(e -> prizes.add(obj("prize_name", s(e.getAsJsonObject(), "prize_name"),
                    "color_code", s(e.getAsJsonObject(), "color_code"))));
            return ok("spins_available", spinsLeft(sp, day), "ad_spins_watched", i(day, "ad_spins"),
                    "ad_spins_limit", i(sp, "ad_spins_limit"), "prizes", prizes);
        });
        r.put("POST /app/api/claim_spin_reward.php", (in, ex) -> {
            int id = i(active(st, in), "id");
            JsonObject sp = st.section("spin_settings"), day = st.daily("spins", id);
            if (spinsLeft(sp, day) <= 0) return err("No spins left for today.");
            List<JsonObject> prizes = new ArrayList<>();
            sp.getAsJsonArray("prizes").forEach(e -> prizes.add(e.getAsJsonObject()));
            // A weighted draw: each weight counts as at least 1, and roll is uniform in [0, sum).
            // With weights 5, 3 and 2 the sum is 10. Roll 6 leaves 1 after the first prize and -2
            // after the second, so the second wins. Rolls 0 to 4 give the first prize, 5 to 7 the
            // second, 8 and 9 the third. An empty prize list makes nextInt throw.
            int roll = ThreadLocalRandom.current().nextInt(prizes.stream().mapToInt(p -> Math.max(1, i(p, "weight"))).sum());
            // The loop always reaches a prize because roll starts below the total weight, so this
            // start value is replaced.
            JsonObject won = prizes.get(0);
            for (JsonObject p : prizes) { roll -= Math.max(1, i(p, "weight")); if (roll < 0) { won = p; break; } }
            // The spin is used up whatever is won. A prize of 0 coins credits nothing and answers
            // with the consolation message.
            day.addProperty("used", i(day, "used") + 1);
            if (i(won, "coins") > 0) st.credit(id, i(won, "coins"), "EARNING", "Spin Wheel: " + s(won, "prize_name"));
            return ok("prize_won", s(won, "prize_name"), "coins", i(won, "coins"),
                    "message", i(won, "coins") > 0 ? "You won " + i(won, "coins") + " coins!" : "Better luck next time!");
        });
        r.put("POST /app/api/credit_ad_spin.php", (in, ex) -> {
            int id = i(active(st, in), "id");
            JsonObject sp = st.section("spin_settings"), day = st.daily("spins", id);
            // An ad spin only raises the day's allowance; spinsLeft adds it to the free spins.
            if (i(day, "ad_spins") >= i(sp, "ad_spins_limit")) return err("Daily ad spin limit reached. Come back tomorrow!");
            day.addProperty("ad_spins", i(day, "ad_spins") + 1);
            return ok("message", "+1 Spin added!");
        });

        // --- watch and earn ---
        r.put("POST /app/api/get_watch_earn_status.php", (in, ex) -> {
            int id = i(user(st, in), "id");
            JsonObject vs = st.section("video_settings");
            return ok("videos_watched_today", i(st.daily("video_views", id), "count"),
                    "daily_video_limit", i(vs, "daily_limit"), "video_reward_coins", i(vs, "reward_coins"));
        });
        r.put("POST /app/api/claim_video_reward.php", (in, ex) -> {
            int id = i(active(st, in), "id");
            JsonObject vs = st.section("video_settings"), day = st.daily("video_views", id);
            if (i(day, "count") >= i(vs, "daily_limit")) return err("Daily video limit reached. Come back tomorrow!");
            if (!s(day, "last_at").isEmpty()) {
                // wait is the cooldown minus the seconds since the last claim. With a 30 s
                // cooldown and a claim 12 s ago, wait is 18 and the claim is refused. last_at is
                // written below with LocalDateTime.toString, which parse reads back.
                long wait = i(vs, "cooldown_seconds") - Duration.between(LocalDateTime.parse(s(day, "last_at")), LocalDateTime.now()).getSeconds();
                if (wait > 0) return err("Please wait " + wait + " seconds before the next video.");
            }
            day.addProperty("count", i(day, "count") + 1);
            day.addProperty("last_at", LocalDateTime.now().toString());
            st.credit(id, i(vs, "reward_coins"), "EARNING", "Watch & Earn video");   // the server's amount, not the client's
            return ok("message", "Reward claimed! " + i(vs, "reward_coins") + " coins added.");
        });

        // --- tasks (Retrofit, base /khajana_app/; replies use "success") ---
        r.put("GET /khajana_app/api/get_tasks.php", (in, ex) -> {
            // action=trending, in any case, narrows the active tasks to trending ones; any other
            // value returns all active tasks.
            boolean trending = "trending".equalsIgnoreCase(str(in, "action"));
            JsonArray list = new JsonArray();
            st.rows("tasks", t -> b(t, "active") && (!trending || b(t, "trending"))).forEach(t -> list.add(task(t)));
            return obj("success", true, "tasks", list);
        });
        r.put("GET /khajana_app/api/get_task_details.php", (in, ex) -> {
            // Details are found by id alone, whether the task is active or not.
            JsonObject t = st.first("tasks", x -> s(x, "id").equals(str(in, "task_id")));
            return t == null ? obj("success", false, "message", "Task not found.") : obj("success", true, "task", task(t));
        });
        r.put("POST /khajana_app/api/start_task.php", (in, ex) -> {
            JsonObject u = taskUser(st, in, true);
            String taskId = str(in, "task_id");
            JsonObject t = st.first("tasks", x -> s(x, "id").equals(taskId) && b(x, "active"));
            if (t == null) return obj("success", false, "message", "Task not found.");
            // There is one history row per user and task. A pending row is kept as it is, so a
            // repeat start only answers "Task already started."
            JsonObject h = st.first("task_history", x -> i(x, "user_id") == i(u, "id") && s(x, "task_id").equals(taskId));
            if (h != null && "completed".equals(s(h, "status")))
                return obj("success", false, "message", "You have already completed this task.");
            if (h == null) st.arr("task_history").add(obj("user_id", i(u, "id"), "task_id", taskId, "status", "pending", "date", Store.now()));
            String url = s(t, "task_url");
            return obj("success", true, "message", h == null ? "Task started! Complete it to earn " + i(t, "points") + " coins." : "Task already started.",
                    "tracking_url", url + (url.contains("?") ? "&" : "?") + "sub_id=" + i(u, "id") + "_" + taskId);
        });
        r.put("GET /khajana_app/api/get_task_history.php", (in, ex) -> {
            int id = i(taskUser(st, in, false), "id");
            JsonArray pending = new JsonArray(), completed = new JsonArray();
            for (JsonObject h : st.rows("task_history", x -> i(x, "user_id") == id)) {
                JsonObject t = st.first("tasks", x -> s(x, "id").equals(s(h, "task_id")));
                // Rows whose task no longer exists are dropped; any status other than completed is
                // listed as pending.
                if (t != null) ("completed".equals(s(h, "status")) ? completed : pending).add(task(t));
            }
            return obj("success", true, "history", obj("pending", pending, "completed", completed));
        });
        // The advertiser's postback (what the tracking link leads to): completes a started task once and pays it.
        Http.Route postback = (in, ex) -> {
            JsonObject u = taskUser(st, in, true);
            int id = i(u, "id");
            String taskId = str(in, "task_id");
            JsonObject h = st.first("task_history", x -> i(x, "user_id") == id && s(x, "task_id").equals(taskId));
            JsonObject t = st.first("tasks", x -> s(x, "id").equals(taskId));
            // Only a started task can complete, and only once; the status flips before the credit.
            if (h == null || t == null) return obj("success", false, "message", "Task was not started.");
            if ("completed".equals(s(h, "status"))) return obj("success", false, "message", "Reward already claimed for this task.");
            h.addProperty("status", "completed");
            h.addProperty("date", Store.now());
            // The task's stored points are paid as a TASK_REWARD transaction.
            int total = st.credit(id, i(t, "points"), "TASK_REWARD", "Task: " + s(t, "title"));
            st.checkReferral(u);
            return obj("success", true, "message", "Task completed.", "new_total_coins", total);
        };
        r.put("GET /khajana_app/api/task_postback.php", postback);
        r.put("POST /khajana_app/api/task_postback.php", postback);
    }

    // ---- helpers ----
    static JsonObject user(Store st, JsonObject in) {
        // A missing user_id becomes -1 for the lookup.
        JsonObject u = st.user(num(in, "user_id", -1));
        if (u == null) throw new Refused(err("User not found."));
        return u;
    }

    /** A user who may earn or withdraw: exists and is not banned. */
    static JsonObject active(Store st, JsonObject in) {
        JsonObject u = user(st, in);
        // Status is compared to active ignoring case; any other value, empty included, is refused
        // as banned.
        if (!"active".equalsIgnoreCase(s(u, "status"))) throw new Refused(err("Your account has been banned."));
        return u;
    }

    /** The user of a task call (replies use "success"); earning calls also need an active user. */
    static JsonObject taskUser(Store st, JsonObject in, boolean earning) {
        JsonObject u = st.user(num(in, "user_id", -1));
        // Same checks as user and active, but the refusals use the success/message shape of the
        // task routes.
        if (u == null) throw new Refused(obj("success", false, "message", "User not found."));
        if (earning && !"active".equalsIgnoreCase(s(u, "status"))) throw new Refused(obj("success", false, "message", "Your account has been banned."));
        return u;
    }

    /**
     * Only these fields are sent, so the active and trending flags stay here.
     */
    static JsonObject task(JsonObject t) {
        return obj("id", s(t, "id"), "title", s(t, "title"), "description", s(t, "description"), "icon", s(t, "icon"),
                "points", i(t, "points"), "task_url", s(t, "task_url"), "steps", s(t, "steps"), "disclaimer", s(t, "disclaimer"));
    }

    static JsonObject checkin(Store st, int userId) {
        JsonObject c = st.first("checkins", x -> i(x, "user_id") == userId);
        // The first call for a user adds a row with streak 0 and an empty last_date and returns
        // that same object.
        if (c == null) st.arr("checkins").add(c = obj("user_id", userId, "streak", 0, "last_date", ""));
        return c;
    }

    /** Days already claimed in the running 7-day cycle: kept if the last claim was today or yesterday, else 0. */
    static int streak(JsonObject c) {
        String last = s(c, "last_date");
        if (Store.today().equals(last)) return i(c, "streak");
        // Yesterday's claim keeps the streak only below 7; after day 7 the cycle starts over at 0.
        if (LocalDate.now().minusDays(1).toString().equals(last) && i(c, "streak") < 7) return i(c, "streak");
        return 0;
    }

    static int spinsLeft(JsonObject settings, JsonObject day) {
        // Free spins plus ad spins minus used ones, never below 0: 3 free, 1 ad and 2 used leave
        // 2.
        return Math.max(0, i(settings, "free_spins_per_day") + i(day, "ad_spins") - i(day, "used"));
    }

    static boolean bonusClaimed(Store st, int userId) {
        // Any one claim row marks the bonus as taken.
        return st.first("bonus_claims", x -> i(x, "user_id") == userId) != null;
    }
}
