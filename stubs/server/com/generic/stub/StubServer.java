/*
 * handle() routes each exchange: /img/ paths get a stored upload or a generated placeholder,
 * /page/ paths a one-heading HTML page, and all other paths go to answer(), which reads the form
 * or multipart body, decrypts the params, accepts a sign made with either key, resolves the caller
 * from uid and token, and calls dispatch(). A Fail becomes a state-0 reply; any other exception
 * reaches handle() as a 500, or a 404 for an IOException. dispatch() and image() synchronize on
 * the server instance while they change its maps, and the RSA cipher has a lock of its own. New
 * ids are the collection's size plus one.
 */
package com.generic.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend, which cannot be had: a small working server on 127.0.0.1.
 * Every request is a POST of "data" (the sorted "k=v&..." params, AES/ECB/PKCS5 with a random
 * 16-character key, Base64 twice) and "aes" (that key, RSA/ECB/PKCS1 with this server's own key
 * pair in stubs/keys, Base64 twice), plus multipart images ("icon", "p1".."p3"). It checks the
 * sign, dispatches on "api" and answers {"state":1|0,"msg":..,"data":..} computed from its
 * in-memory state (users, subjects, comments, replies, likes, subscriptions, messages, feedback)
 * and stubs/server/seed.json. Uploads and generated placeholder images are served at /img/.
 * In tests: StubServer.start(0) returns the base URL. Standalone: see main.
 */
public final class StubServer {
    /** Sign key of the shared stack (com.generic.encrypt.NetParamsUtils), beside park's in stubs/keys. */
    private static final String SHARED_SIGN_KEY = "SIGN_KEY_PLACEHOLDER";
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String base;
    private final Cipher rsa;
    private final List<String> signKeys;
    private final JsonObject seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<Long, Subject> subjects = new LinkedHashMap<>();
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    private final List<Reply> replies = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<String> feedback = new ArrayList<>();
    private final Map<Integer, Set<Integer>> guideGood = new HashMap<>(), guideBad = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();

    static final class User {
        int uid; String username, password, salt, nickname = "", email = "", mobile = "", realName = "",
                idCard = "", icon = "", token, auth, ip = ""; long create, update, lastLogin; boolean deleted;
    }
    static final class Subject {
        long id, create; int uid; String title, tags; Set<Integer> likes = new HashSet<>(), subscribers = new HashSet<>();
    }
    static final class Comment {
        long id, subjectId, create; int uid; String info; String[] pics = {"", "", ""}; Set<Integer> likes = new HashSet<>();
    }
    static final class Reply { long id, commentId, create; int uid; String info; }
    static final class Message { long id, create; int uid, type; String title, info; boolean read; }

    /** A request: its decrypted params, its image parts, and the user its token signs in (or null). */
    private record Req(Map<String, String> p, Map<String, byte[]> files, Map<String, String> names, User me) {
        String get(String k) { return p.getOrDefault(k, "").trim(); }
        long num(String k, long def) { try { return Long.parseLong(get(k)); } catch (NumberFormatException e) { return def; } }
    }

