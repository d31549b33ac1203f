// Replacement for the app's backend server, used for local runs and tests: the HTTP side (API
// dispatch on ?_r=, multipart profile upload, file downloads with Range, SSO / terms / consent pages,
// the web dashboards and their tools, the journey web app, the leaderboard).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ReplacementServer {

    private static final Gson GSON = new Gson();
    private static final Set<String> WEB_TOOLS = Set.of("/player", "/dsr", "/coaching", "/coaching/", "/rewards", "/tools",
            "/learning", "/self_assignment");
    private static final Map<String, String> TYPES = Map.of("pdf", "application/pdf", "mp4", "video/mp4", "mp3", "audio/mpeg",
            "html", "text/html; charset=utf-8", "zip", "application/zip", "png", "image/png", "jpg", "image/jpeg",
            "js", "application/javascript", "css", "text/css", "json", "application/json");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Api api;
    private final Path files;

    private ReplacementServer(int port, Path data) throws IOException {
        api = new Api(data);
        files = data.resolve("files").toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "replacement-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with the data folder of system property server.data (default stubs/server/data). */
    public static ReplacementServer start(int port) {
        Path data = Path.of(System.getProperty("server.data", "stubs/server/data"));
        if (!Files.isRegularFile(data.resolve("seed.json")))
            throw new IllegalStateException("No seed.json in " + data.toAbsolutePath() + " (set -Dserver.data)");
        try {
            return new ReplacementServer(port, data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** The push tokens that the user's devices sent, by device id. */
    public Map<String, String> pushTokens(String userName) { return api.pushTokens(userName); }

    /** Sends a notification to every user: the list holds it first (the push itself is the device's part). */
    public void addNotification(String id, String subject, String desc) { api.addNotification(id, subject, desc); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        ReplacementServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Replacement server on http://127.0.0.1:" + s.port() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            route(ex);
        }
    }

    private void route(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            if (path.startsWith("/files/")) file(ex, path.substring(7));
            else if (path.startsWith("/uploads/")) upload(ex, path.substring(9));
            else if (path.equals("/user_profile_update")) multipartProfile(ex, base);
            else if (path.equals("/sso") || path.equals("/sso/done")) sso(ex, path);
            else if (path.equals("/terms") || path.equals("/consent")) agreement(ex, path.substring(1));
            else if (path.equals("/app-terms-cond-rec-video")) agreement(ex, "consent");
            else if (path.equals("/app_dashboard") || path.equals("/explore")) dashboard(ex, path);
            else if (WEB_TOOLS.contains(path)) tool(ex, path);
            else if (path.equals("/journey/") || path.equals("/journey/content") || path.equals("/persionalised_plan_task")) journey(ex, path);
            else if (path.equals("/leaderboard")) leaderboard(ex);
            else if (path.equals("/")) api(ex, base);
            else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } catch (Api.NotFound e) {
            json(ex, 404, Api.fail(e.getMessage(), null));
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, 500, Api.envelope("0", "Server error: " + e, null));
        }
    }

    // ---- API

    private void api(HttpExchange ex, String base) throws IOException {
        String route = query(ex).getOrDefault("_r", "");
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        JsonObject body;
        try {
            JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
            if (!parsed.isJsonObject()) throw new IllegalArgumentException("not an object");
            body = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            json(ex, 400, Api.fail("The body must be a JSON object", null));
            return;
        }
        json(ex, 200, api.handle(route, body, ex.getRequestHeaders().getFirst("token"), base));
    }

    private void multipartProfile(HttpExchange ex, String base) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (!type.contains("boundary=")) {
            json(ex, 400, Api.fail("Expected multipart/form-data", null));
            return;
        }
        Map<String, byte[]> parts = multipart(ex.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        String token = text(parts.get("token"));
        json(ex, 200, api.profileUpload(api.userForToken(token), token, parts.get(""), text(parts.get("profile_bg_color")), base));
    }

    /** The parts of a multipart body by name; the first part that carries a file is also kept under "". */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary.trim()))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find() || name.start() > split || !part.endsWith("\r\n")) continue;
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            parts.put(name.group(1), content);
            if (part.substring(0, split).contains("filename=")) parts.putIfAbsent("", content);
        }
        return parts;
    }

    private static String text(byte[] b) { return b == null ? "" : new String(b, StandardCharsets.UTF_8).trim(); }

    // ---- files with Range

    private void file(HttpExchange ex, String rel) throws IOException {
        Path p = files.resolve(rel).normalize();
        if (!p.startsWith(files) || !Files.isRegularFile(p)) send(ex, 404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
        else ranged(ex, Files.readAllBytes(p), rel);
    }

    private void upload(HttpExchange ex, String name) throws IOException {
        byte[] bytes = api.uploads.get(name);
        if (bytes == null) send(ex, 404, "text/plain", "No such upload".getBytes(StandardCharsets.UTF_8));
        else ranged(ex, bytes, name);
    }

    /** Sends the bytes whole (200) or the part asked for by a single "Range: bytes=a-b" (206), or 416. */
    static void ranged(HttpExchange ex, byte[] bytes, String name) throws IOException {
        String type = TYPES.getOrDefault(name.substring(name.lastIndexOf('.') + 1).toLowerCase(), "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        int len = bytes.length;
        if (range == null || !range.startsWith("bytes=") || range.contains(",")) {
            send(ex, 200, type, bytes);
            return;
        }
        String[] p = range.substring(6).trim().split("-", 2);
        long start, end;
        try {
            if (p[0].isEmpty()) {
                start = Math.max(0, len - Long.parseLong(p[1]));
                end = len - 1;
            } else {
                start = Long.parseLong(p[0]);
                end = p.length < 2 || p[1].isEmpty() ? len - 1 : Math.min(Long.parseLong(p[1]), len - 1);
            }
        } catch (NumberFormatException e) {
            send(ex, 200, type, bytes);
            return;
        }
        if (start >= len || start > end) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
            send(ex, 416, type, new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        send(ex, 206, type, Arrays.copyOfRange(bytes, (int) start, (int) end + 1));
    }

    // ---- pages: single sign-on, terms and consent

    private void sso(HttpExchange ex, String path) throws IOException {
        if (path.equals("/sso/done")) {
            String state = query(ex).getOrDefault("session_state", "");
            String user = api.ssoUser(state);
            Map<String, Object> answer = user == null ? Api.fail("Unknown session", null)
                    : Map.of("status", "1", "data", Map.of("username", user, "session_state", state));
            html(ex, 200, "<!DOCTYPE html><html><body>" + GSON.toJson(answer) + "</body></html>");
            return;
        }
        String error = "";
        if (ex.getRequestMethod().equals("POST")) {
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String state = api.ssoSignIn(form.getOrDefault("username", ""), form.getOrDefault("password", ""));
            if (state != null) {
                ex.getResponseHeaders().set("Location", "/sso/done?session_state=" + state);
                send(ex, 302, "text/plain", new byte[0]);
                return;
            }
            error = "<p style=\"color:#b00\">" + escape(api.text(null, "sso_wrong")) + "</p>";
        }
        html(ex, 200, page(api.text(null, "sso_title"), error + "<form method=\"post\" action=\"/sso\">"
                + "<p><input name=\"username\" placeholder=\"User name\" autocomplete=\"username\"></p>"
                + "<p><input name=\"password\" type=\"password\" placeholder=\"Password\"></p>"
                + "<p><button type=\"submit\">Sign in</button></p></form>"));
    }

    /** GET shows the terms (or consent) text with an Accept button; POST records the acceptance. */
    private void agreement(HttpExchange ex, String what) throws IOException {
        boolean post = ex.getRequestMethod().equals("POST");
        String token = post ? form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getOrDefault("token", "")
                : query(ex).getOrDefault("token", query(ex).getOrDefault("mToken", ""));
        Api.User u = api.userForToken(token);
        if (u == null) {
            html(ex, 403, page("Session expired", "<p>Please log in again.</p>"));
            return;
        }
        String title = api.text(u, what.equals("terms") ? "terms_title" : "menu_share");
        if (post) {
            api.accept(u, what);
            String handler = what.equals("terms") ? "<script>if (window.termsCondFormSubmittedHandler) "
                    + "termsCondFormSubmittedHandler.postMessage('termsCondFormSubmitted');</script>" : "";
            html(ex, 200, page(title, "<p>&#10004;</p>" + handler));
            return;
        }
        html(ex, 200, page(title, "<p>" + escape(api.text(u, what.equals("terms") ? "terms_text" : "consent_text")) + "</p>"
                + "<form method=\"post\" action=\"/" + what + "\"><input type=\"hidden\" name=\"token\" value=\"" + escape(token) + "\">"
                + "<button type=\"submit\">" + escape(api.text(u, "accept")) + "</button></form>"));
    }

    // ---- pages: the web dashboards and the web tools they link to

    /** The home and explore dashboards: the user's tiles as links; the session comes as mToken. */
    private void dashboard(HttpExchange ex, String path) throws IOException {
        Api.User u = api.userForToken(query(ex).getOrDefault("mToken", ""));
        if (u == null) {
            html(ex, 403, page("Session expired", "<p>Please log in again.</p>"));
            return;
        }
        StringBuilder tiles = new StringBuilder("<ul>");
        for (String[] tile : api.dashboard(u))
            tiles.append("<li><a href=\"").append(escape(tile[1])).append("\">").append(escape(tile[0])).append("</a></li>");
        html(ex, 200, page(path.equals("/explore") ? "Explore" : api.text(u, "menu_home"), tiles.append("</ul>").toString()));
    }

    /**
     * A web tool (player, rewards, tools, learning, daily plan, coaching, assignments) built for the
     * signed-in user, whose session comes as mToken (as token on a shared resource's link).
     */
    private void tool(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = query(ex);
        Api.User u = api.userForToken(q.getOrDefault("mToken", q.getOrDefault("token", "")));
        if (u == null) {
            html(ex, 403, page("Session expired", "<p>Please log in again.</p>"));
            return;
        }
        String name = path.replace("/", "");
        StringBuilder lines = new StringBuilder("<ul>");
        for (String[] line : api.tool(u, name, q)) {
            String label = escape(line[0]), target = escape(line[1]);
            lines.append("<li>").append(line[2].equals("calendar") ? "<button onclick=\"meetingIcsHandler.postMessage(location.href)\">" + label + "</button>"
                    : !line[2].isEmpty() ? "<" + line[2] + " controls src=\"" + target + "\"></" + line[2] + "><br>" + label
                    : target.isEmpty() ? label : "<a href=\"" + target + "\">" + label + "</a>").append("</li>");
        }
        html(ex, 200, page(q.getOrDefault("title", api.webText(name)), lines.append("</ul>").toString()));
    }

    /**
     * The journey web app: its steps as links for the user of mToken; a step's link, or a plan task's
     * (carrying the session as token), leads to the content's file.
     */
    private void journey(HttpExchange ex, String path) throws IOException {
        Map<String, String> q = query(ex);
        Api.User u = api.userForToken(q.getOrDefault("mToken", q.getOrDefault("token", "")));
        if (u == null) {
            html(ex, 403, page("Session expired", "<p>Please log in again.</p>"));
            return;
        }
        if (path.equals("/journey/")) {
            StringBuilder steps = new StringBuilder("<ol>");
            for (String[] step : api.journey(u))
                steps.append("<li><a href=\"").append(escape(step[1])).append("\">").append(escape(step[0])).append("</a></li>");
            html(ex, 200, page("Journey", steps.append("</ol>").toString()));
            return;
        }
        String id = q.getOrDefault("v", "");
        if ("mashup-videos".equals(q.get("type"))) {
            try {
                id = new String(Base64.getDecoder().decode(id), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                id = "";
            }
        }
        String media = api.mediaLink(id);
        if (media.isEmpty()) {
            html(ex, 404, page("Not found", "<p>No such content.</p>"));
            return;
        }
        ex.getResponseHeaders().set("Location", media);
        send(ex, 302, "text/plain", new byte[0]);
    }

    /** The leaderboard for the signed-in user (mToken or token): the users ranked by metcoins, the user's own row in bold. */
    private void leaderboard(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        Api.User u = api.userForToken(q.getOrDefault("mToken", q.getOrDefault("token", "")));
        if (u == null) {
            html(ex, 403, page("Session expired", "<p>Please log in again.</p>"));
            return;
        }
        StringBuilder rows = new StringBuilder("<ol>");
        for (String[] row : api.leaderboard(u))
            rows.append(row[2].isEmpty() ? "<li>" : "<li><b>").append(escape(row[0])).append(": ").append(row[1])
                    .append(row[2].isEmpty() ? "</li>" : "</b></li>");
        html(ex, 200, page("Leaderboard", rows.append("</ol>").toString()));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + escape(title) + "</title></head><body style=\"font-family:sans-serif;margin:24px\"><h2>" + escape(title) + "</h2>"
                + body + "</body></html>";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- plumbing

    private static Map<String, String> query(HttpExchange ex) {
        String q = ex.getRequestURI().getRawQuery();
        return form(q == null ? "" : q);
    }

    private static Map<String, String> form(String s) {
        Map<String, String> out = new HashMap<>();
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void json(HttpExchange ex, int code, Object answer) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void html(HttpExchange ex, int code, String page) throws IOException {
        send(ex, code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }
}
