// Stand-in for the app's cloud API server (not available): a small HTTP server on 127.0.0.1 at a
// port chosen at start, holding users, sessions, templates, folders, logos, Excel files, fonts,
// posters and machine series in memory (seeded from seed.json beside this file) and answering each
// "method" the app posts with the reply shape the app's beans parse. Sign-in is a plain stand-in.
package com.telrovex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class ApiServer {
    public static final String BASE_PROPERTY = "api.base";
    private static final String DEFAULT_FOLDER = "0";
    private static ApiServer instance;

    private final HttpServer http;
    private final String baseUrl;
    private final JSONObject seed;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<JSONObject> users = new ArrayList<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> checkedMobiles = new HashSet<>();
    private final List<JSONObject> templates = new ArrayList<>();
    private final List<JSONObject> folders = new ArrayList<>();
    private final List<JSONObject> logos = new ArrayList<>();
    private final List<JSONObject> excels = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<JSONObject> userActions = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private volatile boolean offline;

    /**
     * Starts the server once (later calls return the same one), sets the "api.base" system
     * property ApiClient reads, and returns the base URL.
     */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new ApiServer(System.getProperty("api.seed", "stubs/com/telrovex/stub/server/seed.json"));
            } catch (IOException e) {
                throw new IllegalStateException("API stand-in did not start", e);
            }
        }
        System.setProperty(BASE_PROPERTY, instance.baseUrl);
        return instance.baseUrl;
    }

    public static synchronized ApiServer get() {
        return instance;
    }

    /**
     * All state lives in memory and is loaded fresh from the seed file at each start, so users,
     * sessions and uploads are lost when the process ends, unlike a cloud service, which keeps
     * them.
     */
    private ApiServer(String seedPath) throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(new File(seedPath).toPath()), StandardCharsets.UTF_8));
        for (Map.Entry<String, Object> e : seed.getJSONObject("files").entrySet()) {
            files.put(e.getKey(), Base64.getDecoder().decode((String) e.getValue()));
        }
        for (Object t : seed.getJSONArray("templates")) templates.add((JSONObject) t);
        for (Object l : seed.getJSONArray("logos")) logos.add((JSONObject) l);
        // Port 0 lets the system pick a free port, and the loopback address keeps the server
        // reachable only from this machine; baseUrl records the port that was chosen.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    // ---- state read by tests and the start runner ----

    public synchronized String codeFor(String mobile) {
        return codes.get(mobile);
    }

    public synchronized JSONObject user(String mobile) {
        return find(users, u -> mobile.equals(u.getString("user_name")));
    }

    public synchronized JSONObject userOfSession(String session) {
        String id = sessions.get(session);
        return id == null ? null : find(users, u -> id.equals(u.getString("user_id")));
    }

    public synchronized List<JSONObject> templatesOf(String userId) {
        return filter(templates, t -> userId.equals(t.getString("user_id")));
    }

    public synchronized List<JSONObject> logosOf(String userId) {
        return filter(logos, l -> userId.equals(l.getString("user_id")));
    }

    public synchronized List<JSONObject> excelsOf(String userId) {
        return filter(excels, x -> userId.equals(x.getString("user_id")));
    }

    public synchronized List<JSONObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<JSONObject> userActions() {
        return new ArrayList<>(userActions);
    }

    public byte[] file(String path) {
        return files.get(path);
    }

    /**
     * While offline the server drops each connection unanswered, as a lost network would.
     */
    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Publishes a new app version (fields as app.v answers them) with its installation package,
     * served at the version's installationPackageName.
     */
    public synchronized void publishApp(JSONObject version, byte[] apk) {
        seed.getJSONArray("appVersions").add(version);
        files.put(version.getString("installationPackageName"), apk);
    }

    /**
     * Publishes a printer firmware (fields as amm.v answers them) with its file, served at the
     * firmware's installationPackageName.
     */
    public synchronized void publishFirmware(JSONObject firmware, byte[] file) {
        seed.getJSONArray("firmware").add(firmware);
        files.put(firmware.getString("installationPackageName"), file);
    }

    /**
     * Drops every session, as a sign-in elsewhere would; the next call with an old one gets -6.
     */
    public synchronized void endSessions() {
        sessions.clear();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        if (offline) {
            ex.close();
            return;
        }
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if ("GET".equals(ex.getRequestMethod()) && !"/".equals(path)) {
                serveFile(ex, path.substring(1));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            Map<String, byte[]> parts = new HashMap<>();
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, parts);
            } else if (type.startsWith("application/json")) {
                JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                for (String k : json.keySet()) params.put(k, json.getString(k));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            JSONObject reply;
            synchronized (this) {
                reply = "/".equals(path) ? call(params) : upload(path, params, parts);
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The font file in fontDir that a dfonts/... address serves. */
    private File fontFile(String url) {
        return new File(seed.getString("fontDir"), url.substring(7));
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = files.get(name);
        String page = seed.getJSONObject("pages").getString(name);
        if (data == null && page != null) {
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (data == null && name.startsWith("dfonts/")) {
            File font = fontFile(name);
            if (font.isFile()) data = Files.readAllBytes(font.toPath());
        }
        if (data == null && name.startsWith("files/font/")) {
            // A font's front and after pictures are drawn from the font file served for it (dfonts/...).
            JSONObject f = find(seed.getJSONArray("fonts"), x -> name.equals(x.getString("front_picture_url"))
                    || name.equals(x.getString("after_picture_url")));
            if (f != null) {
                data = FontPicture.draw(fontFile(f.getString("fontface_url")), f.getString("fontface_name"),
                        name.equals(f.getString("after_picture_url")));
                files.put(name, data);
            }
        }
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, type != null ? type : "application/octet-stream", data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    // ---- file uploads ----

    private JSONObject upload(String path, Map<String, String> params, Map<String, byte[]> parts) {
        byte[] data = parts.get("file");
        String name = params.getOrDefault("file.name", "file");
        if (data == null) return error("-1", "illegal parameter");
        switch (path) {
            case "/fileupload":
            case "/fileuploadnochange": {
                // /fileupload stores under a new name, /fileuploadnochange keeps the name given.
                String id = String.valueOf(nextId++);
                String stored = "files/upload/" + id + "/" + ("/fileupload".equals(path) ? id + extension(name) : name);
                files.put(stored, data);
                return ok(new JSONObject(map("file_id", id, "file_url", stored)), 0);
            }
            case "/excel": {
                List<List<String>> rows = ExcelRows.read(name, data);
                if (rows == null) return error("-1", "not an Excel file");
                JSONObject user = find(users, u -> u.getString("user_id").equals(params.get("userId")));
                if (user != null) {
                    // A signed-in user's upload is kept, so excel.get lists it.
                    String url = "files/excel/" + nextId + "/" + name;
                    files.put(url, data);
                    excels.add(new JSONObject(map("excel_id", nextId++, "excel_name", name, "excel_url", url,
                            "user_id", user.getString("user_id"), "rows", rows)));
                }
                return ok(rows, rows.size());
            }
            default:
                return error("-1", "unknown path " + path);
        }
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    // ---- API methods ----

    private JSONObject call(Map<String, String> p) {
        String method = String.valueOf(p.get("method"));
        String session = p.get("session");
        JSONObject user = session == null ? null : userOfSession(session);
        if (session != null && !session.isEmpty() && user == null) {
            return error("-6", "please login again");
        }
        switch (method) {
            case "machine.get":
                return ok(seed.getJSONArray("machineSeries"), seed.getJSONArray("machineSeries").size());
            case "code.send":
                return sendCode(p);
            case "user.register":
                return register(p);
            case "user.login":
                return login(p);
            case "WeChat.login":
                return weChatLogin(p);
            case "mobile.check": {
                if (!codeMatches(p.get("mobile"), p.get("verification_code"))) return error("-13", "verification code error");
                checkedMobiles.add(p.get("mobile"));
                return ok(null, 0);
            }
            case "password.find": {
                JSONObject u = user(String.valueOf(p.get("mobile")));
                if (u == null) return error("-404", "this number is not registered");
                if (!checkedMobiles.remove(p.get("mobile"))) return error("-13", "verification code error");
                if (!String.valueOf(p.get("new_password1")).equals(p.get("new_password2"))) return error("-19", "two passwords are different");
                u.put("password", p.get("new_password1"));
                u.put("is_password", 1);
                return ok(null, 0);
            }
            case "app.v":
                return ok(last(seed.getJSONArray("appVersions"), v -> true), 0);
            case "amm.v":
                return ok(last(seed.getJSONArray("firmware"), v -> v.getString("machineId").equals(p.get("machineType"))), 0);
            case "template.classification.get": {
                String type = p.get("classification_type_id");
                return list(filter(seed.getJSONArray("templateClassifications"),
                        c -> empty(type) || type.equals(c.getString("classification_type_id"))), p);
            }
            case "logo.classification.get":
                return list(filter(seed.getJSONArray("logoClassifications"), c -> true), p);
            case "frame.classificationAndFrame.get":
                return list(filter(seed.getJSONArray("frames"), c -> true), p);
            case "material.classificationAndMaterial.get":
                return list(filter(seed.getJSONArray("materials"), c -> true), p);
            case "symbol.classificationAndSymbol.get":
                return list(filter(seed.getJSONArray("symbols"), c -> true), p);
            case "tubeTemplate.TubeConsumablesSpec.get":
                return list(filter(seed.getJSONArray("consumables"),
                        c -> empty(p.get("machineId")) || p.get("machineId").equals(c.getString("machineId"))), p);
            case "poster.get":
                return list(filter(seed.getJSONArray("posters"),
                        c -> !c.containsKey("series") || c.getString("series").equals(p.get("series"))), p);
            case "video.get":
                return list(filter(seed.getJSONArray("videos"), v -> v.getString("v_type").equals(p.get("v_type"))
                        && (empty(v.getString("machine_id")) || v.getString("machine_id").equals(p.get("machine_id")))), p);
            case "fontface.get":
                return list(filter(seed.getJSONArray("fonts"), f -> empty(p.get("languageCode"))
                        || f.getString("languageCode").equals(p.get("languageCode"))), p);
            case "font.name.get": {
                List<String> names = Arrays.asList(String.valueOf(p.get("tNames")).split(","));
                return list(filter(seed.getJSONArray("fonts"), f -> names.contains(f.getString("fontface_name"))), p);
            }
            case "template.hot.get":
                return list(filter(templates, t -> t.getIntValue("hot") == 1), p);
            case "template.get":
            case "templateTube.get":
                return getTemplates(p, user);
            case "logo.get":
                return list(filter(logos, l -> "0".equals(p.get("is_public"))
                        ? user != null && user.getString("user_id").equals(l.getString("user_id"))
                        : "1".equals(l.getString("is_public")) && (empty(p.get("classification_id"))
                        || p.get("classification_id").equals(l.getString("classification_id")))), p);
            case "feedback.upload":
                feedback.add(new JSONObject(new HashMap<>(p)));
                return ok(null, 0);
            case "useraction.upload":
                userActions.add(new JSONObject(new HashMap<>(p)));
                return ok(null, 0);
            default:
                break;
        }
        // Everything below belongs to a signed-in user.
        if (user == null) return error("-6", "please login again");
        String userId = user.getString("user_id");
        switch (method) {
            case "user.info.get":
                return ok(loginData(user, session), 0);
            case "feedback.get": {
                // The user's feedback in the fields of the app's ProblemBean, with any answer put on it.
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject f : filter(feedback, f -> user == userOfSession(f.getString("session")))) {
                    JSONObject item = new JSONObject(map("feedback_title", f.get("feedback_title"),
                            "feedback_content", f.get("feedback_content"), "feedback_url", f.get("feedback_img")));
                    for (String k : new String[]{"answer_content", "answer_time", "answer_url"}) {
                        if (f.containsKey(k)) item.put(k, f.get(k));
                    }
                    mine.add(item);
                }
                return list(mine, p);
            }
            case "user.info.update":
                if (p.containsKey("nick_name")) user.put("nick_name", p.get("nick_name"));
                if (p.containsKey("head_img_url")) user.put("head_img_url", p.get("head_img_url"));
                return ok(null, 0);
            case "password.set":
                if (!String.valueOf(p.get("new_password1")).equals(p.get("new_password2"))) return error("-19", "two passwords are different");
                user.put("password", p.get("new_password1"));
                user.put("is_password", 1);
                return ok(null, 0);
            case "password.reset":
                if (!user.getString("password").equals(p.get("password"))) return error("-18", "wrong password");
                if (!String.valueOf(p.get("new_password1")).equals(p.get("new_password2"))) return error("-19", "two passwords are different");
                if (user.getString("password").equals(p.get("new_password1"))) return error("-21", "old and new passwords are the same");
                user.put("password", p.get("new_password1"));
                return ok(null, 0);
            case "mobile.new": {
                if (!codeMatches(p.get("mobile"), p.get("verification_code"))) return error("-13", "verification code error");
                if (user(String.valueOf(p.get("mobile"))) != null) return error("-405", "the phone number is already registered");
                user.put("user_name", p.get("mobile"));
                return ok(null, 0);
            }
            case "account.logout": {
                String mobile = String.valueOf(p.get("mobile"));
                mobile = mobile.substring(mobile.indexOf('-') + 1);
                if (!mobile.equals(user.getString("user_name"))) return error("-406", "the phone number is wrong");
                if (!codeMatches(mobile, p.get("code"))) return error("-13", "verification code error");
                users.remove(user);
                sessions.values().removeIf(userId::equals);
                return ok(null, 0);
            }
            case "templateTube.upload":
                return saveTemplate(p, userId);
            case "template.rename": {
                JSONObject t = ownTemplate(p.get("template_id"), userId);
                if (t == null) return error("-1", "illegal parameter");
                t.put("template_name", p.get("template_name"));
                return ok(null, 0);
            }
            case "template.deleteIds": {
                List<String> ids = Arrays.asList(String.valueOf(p.get("template_ids")).split(","));
                templates.removeIf(t -> userId.equals(t.getString("user_id")) && ids.contains(t.getString("template_id")));
                return ok(null, 0);
            }
            case "templateFolder.list":
                return list(filter(folders, f -> userId.equals(f.getString("userId"))
                        && (empty(p.get("seriesId")) || p.get("seriesId").equals(f.getString("seriesId")))), p);
            case "templateFolder.limit":
                return ok(seed.getIntValue("folderLimit"), 0);
            case "templateFolder.upload": {
                if (filter(folders, f -> userId.equals(f.getString("userId"))).size() >= seed.getIntValue("folderLimit")) {
                    return error("-14", "folder limit reached");
                }
                JSONObject f = new JSONObject(map("id", String.valueOf(nextId++), "folderName", p.get("folderName"),
                        "userId", userId, "seriesId", p.get("seriesId")));
                folders.add(f);
                return ok(f.getString("id"), 0);
            }
            case "templateFolder.update": {
                JSONObject f = find(folders, x -> userId.equals(x.getString("userId")) && x.getString("id").equals(p.get("id")));
                if (f == null) return error("-1", "illegal parameter");
                f.put("folderName", p.get("folderName"));
                return ok(null, 0);
            }
            case "templateFolder.delete": {
                String id = p.get("id");
                if (!folders.removeIf(f -> userId.equals(f.getString("userId")) && f.getString("id").equals(id))) {
                    return error("-1", "illegal parameter");
                }
                templates.removeIf(t -> userId.equals(t.getString("user_id")) && id.equals(t.getString("folderId")));
                return ok(null, 0);
            }
            case "templateFolder.move": {
                List<String> ids = Arrays.asList(String.valueOf(p.get("templateIds")).split(","));
                for (JSONObject t : templatesOf(userId)) if (ids.contains(t.getString("template_id"))) t.put("folderId", p.get("folderId"));
                return ok(null, 0);
            }
            case "excel.get": {
                String excelId = String.valueOf(p.get("excelId"));
                JSONObject excel = find(excels, x -> userId.equals(x.getString("user_id")) && excelId.equals(x.getString("excel_id")));
                if ("2".equals(p.get("type"))) {
                    List<JSONObject> mine = new ArrayList<>();
                    for (JSONObject x : filter(excels, x -> userId.equals(x.getString("user_id")))) {
                        mine.add(new JSONObject(map("excel_id", x.get("excel_id"), "excel_name", x.get("excel_name"), "excel_url", x.get("excel_url"))));
                    }
                    return ok(mine, mine.size());
                }
                if (excel == null) return error("-1", "illegal parameter");
                if ("1".equals(p.get("type"))) {
                    excels.remove(excel);
                    return ok(null, 0);
                }
                return ok(excel.get("rows"), excel.getJSONArray("rows").size());
            }
            case "logo.upload": {
                JSONObject l = new JSONObject(map("logo_id", String.valueOf(nextId++), "logo_name", p.get("logo_name"),
                        "logo_image", p.get("logo_image"), "classification_id", "", "is_public", "0", "user_id", userId));
                logos.add(l);
                return ok(l, 0);
            }
            case "logo.delete":
                if (!logos.removeIf(l -> userId.equals(l.getString("user_id")) && l.getString("logo_id").equals(p.get("logo_id")))) {
                    return error("-9", "image does not exist");
                }
                return ok(null, 0);
            default:
                return error("-1", "unknown method " + method);
        }
    }

    private JSONObject sendCode(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (empty(mobile)) return error("-403", "the phone number or code is empty");
        boolean registered = user(mobile) != null;
        String type = String.valueOf(p.get("type"));
        // type 2: register; 3: forgotten password.
        if ("2".equals(type) && registered) return error("-405", "the phone number is already registered");
        if ("3".equals(type) && !registered) return error("-404", "this number is not registered");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        // The code is printed to standard output instead of reaching the phone by text message, so
        // a test reads it from there or through codeFor.
        System.out.println("[api stand-in] verification code for " + mobile + ": " + code);
        return ok(null, 0);
    }

    private boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(codes.get(mobile));
    }

    private JSONObject register(Map<String, String> p) {
        String mobile = p.get("mobile");
        if (empty(mobile) || empty(p.get("password"))) return error("-403", "the phone number or code is empty");
        if (!codeMatches(mobile, p.get("verification_code"))) return error("-13", "verification code error");
        if (user(mobile) != null) return error("-405", "the phone number is already registered");
        codes.remove(mobile);
        JSONObject user = newUser(mobile, p.get("regions"));
        user.put("password", p.get("password"));
        user.put("is_password", 1);
        return ok(loginData(user, newSession(user)), 0);
    }

    private JSONObject login(Map<String, String> p) {
        JSONObject user = user(String.valueOf(p.get("mobile")));
        if (user == null) return error("-15", "username does not exist");
        if (!user.getString("password").equals(p.get("password"))) return error("-18", "wrong password");
        return ok(loginData(user, newSession(user)), 0);
    }

    private JSONObject weChatLogin(Map<String, String> p) {
        String mobile = p.get("userName");
        if (!codeMatches(mobile, p.get("verifyCode"))) return error("-13", "verification code error");
        codes.remove(mobile);
        JSONObject user = user(mobile);
        if (user == null) {
            user = newUser(mobile, p.get("regions"));
            user.put("nick_name", p.get("nickname"));
            user.put("head_img_url", p.get("headimgurl"));
        }
        user.put("openid", p.get("openid"));
        return ok(loginData(user, newSession(user)), 0);
    }

    private JSONObject newUser(String mobile, String regions) {
        JSONObject user = new JSONObject(map("user_id", String.valueOf(nextId++), "user_name", mobile, "regions", regions,
                "password", "", "nick_name", "", "head_img_url", "", "is_password", 0));
        users.add(user);
        return user;
    }

    private String newSession(JSONObject user) {
        String session = UUID.randomUUID().toString().replace("-", "");
        sessions.put(session, user.getString("user_id"));
        return session;
    }

    private static JSONObject loginData(JSONObject user, String session) {
        return new JSONObject(map("session", session, "user_id", user.get("user_id"), "user_name", user.get("user_name"),
                "nick_name", user.get("nick_name"), "head_img_url", user.get("head_img_url"), "is_password", user.get("is_password")));
    }

    private JSONObject getTemplates(Map<String, String> p, JSONObject user) {
        String userId = user == null ? null : user.getString("user_id");
        Predicate<JSONObject> visible = t -> "1".equals(t.getString("is_public"))
                || userId != null && userId.equals(t.getString("user_id"));
        if (!empty(p.get("template_id"))) {
            return list(filter(templates, t -> visible.test(t) && p.get("template_id").equals(t.getString("template_id"))), p);
        }
        for (String key : new String[]{"tTemplateIdentification", "consumableIdentification"}) {
            if (!empty(p.get(key))) return list(filter(templates, t -> visible.test(t) && p.get(key).equals(t.getString(key))), p);
        }
        boolean own = "0".equals(p.get("is_public"));
        if (own && userId == null) return error("-6", "please login again");
        String series = !empty(p.get("series")) ? p.get("series") : p.get("seriesId");
        String cls = p.get("classification_id");
        String name = p.get("template_name");
        return list(filter(templates, t -> (own ? userId.equals(t.getString("user_id")) : "1".equals(t.getString("is_public")))
                && (empty(series) || empty(t.getString("series")) || series.equals(t.getString("series")))
                && (empty(cls) || cls.equals(t.getString("classification_id")) || isChildClass(cls, t.getString("classification_id")))
                && (empty(name) || String.valueOf(t.getString("template_name")).contains(name))
                && (empty(p.get("t_width")) || same(p.get("t_width"), t.getString("width")))
                && (empty(p.get("t_height")) || same(p.get("t_height"), t.getString("height")))
                && (!own || !p.containsKey("folderId") || folderOf(p.get("folderId")).equals(folderOf(t.getString("folderId"))))), p);
    }

    /**
     * Templates outside the user's folders sit in the default folder "0".
     */
    private static String folderOf(String folderId) {
        return empty(folderId) ? DEFAULT_FOLDER : folderId;
    }

    private boolean isChildClass(String parent, String child) {
        return isChildClass(seed.getJSONArray("templateClassifications"), parent, child, false);
    }

    /** Whether child lies at any depth below parent among these classifications. */
    private static boolean isChildClass(JSONArray classes, String parent, String child, boolean below) {
        if (classes == null) return false;
        for (Object c : classes) {
            JSONObject cls = (JSONObject) c;
            if (below && child.equals(cls.getString("classification_id"))) return true;
            if (isChildClass(cls.getJSONArray("children"), parent, child, below || parent.equals(cls.getString("classification_id")))) return true;
        }
        return false;
    }

    private static boolean same(String a, String b) {
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Saves an uploaded template; one carrying the template_id of the user's own template replaces
     * it, any other becomes a new template of the user.
     */
    private JSONObject saveTemplate(Map<String, String> p, String userId) {
        JSONObject t = ownTemplate(p.get("template_id"), userId);
        if (t == null) {
            t = new JSONObject();
            t.put("template_id", String.valueOf(nextId++));
            templates.add(t);
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!"method".equals(e.getKey()) && !"session".equals(e.getKey()) && !"template_id".equals(e.getKey())) {
                // the model list comes as a JSON array text (the industry editor sends its first
                // model alone) and is listed back as an array
                t.put(e.getKey(), "arrayModel".equals(e.getKey()) ? JSON.parseArray(e.getValue().startsWith("[") ? e.getValue() : "[" + e.getValue() + "]") : e.getValue());
            }
        }
        t.put("user_id", userId);
        t.put("is_public", "0");
        t.put("folderId", folderOf(t.getString("folderId")));
        // the tube editor reads the saved template's id from the reply's data object
        return ok(new JSONObject(map("template_id", t.getString("template_id"))), 0);
    }

    private JSONObject ownTemplate(String templateId, String userId) {
        return templateId == null ? null : find(templates, t -> templateId.equals(t.getString("template_id")) && userId.equals(t.getString("user_id")));
    }

    // ---- replies ----

    /**
     * A list reply: total is the number of matches, data the page asked for by page_no and
     * page_size (all when none is given).
     */
    private static JSONObject list(List<JSONObject> all, Map<String, String> p) {
        int size = parse(p.get("page_size"), all.size());
        int page = Math.max(1, parse(p.get("page_no"), 1));
        int from = Math.min(all.size(), (page - 1) * size);
        return ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), all.size());
    }

    private static JSONObject ok(Object data, int total) {
        return new JSONObject(map("code", "0", "desc", "success", "total", total, "data", data));
    }

    private static JSONObject error(String code, String desc) {
        return new JSONObject(map("code", code, "desc", desc, "total", 0, "data", null));
    }

    private static int parse(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static List<JSONObject> filter(List<?> list, Predicate<JSONObject> keep) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list) if (keep.test((JSONObject) o)) out.add((JSONObject) o);
        return out;
    }

    private static JSONObject find(List<?> list, Predicate<JSONObject> keep) {
        List<JSONObject> found = filter(list, keep);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JSONObject last(JSONArray list, Predicate<JSONObject> keep) {
        List<JSONObject> found = filter(list, keep);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    // ---- request parsing ----

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * Splits a multipart/form-data body: text fields go to params, file parts to parts (their file
     * name to params as "NAME.name").
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> parts) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start >= body.length) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = between(headers, "name=\"", "\"");
            String fileName = headers.contains("filename=\"") ? between(headers, "filename=\"", "\"") : null;
            if (fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                parts.put(name, content);
                params.put(name + ".name", fileName);
            }
            pos = next;
        }
    }

    private static String between(String s, String from, String to) {
        int a = s.indexOf(from) + from.length();
        return s.substring(a, s.indexOf(to, a));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