    /** A refusal that becomes {"state":0,"msg":msg}. */
    private static final class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    private StubServer(String base, String dir) throws Exception {
        this.base = base;
        rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(read(dir + "/keys/private.txt")))));
        signKeys = List.of(read(dir + "/keys/sign.txt"), SHARED_SIGN_KEY);
        seed = JsonParser.parseString(read(dir + "/server/seed.json").replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            signUp(u.get("username").getAsString(), u.get("password").getAsString()).nickname = u.get("nickname").getAsString();
        }
        for (JsonElement e : seed.getAsJsonArray("subjects")) {
            JsonObject s = e.getAsJsonObject();
            User u = users.values().stream().filter(x -> x.username.equals(s.get("user").getAsString())).findFirst().get();
            addSubject(u, s.get("title").getAsString(), s.get("tags").getAsString(), s.get("comment").getAsString(), List.of());
        }
    }

    private static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), UTF_8).trim();
    }

    /**
     * Starts a server on 127.0.0.1 (port 0: a free one) with the keys and seed under stubsDir and
     * returns its base URL; the app's request address is base + "/api/v1/user".
     */
    public static String start(int port, String stubsDir) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
        StubServer server = new StubServer(base, stubsDir);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return base;
    }

    public static String start(int port) throws Exception {
        return start(port, System.getProperty("stubs.dir", "stubs"));
    }

    /** Standalone: java -cp ... com.generic.stub.StubServer [port] [stubsDir]; prints the base URL. */
    public static void main(String[] args) throws Exception {
        String base = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : "stubs");
        System.out.println(base + "/api/v1/user");
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                type = path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "image/png";
                out = image(path.substring(5));
            } else if (path.startsWith("/page/")) {
                type = "text/html; charset=utf-8";
                out = ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(UTF_8);
            } else {
                out = answer(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes()).getBytes(UTF_8);
            }
        } catch (Exception e) {
            code = e instanceof IOException ? 404 : 500;
            out = String.valueOf(e).getBytes(UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private synchronized byte[] image(String name) throws IOException {
        byte[] bytes = images.get(name);
        if (bytes == null && name.startsWith("ph-")) {
            // A placeholder: one solid colour per name.
            BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < 200; y++) for (int x = 0; x < 320; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            images.put(name, bytes = png.toByteArray());
        }
        if (bytes == null) throw new IOException("no image " + name);
        return bytes;
    }

    // ---- request decoding ----

    private String answer(String contentType, byte[] body) {
        Map<String, String> form = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> names = new HashMap<>();
        if (contentType != null && contentType.startsWith("multipart/")) {
            multipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), form, files, names);
        } else {
            for (String kv : new String(body, UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) form.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }
        JsonObject reply = new JsonObject();
        try {
            Map<String, String> p = decrypt(form.getOrDefault("data", ""), form.getOrDefault("aes", ""));
            String sign = p.remove("sign");
            if (sign == null || signKeys.stream().noneMatch(k -> sign(p, k).equals(sign))) throw new Fail("签名错误");
            User me = users.get((int) new Req(p, null, null, null).num("uid", 0));
            if (me != null && (me.deleted || !me.token.equals(p.get("token")))) me = null;
            JsonElement data = dispatch(new Req(p, files, names, me));
            reply.addProperty("state", 1);
            reply.addProperty("msg", "ok");
            if (data != null) reply.add("data", data);
        } catch (Fail f) {
            reply.addProperty("state", 0);
            reply.addProperty("msg", f.getMessage());
        }
        return GSON.toJson(reply);
    }

    private static void multipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> files, Map<String, String> names) {
        byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
        Pattern name = Pattern.compile("; name=\"([^\"]*)\""), file = Pattern.compile("filename=\"([^\"]*)\"");
        for (int pos = indexOf(body, delim, 0); pos >= 0; ) {
            int start = pos + delim.length + 2; // after the CRLF (or "--" at the end)
            int head = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
            int next = head < 0 ? -1 : indexOf(body, delim, head + 4);
            if (next < 0) break;
            String headers = new String(body, start, head - start, UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            Matcher n = name.matcher(headers), f = file.matcher(headers);
            if (n.find()) {
                if (f.find()) {
                    files.put(n.group(1), content);
                    names.put(n.group(1), f.group(1));
                } else form.put(n.group(1), new String(content, UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private Map<String, String> decrypt(String data, String aes) {
        try {
            byte[] key;
            synchronized (rsa) {
                key = rsa.doFinal(Base64.getMimeDecoder().decode(Base64.getMimeDecoder().decode(aes)));
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            String plain = new String(cipher.doFinal(Base64.getMimeDecoder().decode(Base64.getMimeDecoder().decode(data))), UTF_8);
            // Values are raw: a pair starts at "&" followed by a key and "=".
            Map<String, String> p = new TreeMap<>();
            for (String kv : plain.split("&(?=[A-Za-z0-9_]+=)")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(kv.substring(0, i), kv.substring(i + 1));
            }
            return p;
        } catch (Exception e) {
            throw new Fail("请求数据无法解密");
        }
    }

    /** The clients' sign: MD5 of the sorted "k=v&..." with URL-encoded values ("*" as %2A), plus the key. */
    static String sign(Map<String, String> p, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            sb.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), UTF_8).replace("*", "%2A"));
        }
        return md5(sb.substring(1) + key);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the api ----

    private synchronized JsonElement dispatch(Req r) {
        String api = r.get("api");
        switch (api) {
            case "apiInit": return seed.get("init");
            case "apiSplash": return seed.get("splash");
            case "apiVersion": return seed.get("version");
            case "apiTagList": {
                JsonArray tags = new JsonArray();
                JsonArray names = seed.getAsJsonArray("tags");
                for (int i = 0; i < names.size(); i++) tags.add(obj("ID", i + 1, "name", names.get(i).getAsString()));
                return tags;
            }
            case "apiUserSignUp": {
                String name = need(r, "username", "用户名不能为空"), pwd = need(r, "password", "密码不能为空");
                if (findUser(name) != null) throw new Fail("用户名已存在");
                return account(signUp(name, pwd), r);
            }
            case "apiUserSignIn": {
                User u = findUser(need(r, "username", "用户名不能为空"));
                String pwd = need(r, "password", "密码不能为空");
                if (u == null) throw new Fail("用户不存在");
                if (!u.password.equals(md5(u.salt + pwd))) throw new Fail("密码错误");
                return account(u, r);
            }
            case "apiUserSignInAuth": {
                User u = findUser(need(r, "username", "用户名不能为空"));
                if (u == null || !u.auth.equals(need(r, "auth", "授权不能为空"))) throw new Fail("登录已失效,请重新登录");
                return account(u, r);
            }
            case "apiSubjectList": return page(r, subjectsWhere(s -> true), this::subject);
            case "apiSubjectItem": return subject(subjectOf(r));
            case "apiHomeBanner": {
                JsonArray out = new JsonArray();
                for (JsonElement b : seed.getAsJsonArray("banners")) {
                    JsonObject o = b.getAsJsonObject();
                    if (subjects.containsKey(o.get("subject").getAsLong()))
                        out.add(obj("topicId", o.get("subject").getAsLong(), "title", o.get("title").getAsString(), "img", o.get("img").getAsString(), "state", 0));
                }
                return out;
            }
            case "apiHomeTop3": {
                List<Subject> top = subjects.values().stream()
                        .sorted((a, b) -> Long.compare(commentCount(b) * 1000 + b.likes.size(), commentCount(a) * 1000 + a.likes.size()))
                        .limit(3).collect(Collectors.toList());
                JsonObject out = new JsonObject();
                for (int i = 0; i < top.size(); i++) {
                    Subject s = top.get(i);
                    out.add("top" + (i + 1), obj("topicId", s.id, "title", s.title, "img", subjectImage(s), "state", 0));
                }
                return out;
            }
            case "apiHomeList": {
                JsonArray out = new JsonArray();
                for (Subject s : subjectsWhere(s -> true)) {
                    User u = users.get(s.uid);
                    out.add(obj("topicId", s.id, "title", s.title, "img", subjectImage(s), "icon", icon(u), "nickname", nick(u)));
                }
                return out;
            }
            case "apiSearchSubject": {
                String kw = need(r, "kw", "请输入搜索关键字");
                return list(subjectsWhere(s -> s.title.contains(kw) || s.tags.contains(kw)), this::subject);
            }
            case "apiSubjectCommentList": {
                Subject s = subjectOf(r);
                return page(r, comments.values().stream().filter(c -> c.subjectId == s.id).collect(Collectors.toList()), this::comment);
            }
            case "apiSubjectCommentReplyList": {
                Comment c = commentOf(r);
                return page(r, replies.stream().filter(x -> x.commentId == c.id).collect(Collectors.toList()), this::reply);
            }
            case "apiEcActivate": {
                long now = Instant.now().getEpochSecond();
                JsonArray out = new JsonArray();
                for (JsonElement a : seed.getAsJsonArray("activities")) {
                    JsonObject o = a.getAsJsonObject();
                    if (o.get("begin").getAsLong() <= now && now <= o.get("end").getAsLong()) out.add(o);
                }
                return out;
            }
            case "apiEcGoodTop3": return goods(g -> true, 1, 3);
            case "apiEcGoods": return goods(g -> true, (int) r.num("page", 1), (int) r.num("page_count", 12));
            case "apiSearchGood": {
                String kw = need(r, "kw", "请输入搜索关键字");
                return goods(g -> g.get("title").getAsString().contains(kw) || g.get("tag").getAsString().contains(kw), 1, Integer.MAX_VALUE);
            }
            case "apiGuideTabs": return seed.get("guideTabs");
            case "apiGuideList": {
                long tab = r.num("tab_id", 0);
                JsonArray out = new JsonArray();
                for (JsonElement g : seed.getAsJsonArray("guides")) {
                    if (g.getAsJsonObject().get("tab").getAsLong() == tab) out.add(guide(g.getAsJsonObject()));
                }
                return out;
            }
            case "apiGuideItem": return guide(guideOf(r));
            case "apiGuideItemRead": {
                JsonObject g = guideOf(r);
                g.addProperty("read", g.get("read").getAsInt() + 1);
                return guide(g);
            }
            default: return signedIn(api, r, login(r));
        }
    }

    /** The api values that need a signed-in user. */
    private JsonElement signedIn(String api, Req r, User me) {
        switch (api) {
            case "apiUserNick": me.nickname = need(r, "nickname", "昵称不能为空"); break;
            case "apiUserEmail": {
                String email = need(r, "email", "邮箱不能为空");
                if (!email.contains("@")) throw new Fail("邮箱格式不正确");
                me.email = email;
                break;
            }
            case "apiUserMobile": me.mobile = need(r, "mobile", "手机号不能为空"); break;
            case "apiUserReal": {
                String name = need(r, "name", "姓名不能为空"), card = need(r, "id_card", "身份证号不能为空");
                if (card.length() != 18) throw new Fail("身份证号格式不正确");
                me.realName = name;
                me.idCard = card;
                break;
            }
            case "apiUserPassword": {
                String old = need(r, "old_password", "请输入原密码"), pwd = need(r, "new_password", "请输入新密码");
                if (!me.password.equals(md5(me.salt + old))) throw new Fail("原密码错误");
                me.password = md5(me.salt + pwd);
                me.token = random(32);
                me.auth = random(32);
                break;
            }
            case "apiUserIcon": {
                String icon = store(r, "icon");
                if (icon.isEmpty()) throw new Fail("请选择头像");
                me.icon = icon;
                break;
            }
            case "apiUserDestroy": me.deleted = true; break;
            case "apiFeedback": feedback.add(me.uid + ": " + need(r, "content", "反馈内容不能为空")); return null;
            case "apiMessage": {
                JsonArray out = new JsonArray();
                for (int i = messages.size() - 1; i >= 0; i--) {
                    Message m = messages.get(i);
                    if (m.uid != me.uid) continue;
                    out.add(obj("ID", m.id, "Title", m.title, "Info", m.info, "Create", m.create, "IsRead", m.read, "Type", m.type));
                    m.read = true;
                }
                return out;
            }
            case "apiSubjectAdd": {
                String tags = need(r, "subject_tags", "请选择1-5个标签"), title = need(r, "subject_title", "请完善主题与评论."),
                        info = need(r, "subject_comment", "请完善主题与评论.");
                return subject(addSubject(me, title, tags, info, images(r)));
            }
            case "apiCreateSubjectList": return list(subjectsWhere(s -> s.uid == me.uid), this::subject);
            case "apiJoinSubjectList":
                return list(subjectsWhere(s -> s.uid != me.uid && (s.subscribers.contains(me.uid)
                        || comments.values().stream().anyMatch(c -> c.subjectId == s.id && c.uid == me.uid))), this::subject);
            case "apiSubjectState": {
                Subject s = subjectOf(r);
                return obj("like", s.likes.contains(me.uid) ? 1 : 0, "subscribe", s.subscribers.contains(me.uid) ? 1 : 0);
            }
            case "apiSubjectLike": {
                Subject s = subjectOf(r);
                if (toggle(s.likes, me.uid)) notify(s.uid, me, 3, "新的点赞", nick(me) + " 赞了你的主题《" + s.title + "》");
                return obj("like", s.likes.contains(me.uid) ? 1 : 0, "subscribe", s.subscribers.contains(me.uid) ? 1 : 0);
            }
            case "apiSubjectSubscribe": {
                Subject s = subjectOf(r);
                toggle(s.subscribers, me.uid);
                return obj("like", s.likes.contains(me.uid) ? 1 : 0, "subscribe", s.subscribers.contains(me.uid) ? 1 : 0);
            }
            case "apiSubjectCommentAdd": {
                Subject s = subjectOf(r);
                Comment c = addComment(me, s.id, need(r, "subject_comment", "评论内容不能为空"), images(r));
                notify(s.uid, me, 1, "新的评论", nick(me) + " 评论了你的主题《" + s.title + "》: " + c.info);
                return comment(c);
            }
            case "apiCommentState": return obj("like", commentOf(r).likes.contains(me.uid) ? 1 : 0, "subscribe", 0);
            case "apiCommentLike": {
                Comment c = commentOf(r);
                if (toggle(c.likes, me.uid)) notify(c.uid, me, 3, "新的点赞", nick(me) + " 赞了你的评论: " + c.info);
                return obj("like", c.likes.contains(me.uid) ? 1 : 0, "subscribe", 0);
            }
            case "apiSubjectCommentReplyAdd": {
                Comment c = commentOf(r);
                Reply x = new Reply();
                x.id = replies.size() + 1;
                x.commentId = c.id;
                x.uid = me.uid;
                x.info = need(r, "reply_info", "回复内容不能为空");
                x.create = Instant.now().getEpochSecond();
                replies.add(x);
                notify(c.uid, me, 2, "新的回复", nick(me) + " 回复了你的评论: " + x.info);
                return reply(x);
            }
            case "apiGuideItemGood": case "apiGuideItemBad": {
                JsonObject g = guideOf(r);
                int id = g.get("ID").getAsInt();
                boolean good = api.equals("apiGuideItemGood");
                (good ? guideGood : guideBad).computeIfAbsent(id, k -> new HashSet<>()).add(me.uid);
                (good ? guideBad : guideGood).computeIfAbsent(id, k -> new HashSet<>()).remove(me.uid);
                return guide(g);
            }
            default: throw new Fail("未知接口: " + api);
        }
        me.update = Instant.now().getEpochSecond();
        return account(me, r);
    }

    // ---- state ----

    private User signUp(String name, String pwd) {
        User u = new User();
        u.uid = users.size() + 1;
        u.username = name;
        u.salt = random(8);
        u.password = md5(u.salt + pwd);
        u.token = random(32);
        u.auth = random(32);
        u.create = u.update = Instant.now().getEpochSecond();
        users.put(u.uid, u);
        return u;
    }

    private Subject addSubject(User u, String title, String tags, String info, List<String> pics) {
        Subject s = new Subject();
        s.id = subjects.size() + 1;
        s.uid = u.uid;
        s.title = title;
        s.tags = tags;
        s.create = Instant.now().getEpochSecond();
        subjects.put(s.id, s);
        addComment(u, s.id, info, pics);
        return s;
    }

    private Comment addComment(User u, long subjectId, String info, List<String> pics) {
        Comment c = new Comment();
        c.id = comments.size() + 1;
        c.subjectId = subjectId;
        c.uid = u.uid;
        c.info = info;
        for (int i = 0; i < pics.size() && i < 3; i++) c.pics[i] = pics.get(i);
        c.create = Instant.now().getEpochSecond();
        comments.put(c.id, c);
        return c;
    }

    /** A message to the owner of what was commented on, replied to or liked; none for one's own. */
    private void notify(int uid, User from, int type, String title, String info) {
        if (uid == from.uid) return;
        Message m = new Message();
        m.id = messages.size() + 1;
        m.uid = uid;
        m.type = type;
        m.title = title;
        m.info = info;
        m.create = Instant.now().getEpochSecond();
        messages.add(m);
    }

    /** Adds uid if absent (true), else removes it. */
    private static boolean toggle(Set<Integer> set, int uid) {
        return set.add(uid) || !set.remove(uid);
    }

    private String store(Req r, String part) {
        byte[] bytes = r.files().get(part);
        if (bytes == null || bytes.length == 0) return "";
        String file = r.names().getOrDefault(part, "");
        String name = "u" + images.size() + (file.endsWith(".jpg") || file.endsWith(".jpeg") ? ".jpg" : ".png");
        images.put(name, bytes);
        return base + "/img/" + name;
    }

    private List<String> images(Req r) {
        List<String> out = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            String url = store(r, "p" + i);
            if (!url.isEmpty()) out.add(url);
        }
        return out;
    }

    private User login(Req r) {
        if (r.me() == null) throw new Fail(r.get("token").isEmpty() ? "请先登录" : "登录已失效,请重新登录");
        return r.me();
    }

    private User findUser(String name) {
        return users.values().stream().filter(u -> !u.deleted && u.username.equals(name)).findFirst().orElse(null);
    }

    private Subject subjectOf(Req r) {
        Subject s = subjects.get(r.num("subject_id", 0));
        if (s == null) throw new Fail("主题不存在");
        return s;
    }

    private Comment commentOf(Req r) {
        Comment c = comments.get(r.num("comment_id", 0));
        if (c == null) throw new Fail("评论不存在");
        return c;
    }

    private JsonObject guideOf(Req r) {
        for (JsonElement g : seed.getAsJsonArray("guides")) {
            if (g.getAsJsonObject().get("ID").getAsLong() == r.num("guide_id", 0)) return g.getAsJsonObject();
        }
        throw new Fail("攻略不存在");
    }

    private List<Subject> subjectsWhere(Predicate<Subject> p) {
        List<Subject> out = subjects.values().stream().filter(p).collect(Collectors.toList());
        Collections.reverse(out);
        return out;
    }

    private long commentCount(Subject s) {
        return comments.values().stream().filter(c -> c.subjectId == s.id).count();
    }

    private static String need(Req r, String key, String msg) {
        String v = r.get(key);
        if (v.isEmpty()) throw new Fail(msg);
        return v;
    }

    private static String random(int n) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return sb.toString();
    }

    // ---- views, with the field names the app's beans read ----

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static <T> JsonArray list(List<T> items, Function<T, JsonElement> view) {
        JsonArray out = new JsonArray();
        items.forEach(i -> out.add(view.apply(i)));
        return out;
    }

    private static <T> JsonArray page(Req r, List<T> items, Function<T, JsonElement> view) {
        int size = (int) Math.max(1, r.num("page_count", 12)), from = (int) Math.max(0, (r.num("page", 1) - 1) * size);
        return list(items.subList(Math.min(from, items.size()), Math.min(from + size, items.size())), view);
    }

    private String icon(User u) {
        return u == null || u.icon.isEmpty() ? base + "/img/ph-user" + (u == null ? 0 : u.uid) + ".png" : u.icon;
    }

    private static String nick(User u) {
        return u == null ? "" : u.nickname.isEmpty() ? u.username : u.nickname;
    }

    private JsonObject user(int uid) {
        User u = users.get(uid);
        return obj("Icon", icon(u), "Nickname", nick(u), "Username", u == null ? "" : u.username);
    }

    private JsonObject account(User u, Req r) {
        u.lastLogin = Instant.now().getEpochSecond();
        long exp = subjects.values().stream().filter(s -> s.uid == u.uid).count() * 10
                + comments.values().stream().filter(c -> c.uid == u.uid).count() * 2
                + replies.stream().filter(x -> x.uid == u.uid).count();
        int level = (int) Math.min(18, 1 + exp / 20);
        return obj("Uid", u.uid, "Username", u.username, "Nickname", u.nickname, "Token", u.token, "Auth", u.auth,
                "Icon", icon(u), "Email", u.email, "Mobile", u.mobile, "RealName", u.realName, "IDCard", u.idCard,
                "Experience", exp, "Integral", exp, "Coin", 0, "LevelNo", level, "LevelName", "Lv" + level,
                "LevelVip", 0, "LevelVipName", "", "ChannelId", r.get("channelId"), "ChannelName", r.get("channelName"),
                "Ip", u.ip, "Create", u.create, "Update", u.update, "LastLogin", u.lastLogin, "Delete", 0);
    }

    private String subjectImage(Subject s) {
        return comments.values().stream().filter(c -> c.subjectId == s.id && !c.pics[0].isEmpty()).map(c -> c.pics[0])
                .findFirst().orElse(base + "/img/ph-subject" + s.id + ".png");
    }

    private JsonObject subject(Subject s) {
        return obj("ID", s.id, "Create", s.create, "Tag", s.tags, "Title", s.title, "User", user(s.uid),
                "Count", commentCount(s), "LikeCount", s.likes.size(), "UserId", s.uid);
    }

    private JsonObject comment(Comment c) {
        return obj("ID", c.id, "Create", c.create, "Info", c.info, "Pic1", c.pics[0], "Pic2", c.pics[1], "Pic3", c.pics[2],
                "SubjectId", c.subjectId, "Count", replies.stream().filter(x -> x.commentId == c.id).count(),
                "LikeCount", c.likes.size(), "User", user(c.uid), "UserId", c.uid);
    }

    private JsonObject reply(Reply x) {
        return obj("ID", x.id, "Create", x.create, "Info", x.info, "CommentId", x.commentId, "User", user(x.uid), "UserId", x.uid);
    }

    private JsonObject guide(JsonObject g) {
        JsonObject out = g.deepCopy();
        int id = g.get("ID").getAsInt();
        out.addProperty("like", g.get("like").getAsInt() + guideGood.getOrDefault(id, Set.of()).size());
        out.addProperty("un_like", g.get("un_like").getAsInt() + guideBad.getOrDefault(id, Set.of()).size());
        return out;
    }

    /** Goods sorted by "sort", one page; pictures and coupon links default to the server's own. */
    private JsonArray goods(Predicate<JsonObject> p, int page, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            long sort = g.get("sort").getAsLong();
            for (int i = 1; i <= 5; i++) if (!g.has("pic" + i)) g.addProperty("pic" + i, base + "/img/ph-good" + sort + "-" + i + ".png");
            if (!g.has("url_coupon")) g.addProperty("url_coupon", base + "/page/coupon-" + sort);
            if (p.test(g)) all.add(g);
        }
        all.sort((a, b) -> Long.compare(a.get("sort").getAsLong(), b.get("sort").getAsLong()));
        int from = Math.max(0, (page - 1) * size);
        JsonArray out = new JsonArray();
        all.subList(Math.min(from, all.size()), (int) Math.min((long) from + size, all.size())).forEach(out::add);
        return out;
    }
}
