// A stand-in for the app's backend server, which cannot be had here. It serves the paths of
// api/RequestService.kt and api/CommunityService.kt on this machine, keeps what it is sent and
// answers from that; tests and the start runner run it in the app's JVM.
package com.cytelix.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;

public final class BackendStandIn {
    /** The port of the app's setting api_base_url (res/values/config.xml, http://localhost:18090/). */
    public static final int PORT = 18090;
    public static final String BASE = "http://localhost:" + PORT + "/";

    /** The mini program raw id that share/wechatInfo answers. */
    public static volatile String weappRawId = "gh_standin";
    /** The signed-in user the stand-in answers comments for. */
    public static volatile long uid;

    /** videoId -> every field of its favorite call. */
    public static final Map<String, Map<String, String>> favourites = Collections.synchronizedMap(new LinkedHashMap<>());
    /** "commentId:commentType" -> praiseStatus. */
    public static final Map<String, String> praises = Collections.synchronizedMap(new LinkedHashMap<>());
    /** commentId -> the comment as answered (commentId, videoId, content, uid). */
    public static final Map<String, Map<String, String>> comments = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Replies as answered (commentId, topCommentId, repliedCommentId, replyType, content, uid). */
    public static final List<Map<String, String>> replies = Collections.synchronizedList(new ArrayList<>());
    /** Subscriptions, each {topicId, uid}. */
    public static final Set<Map<String, String>> subscriptions = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Share actions, each every field sent plus "action" (wechat or h5). */
    public static final List<Map<String, String>> shareActions = Collections.synchronizedList(new ArrayList<>());
    /** Reports, each the whole field map sent. */
    public static final List<Map<String, String>> reports = Collections.synchronizedList(new ArrayList<>());

    private static final Map<Integer, String> videos = new HashMap<>();
    private static final Set<Integer> coverless = new HashSet<>();
    private static final Map<Integer, byte[]> covers = new HashMap<>();
    private static int rightsIsShow;
    private static String rightsH5Url;
    private static long nextCommentId = 1;
    private static HttpServer server;
    private static final String NUMBER = "-?\\d{1,9}";
    private static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private BackendStandIn() {}

    /** Binds localhost:PORT once per JVM; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) return;
        HttpServer s = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        s.createContext("/", BackendStandIn::handle);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes the daemon state of the thread that starts it.
        Thread starter = new Thread(s::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = s;
    }

    public static synchronized void reset() {
        favourites.clear(); praises.clear(); comments.clear(); replies.clear();
        subscriptions.clear(); shareActions.clear(); reports.clear(); videos.clear(); coverless.clear(); covers.clear();
        rightsIsShow = 0;
        rightsH5Url = null;
        uid = 0;
        weappRawId = "gh_standin";
    }

    public static synchronized void addVideo(int id, String title) {
        addVideo(id, title, true);
    }

    /** A video whose cover image is missing answers 404 at its cover path. */
    public static synchronized void addVideo(int id, String title, boolean hasCover) {
        videos.put(id, title);
        if (!hasCover) coverless.add(id);
    }

    /** A video whose cover is the given PNG image. */
    public static synchronized void addVideo(int id, String title, byte[] coverPng) {
        videos.put(id, title);
        covers.put(id, coverPng);
    }

    /** The rights record user/rightCenter answers from. */
    public static synchronized void setRights(int isShow, String h5Url) {
        rightsIsShow = isShow;
        rightsH5Url = h5Url;
    }

