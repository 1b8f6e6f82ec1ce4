// Stand-in for the app's own backend (Config.domainInterface), which can't be had: the HTTP plumbing, the in-memory
// state seeded from stubs/server/seed.json, the shared helpers, and the plain-HTTP outside hosts the app reaches
// through the JVM proxy settings (WeChat's sns/userinfo, AMap's district and geocode REST).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntBinaryOperator;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

abstract class Core {
    static final String SEED = "stubs/server/seed.json";
    /** Seed keys whose array/object values the beans take as JSON text. */
    static final Set<String> JSON_TEXT = new HashSet<>(Arrays.asList("pictures", "imgUrl", "slideshow", "detailsImgUrl",
            "welfareTag", "homePageImg", "salarySheetJson", "dhlContent", "mqdcContent", "colour", "content", "hotspotContent",
            "coverUrl"));
    static final long DAY = 24 * 3600 * 1000L;

    /** One SMS as the gateway would deliver it. */
    public static final class Sms {
        public final String phone, code;
        public final long time;

        Sms(String phone, String code, long time) {
            this.phone = phone;
            this.code = code;
            this.time = time;
        }

        @Override
        public String toString() {
            return "SMS " + phone + " 验证码 " + code;
        }
    }

    /** Every SMS code made, oldest first. */
    public final List<Sms> outbox = Collections.synchronizedList(new ArrayList<>());
    /** Print each SMS to stdout as it is made (the start command sets it). */
    public volatile boolean printSms;

    interface H {
        Object run(Ctx c) throws Exception;
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One API call: its parameters, the caller (null for a guest), and what the reply adds. */
    static final class Ctx {
        final JsonObject p = new JsonObject();
        JsonObject user;
        String token, msg = "操作成功", newToken, fileName;
        byte[] file;

        String s(String k) {
            return str(p, k);
        }

        String req(String k, String missing) {
            String v = s(k);
            if (v == null || v.trim().isEmpty()) throw fail(missing);
            return v.trim();
        }

        int i(String k, int def) {
            return toInt(s(k), def);
        }

        String uid() {
            return str(user, "userId");
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Map<String, H> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    final SecureRandom random = new SecureRandom();
    HttpServer http;
    ExecutorService pool;
    String base;

    // state, all rebuilt by load()
    Map<String, List<JsonObject>> db;
    JsonObject single;
    Map<String, JsonObject> tokens;
    Map<String, byte[]> files;
    Map<String, String> wxCodes, tickets;
    Set<Sms> spent;
    long seq;

    /** Registers an endpoint; open ones are also served to guests (a bad token is then ignored). */
    void on(String path, boolean isOpen, H h) {
        routes.put(path, h);
        if (isOpen) open.add(path);
    }

    void bind(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** (Re)builds the whole state from the seed file. */
    synchronized void load() {
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed file " + Paths.get(SEED).toAbsolutePath() + " not readable", e);
        }
        JsonObject seed = (JsonObject) prepare(JsonParser.parseString(text), null);
        db = new HashMap<>();
        single = new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement r : e.getValue().getAsJsonArray()) rows.add(r.getAsJsonObject());
                db.put(e.getKey(), rows);
            } else {
                single.add(e.getKey(), e.getValue());
            }
        }
        JsonObject defaults = single.getAsJsonObject("jobDefaults");
        if (defaults != null) {
            for (JsonObject job : t("jobs")) {
                for (Map.Entry<String, JsonElement> d : defaults.entrySet()) {
                    if (!job.has(d.getKey())) job.add(d.getKey(), d.getValue().deepCopy());
                }
            }
        }
        tokens = new HashMap<>();
        files = new HashMap<>();
        wxCodes = new HashMap<>();
        tickets = new HashMap<>();
        spent = new HashSet<>();
        seq = 200000;
        outbox.clear();
    }

