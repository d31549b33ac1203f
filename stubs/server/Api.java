// Replacement for the app's backend server, used for local runs and tests: the routes and the
// in-memory state they work on, seeded from data/seed.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class Api {

    /** A request for a route this server does not have. */
    static final class NotFound extends RuntimeException {
        private static final long serialVersionUID = 1L;

        NotFound(String route) { super("Unknown route: " + route); }
    }

    /** One API request: its JSON body, header token, the base URL for links, and the caller. */
    static final class Call {
        final JsonObject body;
        final String headerToken, base;
        User user;

        Call(JsonObject body, String headerToken, String base) { this.body = body; this.headerToken = headerToken; this.base = base; }

        String s(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }
    }

    static final class User {
        final JsonObject seed;
        final String name, userId;
        String password, image = "", vaasToken = "", lastAccessDay = "";
        /** Steps still open for the user: terms, welcomeVideo, welcomeScreen, disclaimer, firstLogin, changePassword, consent, workplace. */
        final Set<String> pending = new HashSet<>();
        int metcoins;
        final Set<String> watchLater = new LinkedHashSet<>(), completed = new HashSet<>(), read = new HashSet<>();
        final Map<String, Long> history = new HashMap<>();
        final Map<String, String> progress = new HashMap<>(), timeSpent = new HashMap<>(), vilt = new HashMap<>();
        final Map<String, List<Map<String, Object>>> notes = new HashMap<>();
        /** Push tokens by device id, and the click events the app reported. */
        final Map<String, String> pushTokens = new HashMap<>();
        final List<JsonObject> clicks = new ArrayList<>();

        User(JsonObject seed, List<String> pendingForAll) {
            this.seed = seed;
            name = str(seed, "username"); userId = str(seed, "userId"); password = str(seed, "password");
            pending.addAll(pendingForAll);
            pending.addAll(list(seed, "pending"));
            metcoins = seed.get("metcoins").getAsInt();
            completed.addAll(list(seed, "completed"));
            list(seed, "vilt").forEach(id -> vilt.put(id, "registered"));
        }

        String profile(String key) { return str(seed.getAsJsonObject("profile"), key); }
    }

    /** A chunked upload being put back together. */
    private static final class Upload {
        final User owner;
        final String fileName;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        final int total;
        int received;
        String stored;

        Upload(User owner, String fileName, int total) { this.owner = owner; this.fileName = fileName; this.total = total; }
    }

    private static final Set<String> OPEN = Set.of("login", "keyclock_login_data", "latest_version", "theme",
            "update_notification");

    private final JsonObject seed, defaults;
    private final Path files;
    private final long loadedAt = System.currentTimeMillis() / 60000 * 60000;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>(), byApiToken = new HashMap<>(), byHeaderToken = new HashMap<>(),
            bySsoState = new HashMap<>();
    private final List<JsonObject> items = new ArrayList<>();
    private final Map<String, Map<String, Float>> ratings = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>(), downloads = new HashMap<>();
    private final Map<String, Upload> chunked = new HashMap<>();
    /** Files sent to the server (profile pictures, expertise videos), served under /uploads/. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    Api(Path data) throws IOException {
        try (Reader r = Files.newBufferedReader(data.resolve("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        }
        files = data.resolve("files").toAbsolutePath().normalize();
        defaults = seed.getAsJsonObject("defaults");
        seed.getAsJsonArray("users").forEach(e -> {
            User u = new User(e.getAsJsonObject(), list(defaults, "pending"));
            users.put(u.name.toLowerCase(Locale.ROOT), u);
        });
        seed.getAsJsonArray("items").forEach(e -> items.add(e.getAsJsonObject()));

        // login and account
        routes.put("login", c -> {
            User u = users.get(c.s("username").toLowerCase(Locale.ROOT));
            return u == null || !u.password.equals(c.s("password")) ? fail("Invalid user name or password", null) : loginAnswer(u, c.base);
        });
        routes.put("keyclock_login_data", c -> {
            String state = c.s("session_state");
            User u = bySsoState.get(state);
            if (u == null || !u.name.equalsIgnoreCase(c.s("username"))) return fail("Single sign-on session not found", null);
            bySsoState.remove(state);
            return loginAnswer(u, c.base);
        });
        routes.put("logout", c -> {
            byApiToken.remove(c.s("token"));
            byHeaderToken.remove(c.headerToken);
            return ok("Logged out");
        });
        routes.put("change_password", this::changePassword);
        routes.put("update_disclaimer", c -> {
            if (!"true".equalsIgnoreCase(c.s("atmp"))) return fail("Disclaimer not accepted", "");
            c.user.pending.remove("disclaimer");
            return ok("Disclaimer accepted");
        });
        routes.put("authenticate_vaas_core", c -> ok(map("vaasToken", c.user.vaasToken = token())));
        routes.put("set_metcoin_first_time_log_in", c -> {
            int earned = c.user.pending.remove("firstLogin") ? coins("firstLogin") : 0;
            return ok(map("totalMetcoins", c.user.metcoins += earned, "earned", earned));
        });
        routes.put("set_metcoin_dap_access", c -> {
            String today = utc("yyyy-MM-dd").format(new Date());
            int earned = today.equals(c.user.lastAccessDay) ? 0 : coins("dailyAccess");
            c.user.lastAccessDay = today;
            return ok(map("totalMetcoins", c.user.metcoins += earned, "earned", earned));
        });
        routes.put("get_chat_metcoins", c -> c.user.vaasToken.isEmpty() || !c.user.vaasToken.equals(c.s("viexToken"))
                ? fail("Unknown chat token", null) : ok(map("totalMetcoins", c.user.metcoins += coins("chat"))));
        routes.put("get_user_metcoins", c -> ok(map("totalMetcoins", c.user.metcoins)));
        routes.put("wp_post_first_time_log_in", c -> ok(c.user.pending.remove("workplace") ? "First workplace visit recorded" : "Workplace visit already recorded"));
        routes.put("update_welcome_screen", c -> {
            c.user.pending.remove("1".equals(c.s("is_wlcm_video_complete")) ? "welcomeVideo" : "welcomeScreen");
            return ok("Welcome state updated");
        });
        routes.put("user_profile_update", c -> profileUpload(c.user, c.s("token"), decode(c.s("userpic")), c.s("profile_bg_color"), c.base));
        routes.put("get_isocode", c -> ok(map("iso_code", c.user.profile("iso_code"))));
        routes.put("check_user_term_cond", c -> ok(map("is_consent_form_enabled", c.user.pending.contains("consent"))));
        routes.put("get_connect_group_info", c -> ok(map("chGroupId", c.user.seed.get("groupId").getAsInt())));
        routes.put("save_notification_id", c -> {
            if (c.s("device_id").isEmpty() || c.s("notification_id").isEmpty()) return fail("Device id and push token are needed", "");
            c.user.pushTokens.put(c.s("device_id"), c.s("notification_id"));
            return ok("Push token saved");
        });
        routes.put("click_stream", c -> {
            if (c.body.size() == 0) return fail("Empty event", "");
            c.user.clicks.add(c.body);
            return ok("Event saved");
        });
        // content lists and items
        routes.put("get_data", this::getData);
        // An empty category is every item of the process
        routes.put("courses_list_by_category", c -> ok(render(items.stream().filter(i -> str(i, "process").equals(c.s("process_id"))
                && (c.s("category_id").isEmpty() || str(i, "category").equals(c.s("category_id")))), c)));
        routes.put("process_list_by_category", this::salesCategories);
        routes.put("get_content_info", c -> itemAnswer(c, c.s("mid")));
        routes.put("", c -> itemAnswer(c, c.s("videoID")));
        routes.put("search_list", this::search);
        routes.put("auto_suggest", c -> ok(c.s("term").isEmpty() ? List.of() : items.stream()
                .filter(i -> visible(i, c.user) && lower(str(i, "title")).contains(lower(c.s("term"))))
                .map(i -> str(i, "title")).distinct().limit(10).collect(Collectors.toList())));
        routes.put("view_history", c -> ok(render(history(c.user).stream(), c)));
        routes.put("update_history", this::updateHistory);
        routes.put("empty_history", c -> {
            c.user.history.clear();
            return ok("History cleared");
        });
        routes.put("watch_later_list", c -> ok(render(byIds(c.user.watchLater), c)));
        routes.put("update_watch_later", c -> {
            String id = c.s("vId");
            if (find(id) == null) return fail("Content not found", "");
            boolean add = c.s("isWL").equalsIgnoreCase("true") || c.s("isWL").equals("1");
            if (add) c.user.watchLater.add(id); else c.user.watchLater.remove(id);
            return envelope("1", add ? "Added to watch later" : "Removed from watch later", add ? "1" : "0");
        });
        routes.put("watch_later_clear_all", c -> {
            int before = c.user.watchLater.size();
            if (c.s("videoId").isEmpty()) c.user.watchLater.clear();
            else Arrays.stream(c.s("videoId").split(",")).map(String::trim).forEach(c.user.watchLater::remove);
            return ok(String.valueOf(before - c.user.watchLater.size()));
        });
        routes.put("get_notes", c -> find(c.s("courseID")) == null ? fail("Content not found", null)
                : ok(map("notes", c.user.notes.getOrDefault(c.s("courseID"), List.of()))));
        routes.put("save_notes", this::saveNote);
        routes.put("post_rating", this::rate);
        routes.put("course_certificate", c -> {
            JsonObject i = find(c.s("vId"));
            if (i == null || !flag(i, "cert")) return fail("No certificate for this content", null);
            if (!c.user.completed.contains(str(i, "id"))) return fail("Complete the course to get its certificate", null);
            return ok(map("cert_img_path", c.base + "/files/certificate.png", "cert_name", c.user.profile("full_name") + " - " + str(i, "title")));
        });
        routes.put("resource_downloadable", c -> {
            if (find(c.s("vmid")) == null) return fail("Content not found", "");
            downloads.merge(c.s("vmid"), 1, Integer::sum);
            return ok("Download recorded");
        });
        routes.put("course_pdf_complete", c -> {
            String id = find(c.s("mid")) != null ? c.s("mid") : c.s("vId");
            if (find(id) == null) return fail("Content not found", "");
            if (!c.s("api_scormpool").isEmpty()) c.user.progress.put(id, c.s("api_scormpool"));
            complete(c.user, id);
            return ok("Course completed");
        });
        routes.put("get_course_progress", c -> find(c.s("mid")) == null ? fail("Content not found", "")
                : ok(c.user.progress.getOrDefault(c.s("mid"), "")));
        routes.put("save_course_progress", c -> {
            String id = c.s("mid"), progress = c.s("progress");
            if (find(id) == null) return fail("Content not found", null);
            c.user.progress.put(id, progress);
            if (progress.contains("\"completed\"") || progress.contains("\"passed\"")) complete(c.user, id);
            return ok("Progress saved");
        });
        routes.put("get_password", c -> {
            JsonObject i = find(c.s("vId"));
            return i == null || !i.has("zipPassword") ? fail("No package for this content", null) : ok(map("password", str(i, "zipPassword")));
        });
        routes.put("podcast_last_time_spent", c -> ok(map("timeSpent", c.user.timeSpent.getOrDefault(c.s("videoId"), "0"))));
        routes.put("play_pause_event_tracking", c -> {
            String id = c.s("videoId");
            if (find(id) == null) return fail("Content not found", "");
            c.user.timeSpent.put(id, c.s("tspent"));
            int duration = number(c.s("vd"));
            if (c.s("event_type").equals("end") && duration > 0 && number(c.s("tspent")) >= duration) complete(c.user, id);
            return ok("Event saved");
        });
        routes.put("group_info", c -> {
            JsonObject i = find(c.s("videoId"));
            return i == null || str(i, "group").isEmpty() ? fail("No conversation for this content", null)
                    : ok(map("groupId", Integer.parseInt(str(i, "group"))));
        });
        // screens: navigation, menu, strings, theme, app version
        routes.put("app_navigation", this::navigation);
        routes.put("menu_list", this::menu);
        routes.put("global_dynamic_string", c -> ok(strings(iso(c)).entrySet().stream()
                .map(e -> map("key", e.getKey(), "value", e.getValue())).collect(Collectors.toList())));
        routes.put("theme", c -> {
            JsonObject t = seed.getAsJsonObject("theme");
            return map("status", "1", "data", map("primaryColor", str(t, "primaryColor"), "secondaryColor", str(t, "secondaryColor"),
                    "btnBgColor", str(t, "btnBgColor"), "btnTextColor", str(t, "btnTextColor"), "logoUrl", link(c.base, str(t, "logo"))));
        });
        routes.put("latest_version", c -> {
            String version = str(seed.getAsJsonObject("appVersion"), c.s("device_type").isEmpty() ? "android" : c.s("device_type"));
            if (version.isEmpty()) return fail("Unknown device type", "");
            Map<String, Object> m = ok("");
            m.put("appVersion", map("version", version, "appUpdateURL", c.base + "/files/page.html"));
            return m;
        });
        // notifications
        routes.put("notification_count", c -> map("status", "1",
                "count", notifications().stream().filter(n -> !c.user.read.contains(str(n, "id"))).count()));
        routes.put("notifications", this::notifications);
        routes.put("update_notification", c -> {
            User u = users.values().stream().filter(x -> x.userId.equals(c.s("user_id"))).findFirst().orElse(null);
            String id = c.s("notification_id");
            if (u == null || notifications().stream().noneMatch(n -> str(n, "id").equals(id)))
                return map("status", "0", "message", "Unknown user or notification", "nextPage", 0, "output", List.of());
            u.read.add(id);
            return map("status", "1", "message", id, "nextPage", 0, "output", List.of());
        });
        // calendar and live sessions
        routes.put("get_ics_data", c -> {
            if (!c.s("activities_id").isEmpty()) return meeting(c.s("activities_id"));
            JsonObject i = find(c.s("videoId"));
            if (i == null || !i.has("startOffsetMin")) return fail("No event found", null);
            return ok(event(i, str(i, "title"), List.of(c.user.profile("email")), c.base + "/files/page.html"));
        });
        routes.put("get_ics_data_meeting", c -> meeting(c.s("meeting_id")));
        routes.put("save_user_vilt_registration", this::viltRegistration);
        // share expertise
        routes.put("upload_expert_videos", this::uploadPacket);
        routes.put("post_expertise", this::postExpertise);
        routes.put("share_expertise_list", c -> ok(items.stream().filter(i -> c.user.name.equals(str(i, "owner")))
                .map(i -> expertise(i, c)).collect(Collectors.toList())));
        routes.put("share_expertise", c -> {
            JsonObject i = find(c.s("mid"));
            if (i == null || !c.user.name.equals(str(i, "owner"))) return fail("Only your own uploads can be shared", null);
            i.addProperty("shared", true);
            return ok("Shared");
        });
    }

    /** Runs one API call; an unknown or missing token answers status "4" (the app's forced logout). */
    synchronized Object handle(String route, JsonObject body, String headerToken, String base) {
        Function<Call, Object> handler = routes.get(route);
        if (handler == null) throw new NotFound(route);
        Call c = new Call(body, headerToken == null ? "" : headerToken, base);
        String apiToken = c.s("token");
        c.user = apiToken.isEmpty() ? byHeaderToken.get(c.headerToken) : byApiToken.get(apiToken);
        if (c.user != null && !c.headerToken.isEmpty() && byHeaderToken.get(c.headerToken) != c.user) c.user = null;
        if (c.user == null && !OPEN.contains(route)) return envelope("4", "Session expired, please log in again", null);
        return handler.apply(c);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Map<String, Object> envelope(String status, String message, Object data) {
        Map<String, Object> m = map("status", status, "error", "0", "message", message);
        if (data != null) m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) { return envelope("1", "", data); }

    static Map<String, Object> fail(String message, Object data) { return envelope("0", message, data); }

    // ---- login and account

    private Object loginAnswer(User u, String base) {
        if (u.profile("email").isEmpty()) return envelope("2", "No valid email for this user", null);
        String apiToken = token(), headerToken = token();
        byApiToken.put(apiToken, u);
        byHeaderToken.put(headerToken, u);
        Map<String, Object> d = flags(u, base, apiToken);
        u.seed.getAsJsonObject("profile").entrySet().forEach(e -> d.put(e.getKey(), e.getValue().getAsString()));
        d.putAll(map("username", u.name, "isFirstTimeLoggedIn", u.pending.contains("disclaimer"),
                "is_wlcm_video", u.pending.contains("welcomeVideo") ? "0" : "1", "wlcm", u.pending.contains("welcomeScreen") ? "0" : "1", "applozic", map("userId", u.userId, "password", "", "deviceKey", "", "userKey", "")));
        Map<String, Object> m = ok(d);
        m.put("apiToken", apiToken);
        m.put("token", headerToken);
        return m;
    }

    /** The user's feature flags and links (seed defaults, the user's own flags, then state), for login and app_navigation. */
    private Map<String, Object> flags(User u, String base, String apiToken) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (JsonObject f : new JsonObject[]{defaults.getAsJsonObject("flags"), u.seed.getAsJsonObject("flags")})
            if (f != null) f.entrySet().forEach(e -> d.put(e.getKey(), e.getValue().getAsString()));
        defaults.getAsJsonObject("links").entrySet().forEach(e -> d.put(e.getKey(), link(base, e.getValue().getAsString())));
        // The app loads these pages' addresses as they are, so each address carries the session
        for (String page : new String[]{"url", "learning_url", "tools_url", "metcoin_report_url"})
            if (!d.getOrDefault(page, "").toString().isEmpty()) d.put(page, d.get(page) + "?mToken=" + apiToken);
        // lb: the leaderboard page, for a user who has it
        d.put("lb", "1".equals(d.get("lb")) ? base + "/leaderboard?mToken=" + apiToken : "");
        d.putAll(map("cpwd", u.pending.contains("changePassword") ? 1 : 0, "is_terms_cond", u.pending.contains("terms") ? "1" : "0",
                "terms_cond_url", base + "/terms?token=" + apiToken, "userLogInFirstTime", u.pending.contains("firstLogin") ? "1" : "0",
                "user_image", u.image));
        return d;
    }

    /** Checks the SSO page's form; returns a new session state, or null for wrong credentials. */
    synchronized String ssoSignIn(String username, String password) {
        User u = users.get(username.trim().toLowerCase(Locale.ROOT));
        if (u == null || !u.password.equals(password)) return null;
        String state = token();
        bySsoState.put(state, u);
        return state;
    }

    synchronized String ssoUser(String state) {
        User u = bySsoState.get(state);
        return u == null ? null : u.name;
    }

    private Object changePassword(Call c) {
        String old = c.s("old_password"), pwd = c.s("new_password");
        if (!c.user.password.equals(old)) return envelope("2", "Current password is incorrect", null);
        if (pwd.length() < 8 || pwd.equals(old)) return fail("The new password needs 8 or more characters and must differ from the current one", null);
        c.user.password = pwd;
        c.user.pending.remove("changePassword");
        return ok("Password changed");
    }

    /** Stores a profile picture (or a background colour when there is no picture) and answers with its URL. */
    synchronized Object profileUpload(User u, String apiToken, byte[] picture, String colour, String base) {
        if (u == null) return map("status", "4", "apiToken", apiToken);
        if (picture != null && picture.length > 0) {
            String name = "profile_" + u.userId + "_" + uploads.size() + (picture[0] == (byte) 0x89 ? ".png" : ".jpg");
            uploads.put(name, picture);
            u.image = base + "/uploads/" + name;
        } else if (colour.startsWith("#")) {
            u.image = colour;
        } else {
            return map("status", "0", "apiToken", apiToken, "message", "No picture or colour sent");
        }
        return map("status", "1", "apiToken", apiToken, "data", map("user_image", u.image));
    }

    synchronized User userForToken(String apiToken) { return byApiToken.get(apiToken); }

    /** The push tokens that the user's devices sent, by device id. */
    synchronized Map<String, String> pushTokens(String userName) {
        User u = users.get(userName.toLowerCase(Locale.ROOT));
        return u == null ? Map.of() : new HashMap<>(u.pushTokens);
    }

    /** The users as {full name, metcoins, "1" for the user me}, most metcoins first. */
    synchronized List<String[]> leaderboard(User me) {
        return users.values().stream().sorted(Comparator.comparingInt((User u) -> u.metcoins).reversed())
                .map(u -> new String[]{u.profile("full_name"), String.valueOf(u.metcoins), u == me ? "1" : ""}).collect(Collectors.toList());
    }

    synchronized void accept(User u, String what) { u.pending.remove(what); }

    synchronized String text(User u, String key) {
        return strings(u == null ? "en" : u.profile("iso_code")).getOrDefault(key, key);
    }

    private int coins(String what) { return defaults.getAsJsonObject("metcoins").get(what).getAsInt(); }

    /**
     * The web dashboard's tiles as {label, link relative to the server}: the user's content lists and
     * sales categories (from the menu), the MediPedia levels (from the items), then the data file's
     * tiles (an item's file, or a web tool with its title).
     */
    synchronized List<String[]> dashboard(User u) {
        Map<String, String> text = strings(u.profile("iso_code"));
        List<String[]> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("menu")) {
            List<JsonObject> rows = new ArrayList<>(List.of(e.getAsJsonObject()));
            if (e.getAsJsonObject().has("sub")) e.getAsJsonObject().getAsJsonArray("sub").forEach(s -> rows.add(s.getAsJsonObject()));
            for (JsonObject r : rows) {
                String name = text.getOrDefault(str(r, "key"), "");
                if (!allowed(r, u) || str(r, "templateCode").isEmpty()) continue;
                if (str(r, "templateCode").equals("100") && !str(r, "url").isEmpty())
                    out.add(new String[]{name, "/appgetdata?type=" + query(str(r, "url")) + "&title=" + query(name)});
                else if (str(r, "templateCode").equals("103"))
                    for (JsonElement s : seed.getAsJsonArray("sales"))
                        if (str(s.getAsJsonObject(), "process").equals(str(r, "processId")))
                            out.add(new String[]{str(s.getAsJsonObject(), "name"), "/appspsmsl?processId=" + query(str(r, "processId"))
                                    + "&levelId=" + query(str(s.getAsJsonObject(), "id")) + "&title=" + query(str(s.getAsJsonObject(), "name"))});
            }
        }
        Set<String> levels = new HashSet<>();
        for (JsonObject i : items)
            if (list(i, "menus").contains("MEDIPEDIA") && levels.add(str(i, "competency") + "/" + str(i, "level")))
                out.add(new String[]{str(i, "title"), "/medipedia-list?competency_id=" + query(str(i, "competency"))
                        + "&level_id=" + query(str(i, "level")) + "&cat_title=" + query(str(i, "title"))});
        for (JsonElement e : seed.getAsJsonArray("dashboard")) {
            JsonObject tile = e.getAsJsonObject(), i = find(str(tile, "item"));
            String label = i != null ? str(i, "title") : tile.has("page") ? webText(str(tile, "page")) : text.getOrDefault(str(tile, "key"), "");
            out.add(new String[]{label, !tile.has("link") ? link("", str(i, "file"))
                    : str(tile, "link") + (str(tile, "link").contains("?") ? "&" : "?") + "title=" + query(label)});
        }
        return out;
    }

    /** A title or label of the web tools, from the data file. */
    synchronized String webText(String key) { return str(seed.getAsJsonObject("web"), key); }

    /**
     * A web tool's lines for the user as {label, link, tag}, the links of the kinds that the app's web
     * screens route: tag "" is a link (plain text without one), "video" or "audio" a player of the
     * link, "calendar" the button that hands the page's meeting to the app's calendar.
     */
    synchronized List<String[]> tool(User u, String name, Map<String, String> q) {
        List<String[]> out = new ArrayList<>();
        List<JsonObject> mine = items.stream().filter(i -> visible(i, u) && i.has("file")).collect(Collectors.toList());
        String meeting = q.get("meeting_id");
        switch (name) {
            case "player":
                JsonObject item = find(q.getOrDefault("id", ""));
                String source = item == null ? "" : str(item, "source");
                if (item != null) out.add(new String[]{str(item, "title"), link("", str(item, "file")),
                        source.equals("video") || source.equals("audio") ? source : ""});
                break;
            case "rewards": // the user's metcoins and the items earned on
                out.add(new String[]{webText("metcoins") + ": " + u.metcoins, "", ""});
                byIds(u.completed).forEach(i -> out.add(new String[]{str(i, "title") + " +" + coins("completion"), resource(i), ""}));
                break;
            case "tools": // the tools, then the user's items as in learning
                for (String page : new String[]{"dsr", "coaching", "self_assignment"}) out.add(toolLink(page));
            case "learning":
                mine.forEach(i -> out.add(new String[]{str(i, "title"), resource(i), ""}));
                break;
            case "self_assignment": // the courses assigned to the user
                mine.stream().filter(i -> list(i, "menus").contains("FRC")).forEach(i -> out.add(new String[]{str(i, "title"), resource(i), ""}));
                break;
            case "dsr": // the plan: a task per item, then coaching and the assignments
                mine.forEach(i -> out.add(new String[]{str(i, "title"), "/persionalised_plan_task?" + contentQuery(i) + "&title=" + query(str(i, "title")), ""}));
                out.add(toolLink("coaching"));
                out.add(toolLink("self_assignment"));
                break;
            default: // coaching: the user's meetings (one of them with meeting_id), and a role play per video
                for (JsonElement e : seed.getAsJsonArray("meetings")) {
                    JsonObject m = e.getAsJsonObject();
                    if (!list(m, "attendees").contains(u.profile("email"))) continue;
                    if (meeting == null) out.add(new String[]{str(m, "subject"), "/coaching?meeting_id=" + query(str(m, "id")) + "&title=" + query(str(m, "subject")), ""});
                    else if (meeting.equals(str(m, "id"))) {
                        out.add(new String[]{display(start(m)) + ", " + str(m, "location"), "", ""});
                        out.add(new String[]{webText("calendar"), "", "calendar"});
                    }
                }
                if (meeting == null) mine.stream().filter(i -> str(i, "source").equals("video")).forEach(i -> out.add(new String[]{str(i, "title"),
                        "/coaching/record_local.php?map_id=" + query(str(i, "id")) + "&rp_title=" + query(str(i, "title")), ""}));
        }
        return out;
    }

    private String[] toolLink(String page) { return new String[]{webText(page), "/" + page + "?title=" + query(webText(page)), ""}; }

    /** An item as a link of the app's web screen: a podcast opens the audio player, the rest a web screen with their player. */
    private static String resource(JsonObject i) {
        return str(i, "source").equals("audio") ? "/player?app=eng_shrd_res&audio_player=1&type=audio&v=" + query(base64(str(i, "id")))
                : "/player?id=" + query(str(i, "id")) + "&title=" + query(str(i, "title")) + "&app=eng_shrd_res";
    }

    /** An item as the plan and journey pages name it: videos as mashup videos (Base64 id), the rest by id (sumtotal). */
    private static String contentQuery(JsonObject i) {
        String id = str(i, "id");
        return str(i, "source").equals("video") ? "type=mashup-videos&v=" + query(base64(id)) : "type=sumtotal&v=" + query(id);
    }

    private static String base64(String s) { return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8)); }

    /** The file a player page plays (for an item id), or "". */
    synchronized String mediaLink(String id) {
        JsonObject i = find(id);
        return i == null ? "" : link("", str(i, "file"));
    }

    /** The journey's steps for the user: web pages and podcasts as courses (type=sumtotal), videos as mashup videos (Base64 id), then coaching. */
    synchronized List<String[]> journey(User u) {
        List<String[]> out = new ArrayList<>();
        for (JsonObject i : items) {
            if (!visible(i, u)) continue;
            if (Set.of("html", "audio", "video").contains(str(i, "source")))
                out.add(new String[]{str(i, "title"), "/journey/content?" + contentQuery(i)});
        }
        out.add(new String[]{"Coaching", "/coaching?title=Coaching"});
        return out;
    }

    private static String query(String value) { return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20"); }

    // ---- content

    private JsonObject find(String id) {
        return items.stream().filter(i -> str(i, "id").equals(id)).findFirst().orElse(null);
    }

    private Stream<JsonObject> byIds(Collection<String> ids) { return ids.stream().map(this::find).filter(Objects::nonNull); }

    private boolean visible(JsonObject i, User u) { return !i.has("owner") || u.name.equals(str(i, "owner")) || flag(i, "shared"); }

    private List<Map<String, Object>> render(Stream<JsonObject> list, Call c) {
        return list.filter(i -> visible(i, c.user)).map(i -> item(i, c.user, c.base)).collect(Collectors.toList());
    }

    private static String link(String base, String file) {
        return file.isEmpty() ? "" : file.startsWith("/") ? base + file : base + "/files/" + file;
    }

    private long size(String file) {
        if (file.isEmpty()) return 0;
        if (file.startsWith("/uploads/")) return uploads.getOrDefault(file.substring(9), new byte[0]).length;
        try { return Files.size(files.resolve(file)); } catch (IOException | RuntimeException e) { return 0; }
    }

    private static String average(Map<String, Float> r) {
        return String.format(Locale.ROOT, "%.1f", r.values().stream().mapToDouble(f -> f).average().orElse(0));
    }

    /** One content item as the app's RecomendedVideoResponse, with the caller's own state filled in. */
    private Map<String, Object> item(JsonObject i, User u, String base) {
        String id = str(i, "id"), source = str(i, "source"), file = str(i, "file"), thumb = base + "/files/thumb.png";
        String download = i.has("zip") ? str(i, "zip") : source.equals("html") ? "" : file;
        Map<String, Float> r = ratings.getOrDefault(id, Map.of());
        JsonObject share = i.has("shrdRes") ? i.getAsJsonObject("shrdRes") : new JsonObject();
        Map<String, Object> m = map("_id", id, "mid", id, "videoId", id, "title", str(i, "title"),
                "description", i.has("desc") ? str(i, "desc") : str(i, "title"), "source", source,
                "courseContentType", i.has("type") ? str(i, "type") : source, "keywords", str(i, "keywords"),
                "filePath", link(base, file), "downloadUrl", link(base, download), "fileSizeOnline", String.valueOf(size(download)),
                "audioURL", source.equals("audio") ? link(base, file) : "", "imgDefault", thumb, "imgMedium", thumb, "imgHigh", thumb,
                "VideoDuration", i.has("dur") ? str(i, "dur") : "0", "avgRating", average(r), "TotalUsersRated", String.valueOf(r.size()),
                "usrRating", String.valueOf(r.getOrDefault(u.name, 0f)), "viewCount", String.valueOf(views.getOrDefault(id, 0)),
                "downcount", String.valueOf(downloads.getOrDefault(id, 0)), "isWatchLater", u.watchLater.contains(id) ? "1" : "0",
                "edWatchLater", true, "vcs", u.completed.contains(id) ? 1 : 0,
                "isViewedMedipedia", list(i, "menus").contains("MEDIPEDIA") && u.history.containsKey(id),
                "isCertification", String.valueOf(flag(i, "cert")), "isCourseLocked", flag(i, "locked"),
                "isRatingEnabled", true, "isNotesEnabled", true, "notesCount", String.valueOf(u.notes.getOrDefault(id, List.of()).size()),
                "groupId", str(i, "group"), "launchTime", u.history.getOrDefault(id, 0L), "timeSpent", u.timeSpent.getOrDefault(id, "0"),
                "is_shared", flag(i, "shared") ? "1" : "0", "channelTitle", i.has("owner") ? str(i, "owner") : "Training",
                "shrdRes", map("isShareResButtonEnabled", String.valueOf(flag(share, "on")), "shrdResURL", link(base, str(share, "url"))),
                "workplace", defaults.get("workplace"));
        if (source.equals("VILT")) {
            long start = start(i), end = end(i);
            String button = viltButton(i, u);
            m.putAll(map("startDate", start, "endDate", end, "startDateDisplay", display(start), "endDateDisplay", display(end),
                    "buttonValue", button, "joinMeetingPath", button.equals("join") ? base + "/files/page.html" : ""));
        }
        return m;
    }

    private long start(JsonObject timed) { return loadedAt + timed.get("startOffsetMin").getAsLong() * 60000; }

    private long end(JsonObject timed) { return start(timed) + timed.get("durationMin").getAsLong() * 60000; }

    /** enroll / registered / join / registration_closed, from the clock and the user's registration. */
    private String viltButton(JsonObject i, User u) {
        long now = System.currentTimeMillis();
        boolean registered = u.vilt.containsKey(str(i, "id"));
        if (now > end(i) || (now >= start(i) && !registered)) return "registration_closed";
        return !registered ? "enroll" : now >= start(i) - 15 * 60000 ? "join" : "registered";
    }

    private Object itemAnswer(Call c, String id) {
        JsonObject i = find(id);
        return i == null || !visible(i, c.user) ? fail("Content not found", null) : ok(item(i, c.user, c.base));
    }

    private Object getData(Call c) {
        String type = c.s("type");
        switch (type) {
            case "MCC": return ok(render(byIds(c.user.completed), c));
            case "WLC": return ok(render(byIds(c.user.watchLater), c));
            case "view_history": return ok(render(history(c.user).stream(), c));
            default: return ok(render(items.stream().filter(i -> list(i, "menus").contains(type)
                    && (c.s("competency_id").isEmpty() || c.s("competency_id").equals(str(i, "competency")))
                    && (c.s("level_id").isEmpty() || c.s("level_id").equals(str(i, "level")))), c));
        }
    }

    private Object salesCategories(Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("sales")) {
            JsonObject s = e.getAsJsonObject();
            if (!str(s, "process").equals(c.s("processid"))) continue;
            List<JsonObject> in = items.stream().filter(i -> str(i, "category").equals(str(s, "id"))).collect(Collectors.toList());
            long done = in.stream().filter(i -> c.user.completed.contains(str(i, "id"))).count();
            out.add(map("category_id", str(s, "id"), "category_name", str(s, "name"), "icon_url", c.base + "/files/thumb.png",
                    "progress", in.isEmpty() ? 0 : (int) (100 * done / in.size())));
        }
        return ok(out);
    }

    private Object search(Call c) {
        String kind = c.s("searchType");
        List<String> words = Arrays.asList(lower(c.s("keyword")).split("\\s+"));
        List<JsonObject> found = items.stream().filter(i -> {
            String text = lower(str(i, "title") + " " + str(i, "keywords") + " " + str(i, "desc"));
            boolean course = str(i, "source").equals("SCORM") || str(i, "source").equals("VILT"), medipedia = list(i, "menus").contains("MEDIPEDIA");
            return visible(i, c.user) && words.stream().allMatch(text::contains)
                    && (kind.equals("course") ? course && !medipedia : kind.equals("medipedia") ? medipedia : !course && !medipedia);
        }).collect(Collectors.toList());
        int size = defaults.get("pageSize").getAsInt(), page = Math.max(1, number(c.s("page")));
        List<JsonObject> slice = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
        return ok(map("data", render(slice.stream(), c), "page", page, "total", found.size()));
    }

    private List<JsonObject> history(User u) {
        return u.history.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed())
                .map(e -> find(e.getKey())).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /** data is a JSON list of {videoID, launchTime}; known items go to the top of the user's history. */
    private Object updateHistory(Call c) {
        JsonArray list;
        try {
            list = JsonParser.parseString(c.s("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("History data is not a JSON list", "");
        }
        int saved = 0;
        for (JsonElement e : list) {
            JsonObject h = e.getAsJsonObject();
            String id = str(h, "videoID");
            if (find(id) == null) continue;
            long time;
            try { time = h.get("launchTime").getAsLong(); } catch (RuntimeException ex) { time = System.currentTimeMillis() / 1000; }
            c.user.history.put(id, time);
            views.merge(id, 1, Integer::sum);
            saved++;
        }
        return saved == 0 ? fail("No known content in the history data", "") : ok(saved + " history entries saved");
    }

    /** Adds a note, or edits / deletes the note named by noteId (action "delete", or an empty note, deletes). */
    private Object saveNote(Call c) {
        String course = c.s("courseID"), noteId = c.s("noteId"), text = c.s("note");
        if (find(course) == null) return fail("Content not found", "");
        List<Map<String, Object>> list = c.user.notes.computeIfAbsent(course, k -> new ArrayList<>());
        if (!noteId.isEmpty()) {
            Map<String, Object> note = list.stream().filter(n -> noteId.equals(n.get("id"))).findFirst().orElse(null);
            if (note == null) return fail("Note not found", "");
            if (c.s("action").equals("delete") || text.isEmpty()) list.remove(note); else note.put("note", text);
            return ok(noteId);
        }
        if (text.isEmpty()) return fail("Empty note", "");
        String id = "note" + token().substring(0, 8);
        list.add(map("id", id, "note", text, "created_at", String.valueOf(System.currentTimeMillis())));
        return ok(id);
    }

    private Object rate(Call c) {
        String id = c.s("videoID");
        float rating;
        try { rating = Float.parseFloat(c.s("rating")); } catch (NumberFormatException e) { rating = 0; }
        if (find(id) == null || rating <= 0 || rating > 5) return fail("Rating needs known content and 1 to 5 stars", null);
        Map<String, Float> r = ratings.computeIfAbsent(id, k -> new HashMap<>());
        r.put(c.user.name, rating);
        return ok(map("avgRating", average(r), "usrRating", String.valueOf(rating), "TotalUsersRated", String.valueOf(r.size())));
    }

    private void complete(User u, String id) {
        if (u.completed.add(id)) u.metcoins += coins("completion");
    }

    // ---- navigation, menu, strings

    private Map<String, String> strings(String iso) {
        Map<String, String> out = new LinkedHashMap<>();
        JsonObject all = seed.getAsJsonObject("strings");
        for (String lang : new String[]{"en", iso})
            if (all.has(lang)) all.getAsJsonObject(lang).entrySet().forEach(e -> out.put(e.getKey(), e.getValue().getAsString()));
        return out;
    }

    private String iso(Call c) { return c.s("iso_code").isEmpty() ? c.user.profile("iso_code") : c.s("iso_code"); }

    private boolean allowed(JsonObject menu, User u) { return !menu.has("roles") || list(menu, "roles").contains(u.profile("roleCode")); }

    /**
     * The drawer: names in the request's language, rows the user's role may not use are disabled; url is a list's menu
     * type, or a page of this server when it starts with "/"; messageToBeShown is the list's no-data text.
     */
    private Object menu(Call c) {
        Map<String, String> text = strings(iso(c));
        Function<JsonObject, Map<String, Object>> row = m -> map("menuName", text.getOrDefault(str(m, "key"), ""),
                "isEnabled", allowed(m, c.user), "template_code", str(m, "templateCode"), "process_id", str(m, "processId"),
                "category_id", str(m, "categoryId"), "url", str(m, "url").startsWith("/") ? c.base + str(m, "url") : str(m, "url"),
                "messageToBeShown", str(m, "messageToBeShown"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("menu")) {
            JsonObject m = e.getAsJsonObject();
            List<Map<String, Object>> sub = new ArrayList<>();
            if (m.has("sub")) m.getAsJsonArray("sub").forEach(s -> {
                Map<String, Object> child = row.apply(s.getAsJsonObject());
                child.put("subMenuName", child.remove("menuName"));
                child.put("subMenuId", str(s.getAsJsonObject(), "subMenuId"));
                sub.add(child);
            });
            Map<String, Object> parent = row.apply(m);
            parent.putAll(map("menuId", str(m, "menuId"), "menuIconUrl", c.base + "/files/logo.png", "styleFormat", "Bold", "subMenu", sub));
            out.add(parent);
        }
        return ok(out);
    }

    /** The start screen: access flags and limits, the first drawer entry as landing screen, and dapConfigData. */
    private Object navigation(Call c) {
        Map<String, Object> d = new LinkedHashMap<>();
        defaults.getAsJsonObject("navigation").entrySet().forEach(e -> d.put(e.getKey(), e.getValue().getAsJsonPrimitive().isBoolean()
                ? (Object) e.getValue().getAsBoolean() : e.getValue().getAsJsonPrimitive().isNumber() ? e.getValue().getAsInt() : e.getValue().getAsString()));
        JsonObject landing = seed.getAsJsonArray("menu").get(0).getAsJsonObject();
        String name = strings(iso(c)).getOrDefault(str(landing, "key"), "");
        d.putAll(map("menuName", name, "title", name, "menuType", str(landing, "url"), "template_code", str(landing, "templateCode")));
        for (String k : new String[]{"subMenuName", "subMenuType", "process_id", "category_id", "competency_id", "level_id",
                "type", "notificationId", "viex_url", "app_core_url", "messageToBeShown"}) d.put(k, "");
        d.put("dapConfigData", flags(c.user, c.base, c.s("token")));
        return ok(d);
    }

    // ---- notifications

    private List<JsonObject> notifications() {
        List<JsonObject> out = new ArrayList<>();
        seed.getAsJsonArray("notifications").forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    /** A notification for every user, sent now: listed first, as the server lists one before pushing it. */
    synchronized void addNotification(String id, String subject, String desc) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id); n.addProperty("subject", subject); n.addProperty("desc", desc);
        n.addProperty("type", "page"); n.addProperty("minutesAgo", (System.currentTimeMillis() - loadedAt) / -60000);
        JsonArray all = new JsonArray();
        all.add(n);
        all.addAll(seed.getAsJsonArray("notifications"));
        seed.add("notifications", all);
    }

    /** One page (1-based) of notifications, newest first, with the caller's read state; nextPage 0 = last page. */
    private Object notifications(Call c) {
        List<JsonObject> all = notifications();
        int size = defaults.get("pageSize").getAsInt(), page = Math.max(1, number(c.s("page")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject n : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) {
            Map<String, Object> m = map("notificationId", str(n, "id"), "notificationSubject", str(n, "subject"),
                    "notificationDesc", str(n, "desc"), "notificationDateTime", String.valueOf(loadedAt - n.get("minutesAgo").getAsLong() * 60000),
                    "isRead", c.user.read.contains(str(n, "id")) ? "read" : "unread", "image", c.base + "/files/thumb.png", "subShow", true);
            for (String k : new String[]{"type", "videoId", "menuType", "templateCode", "processId", "categoryId", "appCoreUrl",
                    "menuName", "messageToBeShown", "subMenuName", "subMenuType", "viexUrl"}) m.put(k, str(n, k));
            out.add(m);
        }
        return map("status", "1", "nextPage", page * size < all.size() ? page + 1 : 0, "output", out);
    }

    // ---- calendar and live sessions

    /** A CalenderEventResponse; dates and times are UTC, as the app reads them. */
    private Map<String, Object> event(JsonObject timed, String subject, List<String> attendees, String url) {
        SimpleDateFormat date = utc("yyyy-MM-dd"), time = utc("HH:mm");
        Date start = new Date(start(timed)), end = new Date(end(timed));
        String desc = timed.has("desc") ? str(timed, "desc") : subject;
        return map("subject", subject, "desc", desc, "desc_html", "<p>" + desc + "</p>", "duration", str(timed, "durationMin"),
                "sDate", date.format(start), "startTime", time.format(start), "endDate", date.format(end), "endTime", time.format(end),
                "location", str(timed, "location"), "meeting_mode", timed.has("mode") ? str(timed, "mode") : "online",
                "notify_before_time", timed.has("notifyBefore") ? str(timed, "notifyBefore") : "15", "repeat", "0",
                "sso_authentication_url", url, "attendees", attendees);
    }

    private Object meeting(String id) {
        for (JsonElement e : seed.getAsJsonArray("meetings")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "id").equals(id)) return ok(event(m, str(m, "subject"), list(m, "attendees"), ""));
        }
        return fail("No event found", null);
    }

    private Object viltRegistration(Call c) {
        JsonObject i = find(c.s("videoId"));
        if (i == null || !str(i, "source").equals("VILT")) return fail("Live session not found", "");
        String button = viltButton(i, c.user), id = str(i, "id");
        if (c.s("action_type").equals("vilt_register")) {
            if (button.equals("registration_closed")) return fail("Registration is closed", "");
            c.user.vilt.put(id, "registered");
            return ok("registered");
        }
        if (c.s("action_type").equals("vilt_join")) {
            if (!button.equals("join")) return fail("The session cannot be joined now", "");
            c.user.vilt.put(id, "joined");
            return ok("joined");
        }
        return fail("Unknown action", "");
    }

    // ---- share expertise: chunked upload, then the post that makes it an item

    /** One packet (Base64 in "packet") of upload "uploadId"; packets come in order, 1 to totalNoOfPackets. */
    private Object uploadPacket(Call c) {
        String id = c.s("uploadId");
        int no = number(c.s("packetNo")), total = number(c.s("totalNoOfPackets"));
        Upload up = chunked.get(id);
        if (id.isEmpty() || no < 1 || total < 1 || no > total) return packet("0", "Bad packet numbers", up, c);
        if (up == null && no == 1) chunked.put(id, up = new Upload(c.user, c.s("fileName").isEmpty() ? id + ".mp4" : c.s("fileName"), total));
        if (up == null || up.owner != c.user) return packet("0", "Unknown upload", null, c);
        if (no <= up.received) return packet(up.stored == null ? "2" : "1", "Packet already received", up, c);
        if (no != up.received + 1) return packet("0", "Packet out of order", up, c);
        byte[] bytes = decode(c.s("packet"));
        if (bytes == null) return packet("0", "Packet is not Base64", up, c);
        up.bytes.writeBytes(bytes);
        if (++up.received < up.total) return packet("2", "Packet received", up, c);
        String name = up.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        up.stored = "expertise_" + id.replaceAll("[^A-Za-z0-9_-]", "") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        uploads.put(up.stored, up.bytes.toByteArray());
        return packet("1", "Upload complete", up, c);
    }

    private Map<String, Object> packet(String status, String message, Upload up, Call c) {
        return map("status", status, "message", message, "nextPacket", up == null ? 1 : up.received + 1,
                "uploadedSize", up == null ? 0 : up.bytes.size(), "filePath", up == null || up.stored == null ? "" : c.base + "/uploads/" + up.stored);
    }

    private Object postExpertise(Call c) {
        Upload up = chunked.get(c.s("uploadId"));
        if (up == null || up.owner != c.user || up.stored == null) return fail("Upload not complete", null);
        JsonObject i = new JsonObject();
        i.addProperty("id", "x" + (items.size() + 1));
        i.addProperty("title", c.s("title").isEmpty() ? up.fileName : c.s("title"));
        i.addProperty("source", c.s("type").isEmpty() ? "video" : c.s("type"));
        i.addProperty("file", "/uploads/" + up.stored);
        i.addProperty("owner", c.user.name);
        for (String k : new String[]{"des", "tags", "dur", "tm", "tz", "recordVideoFor", "sscToken", "mapId", "sourceType"}) i.addProperty(k, c.s(k));
        i.addProperty("desc", c.s("des"));
        i.addProperty("keywords", c.s("tags"));
        JsonArray menus = new JsonArray();
        menus.add("EXV");
        i.add("menus", menus);
        items.add(i);
        chunked.remove(c.s("uploadId"));
        return ok(expertise(i, c));
    }

    /** An uploaded item as a ShareExpertiseEntity: the item plus its upload columns. */
    private Map<String, Object> expertise(JsonObject i, Call c) {
        Map<String, Object> m = item(i, c.user, c.base);
        m.putAll(map("type", str(i, "source"), "fileSize", size(str(i, "file")), "uploadedStatus", 1));
        for (String k : new String[]{"tags", "des", "dur", "tm", "tz", "recordVideoFor", "sscToken", "mapId", "sourceType"}) m.put(k, str(i, k));
        return m;
    }

    // ---- small helpers

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static byte[] decode(String base64) {
        try { return Base64.getMimeDecoder().decode(base64); } catch (IllegalArgumentException e) { return null; }
    }

    private static SimpleDateFormat utc(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String display(long ms) { return utc("dd MMM yyyy, HH:mm 'UTC'").format(new Date(ms)); }

    private static int number(String s) {
        try { return (int) Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    private static String lower(String s) { return s.toLowerCase(Locale.ROOT); }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean flag(JsonObject o, String key) { return o.has(key) && o.get(key).getAsBoolean(); }

    static List<String> list(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) o.getAsJsonArray(key).forEach(e -> out.add(e.getAsString()));
        return out;
    }
}