    private static final class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if ("GET".equals(ex.getRequestMethod())) {
                get(ex, path);
                return;
            }
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<String, Object> env = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (BackendStandIn.class) { data = answer(path, f); }
                env.put("code", 0); env.put("msg", "ok"); env.put("data", data);
            } catch (Fail e) {
                env.put("code", e.code); env.put("msg", e.getMessage()); env.put("data", null);
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Object answer(String path, Map<String, String> f) {
        switch (path) {
            case "video/favorite": favourites.put(String.valueOf(video(f)), f); return null;
            case "video/unFavorite": favourites.remove(String.valueOf(video(f))); return null;
            case "comment/praise":
                praises.put(req(f, "commentId") + ":" + req(f, "commentType"), req(f, "praiseStatus"));
                return null;
            case "comment/send": {
                int id = video(f);
                String content = req(f, "content");
                Map<String, String> c = bean("commentId", String.valueOf(nextCommentId++), "videoId", String.valueOf(id),
                        "content", content, "uid", String.valueOf(uid));
                comments.put(c.get("commentId"), c);
                return json(c, "videoId", "uid");
            }
            case "comment/sendSecond": {
                String top = req(f, "topCommentId");
                String replyType = number(f, "replyType"), content = req(f, "content");
                if (!comments.containsKey(top)) throw new Fail(404, "no comment " + top);
                Map<String, String> r = bean("commentId", String.valueOf(nextCommentId++), "topCommentId", top,
                        "repliedCommentId", f.getOrDefault("repliedCommentId", ""), "replyType", replyType,
                        "content", content, "uid", String.valueOf(uid));
                replies.add(r);
                return json(r, "replyType", "uid");
            }
            case "share/wechatAction": case "share/h5Action": {
                video(f);
                Map<String, String> a = new LinkedHashMap<>(f);
                a.put("action", path.equals("share/h5Action") ? "h5" : "wechat");
                shareActions.add(a);
                return null;
            }
            case "share/wechatInfo": {
                int id = video(f);
                return bean("shareTitle", videos.get(id), "shareImgPath", BASE + "cover/" + id + ".png", "shareWeappRawId", weappRawId);
            }
            case "share/momentInfo": return BASE + "share/video/" + video(f);
            case "share/videoH5Link": {
                String topic = f.get("topicId");
                return BASE + "share/video/" + video(f) + (topic == null || topic.isBlank() ? "" : "?topicId=" + topic);
            }
            case "share/topicH5Link": return BASE + "share/topic/" + req(f, "topicId");
            case "topic/subscribe": subscriptions.add(bean("topicId", req(f, "topicId"), "uid", req(f, "uid"))); return null;
            case "topic/unSubscribe": subscriptions.remove(bean("topicId", req(f, "topicId"), "uid", req(f, "uid"))); return null;
            case "user/rightCenter": {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("isShow", rightsIsShow); r.put("h5Url", rightsH5Url);
                return r;
            }
            case "report": reports.add(f); return null;
            default: throw new Fail(404, "no path " + path);
        }
    }

    private static void get(HttpExchange ex, String path) throws IOException {
        String[] p = path.split("/");
        String html = null;
        synchronized (BackendStandIn.class) {
            if (p.length == 2 && p[0].equals("cover") && p[1].endsWith(".png")) {
                Integer id = held(p[1].substring(0, p[1].length() - 4));
                if (id != null && covers.containsKey(id)) {
                    send(ex, 200, "image/png", covers.get(id));
                    return;
                }
                if (id != null && !coverless.contains(id)) {
                    BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                    int[] colour = new int[64 * 64];
                    Arrays.fill(colour, Color.HSBtoRGB(Math.floorMod(id * 37, 360) / 360f, 0.6f, 0.9f));
                    img.setRGB(0, 0, 64, 64, colour, 0, 64);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(img, "png", out);
                    send(ex, 200, "image/png", out.toByteArray());
                    return;
                }
            } else if (p.length == 3 && p[0].equals("share") && p[1].equals("video") && held(p[2]) != null) {
                html = "<html><body><h1>" + videos.get(held(p[2])) + "</h1></body></html>";
            } else if (p.length == 3 && p[0].equals("share") && p[1].equals("topic")) {
                html = "<html><body><h1>topic " + p[2] + "</h1></body></html>";
            }
        }
        if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> f = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    private static String req(Map<String, String> f, String name) {
        String v = f.get(name);
        if (v == null || v.isBlank()) throw new Fail(400, name + " is required");
        return v;
    }

    private static String number(Map<String, String> f, String name) {
        String v = req(f, name);
        if (!v.matches(NUMBER)) throw new Fail(400, name + " is not a number");
        return v;
    }

    /** The held video that videoId names: 400 when it is missing or not a number, 404 when not held. */
    private static int video(Map<String, String> f) {
        String v = number(f, "videoId");
        if (held(v) == null) throw new Fail(404, "no video " + v);
        return Integer.parseInt(v);
    }

    private static Integer held(String v) {
        return v.matches(NUMBER) && videos.containsKey(Integer.parseInt(v)) ? Integer.parseInt(v) : null;
    }

    private static Map<String, String> bean(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** The map as a JSON object, with the named fields as numbers. */
    private static Map<String, Object> json(Map<String, String> m, String... numbers) {
        Map<String, Object> o = new LinkedHashMap<>(m);
        for (String n : numbers) o.put(n, Long.parseLong(m.get(n)));
        return o;
    }
}