    /** Seed pass: "{base}" becomes this server's URL, "now-3d"/"now-2h"/"now-5m"/"now" an epoch-ms time, and
     * array/object values of the JSON_TEXT keys become JSON text. */
    JsonElement prepare(JsonElement e, String key) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), prepare(x.getValue(), x.getKey()));
            return key != null && JSON_TEXT.contains(key) ? new JsonPrimitive(gson.toJson(o)) : o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(prepare(x, null));
            return key != null && JSON_TEXT.contains(key) ? new JsonPrimitive(gson.toJson(a)) : a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            Matcher m = Pattern.compile("now(?:-(\\d+)([dhm]))?").matcher(v);
            if (m.matches()) {
                long unit = m.group(2) == null ? 0 : "d".equals(m.group(2)) ? DAY : "h".equals(m.group(2)) ? 3600000L : 60000L;
                return new JsonPrimitive(now() - (m.group(1) == null ? 0 : Long.parseLong(m.group(1)) * unit));
            }
            return new JsonPrimitive(v.replace("{base}", base));
        }
        return e;
    }

    // ---------------------------------------------------------------- HTTP

    void exchange(HttpExchange ex) {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
            Map<String, String> query = form(uri.getRawQuery());
            if (host.startsWith("api.weixin.qq.com")) {
                String r;
                synchronized (this) {
                    r = wechat(path, query);
                }
                send(ex, "application/json; charset=UTF-8", r.getBytes(StandardCharsets.UTF_8));
            } else if (host.startsWith("restapi.amap.com")) {
                String r;
                synchronized (this) {
                    r = amap(path, query);
                }
                send(ex, "application/json; charset=UTF-8", r.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/") || path.startsWith("static/") || path.startsWith("download/") || path.startsWith("h5/")) {
                raw(ex, path, query);
            } else {
                api(ex, path, query);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, "application/json; charset=UTF-8", gson.toJson(envelope(500, "服务器错误：" + e, null)).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    void api(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        Ctx c = new Ctx();
        query.forEach(c.p::addProperty);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (type.startsWith("multipart/")) {
            multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), c);
        } else if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) c.p.add(e.getKey(), e.getValue());
        } else if (!text.isEmpty()) {
            form(text).forEach(c.p::addProperty);
        }
        c.token = ex.getRequestHeaders().getFirst("token");
        JsonObject reply;
        synchronized (this) {
            reply = call(path, c);
        }
        send(ex, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    JsonObject call(String path, Ctx c) {
        H h = routes.get(path);
        if (h == null) return envelope(404, "接口不存在：" + path, null);
        boolean isOpen = open.contains(path);
        if (c.token != null && !c.token.isEmpty()) {
            JsonObject session = tokens.get(c.token);
            JsonObject u = session == null || l(session, "expires") < now() ? null : find("users", "userId", str(session, "userId"));
            if (u != null && bool(u, "deleted")) {
                if (!isOpen) return envelope(4201, "账号已注销", null);
            } else if (u != null) {
                c.user = u;
            } else if (!isOpen) {
                return envelope(4002, "登录已过期，请重新登录", null);
            }
        }
        if (!isOpen && c.user == null) return envelope(401, "请先登录", null);
        try {
            JsonObject reply = envelope(200, null, h.run(c));
            reply.addProperty("message", c.msg);
            if (c.newToken != null) reply.addProperty("token", c.newToken);
            return reply;
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(500, "服务器错误：" + e, null);
        }
    }

    JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", j(data));
        return o;
    }

    void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    /** Files, generated images, the APK and the H5 pages this server hands out as URLs. */
    void raw(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        byte[] bytes;
        String type;
        synchronized (this) {
            if (path.startsWith("files/")) {
                bytes = files.get(path);
                type = URLConnection.guessContentTypeFromName(path);
            } else if (path.startsWith("static/")) {
                int h = path.hashCode();
                bytes = png(96, 96, (x, y) -> (x < 4 || y < 4 || x > 91 || y > 91) ? 0xFFFFFF : (0x404040 | (h & 0xBFBFBF)));
                type = "image/png";
            } else if (path.startsWith("download/")) {
                bytes = apk();
                type = "application/vnd.android.package-archive";
            } else {
                String html = page(path, q);
                bytes = html == null ? null : html.getBytes(StandardCharsets.UTF_8);
                type = path.endsWith(".pdf") ? "application/pdf" : "text/html; charset=UTF-8";
                if (path.endsWith(".pdf") && bytes != null) bytes = html.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        if (bytes == null) {
            ex.sendResponseHeaders(404, -1);
            return;
        }
        send(ex, type == null ? "application/octet-stream" : type, bytes);
    }

    /** The H5 pages (signing, e-sign authentication, contract PDF); null when unknown. */
    abstract String page(String path, Map<String, String> q);

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static void multipart(byte[] body, String boundary, Ctx c) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd + 4);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                c.file = content;
                c.fileName = file.group(1);
            } else if (name.find()) {
                c.p.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- outside hosts

    /** WeChat's sns/userinfo for an openId this server issued. */
    String wechat(String path, Map<String, String> q) {
        // The real sns/userinfo call requires an access_token and takes an optional lang; this
        // stub reads only openid, so any token, or none, is accepted, and the reply always has the
        // same fixed sex, province, city and country values whatever lang asks for.
        JsonObject w = find("wechat", "openId", q.get("openid"));
        // Every path other than sns/userinfo gets this same 40003 invalid-openid reply, including
        // paths the real api.weixin.qq.com host answers, such as the OAuth access-token exchange.
        if (!"sns/userinfo".equals(path) || w == null) return "{\"errcode\":40003,\"errmsg\":\"invalid openid\"}";
        return gson.toJson(obj("openid", str(w, "openId"), "nickname", str(w, "nickname"), "sex", 0, "province", "", "city", "",
                "country", "CN", "headimgurl", base + "static/wx_" + str(w, "openId") + ".png", "privilege", new JsonArray(),
                "unionid", str(w, "unionId")));
    }

    /** AMap v3/config/district (keywords, subdistrict) and v3/geocode/geo (address) from the seed's districts. */
    String amap(String path, Map<String, String> q) {
        JsonObject root = single.getAsJsonObject("districts");
        // Unlike AMap, which rejects calls without a valid key parameter, this stub never reads
        // key. Keywords match only a district's exact name or adcode, with no partial or fuzzy
        // matching.
        if ("v3/config/district".equals(path)) {
            int depth = toInt(q.get("subdistrict"), 1);
            String kw = q.get("keywords");
            List<JsonObject> found = new ArrayList<>();
            if (kw == null || kw.isEmpty()) found.add(root);
            else walk(root, null, (d, parents) -> {
                if (kw.equals(str(d, "name")) || kw.equals(str(d, "adcode"))) found.add(d);
            });
            JsonArray arr = new JsonArray();
            for (JsonObject d : found) arr.add(prune(d, depth));
            return gson.toJson(obj("status", "1", "info", "OK", "infocode", "10000", "count", String.valueOf(found.size()),
                    "suggestion", obj("keywords", new JsonArray(), "cities", new JsonArray()), "districts", arr));
        }
        if ("v3/geocode/geo".equals(path)) {
            // The city parameter, which narrows a real AMap geocode search, is ignored here.
            // Matching is a plain substring test of seeded district names against the address: a
            // missing address becomes empty, matches nothing and returns count "0" with no
            // geocodes, not an error.
            String address = q.getOrDefault("address", "");
            List<JsonObject> best = new ArrayList<>();
            walk(root, new ArrayList<>(), (d, parents) -> {
                if (!"country".equals(str(d, "level")) && address.contains(str(d, "name")) && parents.size() + 1 > best.size()) {
                    best.clear();
                    best.addAll(parents);
                    best.add(d);
                }
            });
            JsonArray geo = new JsonArray();
            if (!best.isEmpty()) {
                JsonObject d = best.get(best.size() - 1);
                String[] names = new String[4];
                for (JsonObject x : best) {
                    String level = str(x, "level");
                    int i = "province".equals(level) ? 1 : "city".equals(level) ? 2 : 3;
                    names[i] = str(x, "name");
                }
                // This geocode entry has only these keys. AMap's real geocodes also carry fields
                // such as citycode, township, street and number, which the app never gets from
                // this stub.
                geo.add(obj("formatted_address", address, "country", "中国", "province", names[1], "city", names[2] == null ? new JsonArray() : names[2],
                        "district", names[3] == null ? new JsonArray() : names[3], "adcode", str(d, "adcode"), "location", str(d, "center"), "level", str(d, "level")));
            }
            return gson.toJson(obj("status", "1", "info", "OK", "infocode", "10000", "count", String.valueOf(geo.size()), "geocodes", geo));
        }
        // Any other AMap path, including ones the real restapi.amap.com serves, gets this fixed
        // INVALID_REQUEST reply.
        return "{\"status\":\"0\",\"info\":\"INVALID_REQUEST\",\"infocode\":\"20000\"}";
    }

    interface Visit {
        void at(JsonObject d, List<JsonObject> parents);
    }

    /** Visits every district; parents (when not null) holds the path from the province down, excluding d. */
    static void walk(JsonObject d, List<JsonObject> parents, Visit v) {
        v.at(d, parents);
        JsonArray kids = d.getAsJsonArray("districts");
        if (kids == null) return;
        List<JsonObject> path = parents;
        if (parents != null) {
            path = new ArrayList<>(parents);
            if (!"country".equals(str(d, "level"))) path.add(d);
        }
        for (JsonElement k : kids) walk(k.getAsJsonObject(), path, v);
    }

    static JsonObject prune(JsonObject d, int depth) {
        JsonObject o = new JsonObject();
        o.add("citycode", d.has("citycode") ? d.get("citycode") : new JsonArray());
        for (String k : new String[]{"adcode", "name", "center", "level"}) o.add(k, d.get(k));
        JsonArray kids = new JsonArray();
        if (depth > 0 && d.has("districts")) for (JsonElement k : d.getAsJsonArray("districts")) kids.add(prune(k.getAsJsonObject(), depth - 1));
        o.add("districts", kids);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    long now() {
        return System.currentTimeMillis();
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(ms);
    }

    /** Epoch ms from digits or from the date texts the app sends; null when neither. */
    static Long time(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        v = v.trim();
        if (v.matches("\\d+")) return Long.parseLong(v);
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            ParsePosition pos = new ParsePosition(0);
            java.util.Date d = f.parse(v, pos);
            if (d != null && pos.getIndex() == v.length()) return d.getTime();
        }
        return null;
    }

    static int toInt(String v, int def) {
        if (v == null) return def;
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static Integer intOrNull(String v) {
        return v == null || v.trim().isEmpty() ? null : toInt(v, 0);
    }

    static String str(JsonObject o, String k) {
        if (o == null) return null;
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static long l(JsonObject o, String k) {
        Long v = time(str(o, k));
        return v == null ? 0 : v;
    }

    static int i(JsonObject o, String k) {
        return toInt(str(o, k), 0);
    }

    static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(nz(str(o, k)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String k) {
        String v = str(o, k);
        return "true".equals(v) || "1".equals(v);
    }

    static boolean eq(JsonObject o, String k, String v) {
        return v != null && v.equals(str(o, k));
    }

    JsonElement j(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Iterable) {
            JsonArray a = new JsonArray();
            for (Object x : (Iterable<?>) v) a.add(j(x));
            return a;
        }
        if (v instanceof String[]) return j(Arrays.asList((String[]) v));
        throw new IllegalArgumentException(String.valueOf(v));
    }

    /** A JSON object from alternating keys and values. */
    JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], j(kv[i + 1]));
        return o;
    }

    /** Copies the named keys that src has. */
    static JsonObject pick(JsonObject src, JsonObject to, String... keys) {
        for (String k : keys) if (src != null && src.has(k)) to.add(k, src.get(k).deepCopy());
        return to;
    }

    List<JsonObject> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonObject r : t(table)) if (value.equals(str(r, key))) return r;
        return null;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    JsonObject insert(String table, JsonObject row) {
        t(table).add(row);
        return row;
    }

    /** Rows sorted newest first by the given time key (stable for equal times). */
    static List<JsonObject> newest(List<JsonObject> rows, String key) {
        List<JsonObject> r = new ArrayList<>(rows);
        Collections.reverse(r);
        r.sort((a, b) -> Long.compare(l(b, key), l(a, key)));
        return r;
    }

    /** {content, totalSize, totalPages} for the page that pageNum (1-based) and pageSize (default 10) ask for. */
    JsonObject page(Ctx c, List<JsonObject> all) {
        int size = Math.max(1, c.i("pageSize", 10)), num = Math.max(1, c.i("pageNum", 1));
        int from = Math.min(all.size(), (num - 1) * size), to = Math.min(all.size(), from + size);
        return obj("content", all.subList(from, to), "totalSize", all.size(), "totalPages", (all.size() + size - 1) / size);
    }

    // ---------------------------------------------------------------- generated bytes

    /** An RGB PNG, written by hand. */
    static byte[] png(int w, int h, IntBinaryOperator rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                pixels.write(0);
                for (int x = 0; x < w; x++) {
                    int c = rgb.applyAsInt(x, y);
                    pixels.write(c >> 16 & 255);
                    pixels.write(c >> 8 & 255);
                    pixels.write(c & 255);
                }
            }
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
                z.write(pixels.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A QR-style picture (finder squares and modules drawn from a hash of the text): 37 modules of 8 px. */
    static byte[] qr(String text) {
        int n = 29, q = 4, px = 8;
        boolean[][] m = new boolean[n][n];
        try {
            byte[] h = new byte[0];
            int bit = 0;
            for (int y = 0; y < n; y++) {
                for (int x = 0; x < n; x++) {
                    if (bit / 8 >= h.length) {
                        h = MessageDigest.getInstance("SHA-256").digest((text + "#" + bit).getBytes(StandardCharsets.UTF_8));
                        bit = 0;
                    }
                    m[y][x] = (h[bit / 8] >> (bit % 8) & 1) == 1;
                    bit++;
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (int[] corner : new int[][]{{0, 0}, {n - 7, 0}, {0, n - 7}}) {
            for (int y = -1; y < 8; y++) {
                for (int x = -1; x < 8; x++) {
                    int yy = corner[1] + y, xx = corner[0] + x;
                    if (yy < 0 || xx < 0 || yy >= n || xx >= n) continue;
                    boolean ring = x >= 0 && y >= 0 && x < 7 && y < 7 && (x == 0 || y == 0 || x == 6 || y == 6);
                    boolean core = x >= 2 && y >= 2 && x < 5 && y < 5;
                    m[yy][xx] = ring || core;
                }
            }
        }
        int size = (n + 2 * q) * px;
        return png(size, size, (x, y) -> {
            int mx = x / px - q, my = y / px - q;
            return mx >= 0 && my >= 0 && mx < n && my < n && m[my][mx] ? 0x000000 : 0xFFFFFF;
        });
    }

    /** Some APK-shaped bytes (a zip with a manifest entry) for the version download. */
    byte[] apk() {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream z = new ZipOutputStream(out)) {
                ZipEntry manifest = new ZipEntry("AndroidManifest.xml");
                manifest.setTime(0); // the same bytes on every download, as a stored file
                z.putNextEntry(manifest);
                z.write(("<manifest package=\"com.velrodex\" versionName=\"" + str(single.getAsJsonObject("version"), "version") + "\"/>").getBytes(StandardCharsets.UTF_8));
                z.closeEntry();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-page PDF with the given line of (ASCII) text. */
    static String pdf(String line) {
        String content = "BT /F1 18 Tf 72 720 Td (" + line.replaceAll("[^ -~]", "?").replace("(", "[").replace(")", "]") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString();
    }
}
