/* Stand-in for the app's backend: a small HTTP server on 127.0.0.1 speaking the protocol of
 * com.belranex.nydaily.network.GetData (Method, DES-hex Params, MD5 Sign) for the main host at "/",
 * the online shop at "/shop/" and the picture host at "/pic/". It answers every Method from an
 * in-memory store seeded by seed.json and does the work the request asks for (paging, filters,
 * posts, comments, praises, collections, login, register, sign-in). Plain Java, no Android. */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

public class BackendStub {

    /** The keys of GetData.KeyStr and GetOnlineshopData.KeyStr. */
    public static final String MAIN_KEY = "YOUR_SIGN_KEY";
    public static final String SHOP_KEY = "YOUR_SHOP_SIGN_KEY";

    private static HttpServer server;
    private static ExecutorService pool;
    private static int port;
    private static final Store store = new Store();
    private static final Map<String, Handler> methods = new HashMap<String, Handler>();
    private static final Map<String, byte[]> files = new HashMap<String, byte[]>();

    // ------------------------------------------------------------------ start / stop

    /** Starts the stand-in on 127.0.0.1 (port 0 = a free port) with a fresh store; returns the port. */
    public static synchronized int start(int wanted) throws IOException {
        stop();
        store.load(readSeed());
        files.clear();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
        s.createContext("/", new Host("main", MAIN_KEY));
        s.createContext("/shop/", new Host("shop", SHOP_KEY));
        s.createContext("/pic/", new Host("pic", MAIN_KEY));
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(pool);
        s.start();
        server = s;
        port = s.getAddress().getPort();
        return port;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (pool != null) {
            pool.shutdownNow();
            pool = null;
        }
    }

    public static int port() {
        return port;
    }

    /** "http://127.0.0.1:PORT" of the running stand-in. */
    public static String base() {
        return "http://127.0.0.1:" + port;
    }

    /** Points the app's host settings (system properties read by GetData / GetOnlineshopData) at this stand-in. */
    public static void setHostProperties() {
        System.setProperty("nydaily.url", base() + "/");
        System.setProperty("nydaily.picurl", base() + "/pic/");
        System.setProperty("nydaily.bbsurl", base() + "/");
        System.setProperty("nydaily.shopurl", base() + "/shop/");
    }

    /** The last SMS code sent to a mobile number (what the user would read on the phone), or null. */
    public static String lastSmsCode(String mobile) {
        synchronized (store) {
            return lastCode(mobile);
        }
    }

    static String lastCode(String mobile) {
        String code = null;
        for (Map<String, Object> row : store.table("smscodes")) {
            if (mobile.equals(str(row.get("mobile")))) code = str(row.get("code"));
        }
        return code;
    }

    /** Methods answered with HTTP 500, as a server down would (tests set them to see the app's error views). */
    public static final Set<String> failing = ConcurrentHashMap.newKeySet();

    /** Methods answered with verification false, as a server refusing the request would (tests set them). */
    public static final Set<String> refusing = ConcurrentHashMap.newKeySet();

    /** A copy of one table of the store (for tests). */
    public static List<Map<String, Object>> rows(String table) {
        synchronized (store) {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> r : store.table(table)) l.add(new LinkedHashMap<String, Object>(r));
            return l;
        }
    }

    /** Adds a row to one table of the store, newest first (for tests). */
    public static void insert(String table, Map<String, Object> row) {
        synchronized (store) {
            store.table(table).add(0, new LinkedHashMap<String, Object>(row));
        }
    }

    /** Takes out a row that insert added (for tests). */
    public static void remove(String table, Map<String, Object> row) {
        synchronized (store) {
            store.table(table).remove(row);
        }
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8801);
        System.out.println("backend stand-in on " + base() + "/  (shop " + base() + "/shop/, pictures " + base() + "/pic/)");
        System.out.println("app settings: -Dnydaily.url=" + base() + "/ -Dnydaily.picurl=" + base() + "/pic/ -Dnydaily.shopurl=" + base() + "/shop/");
        Thread.currentThread().join();
    }

    static String readSeed() throws IOException {
        String path = System.getProperty("backend.seed");
        if (path != null) return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        InputStream in = BackendStub.class.getResourceAsStream("seed.json");
        if (in != null) {
            try {
                return new String(readAll(in), StandardCharsets.UTF_8);
            } finally {
                in.close();
            }
        }
        // the source tree: from the working folder or the compiled class's folder
        // (<project>/target*/classes/backend/BackendStub.class), walking up to <project>/stubs/backend
        List<File> starts = new ArrayList<File>();
        starts.add(new File(System.getProperty("user.dir")).getAbsoluteFile());
        try {
            java.net.URL u = BackendStub.class.getResource("BackendStub.class");
            if (u != null && "file".equals(u.getProtocol())) starts.add(new File(u.toURI()).getParentFile());
        } catch (Exception ignored) {
        }
        for (File dir : starts) {
            for (File d = dir; d != null; d = d.getParentFile()) {
                File f = new File(d, "stubs/backend/seed.json");
                if (f.isFile()) return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("seed.json not found (set -Dbackend.seed=path)");
    }

    // ------------------------------------------------------------------ protocol

    static class Host implements HttpHandler {
        final String name;
        final String key;

        Host(String name, String key) {
            this.name = name;
            this.key = key;
        }

        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath();
                Map<String, String> q = form(ex.getRequestURI().getRawQuery());
                byte[] body = readAll(ex.getRequestBody());
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Upload up = null;
                if (body.length > 0) {
                    if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                        q.putAll(form(new String(body, StandardCharsets.UTF_8)));
                    } else if (type != null && type.startsWith("multipart/")) {
                        up = multipart(body, type, q);
                    } else {
                        up = new Upload();
                        up.bytes = body;
                    }
                }
                if (name.equals("pic") && q.get("Method") == null) {
                    servePicture(ex, path);
                    return;
                }
                String m = q.get("Method");
                if (m == null) {
                    // a web page the app opens (ad, vote, survey, share links): a plain page naming its address
                    String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>"
                            + path + "</h1><p>backend stand-in page</p></body></html>";
                    send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (failing.contains(m)) {
                    send(ex, 500, "text/plain", new byte[0]);
                    return;
                }
                String params = q.get("Params") == null ? "" : q.get("Params");
                String sign = q.get("Sign") == null ? "" : q.get("Sign");
                String reply;
                if (!md5(key + "Method" + m + "Params" + params + key).equalsIgnoreCase(sign)) {
                    reply = envelope(false, 0, "sign", new ArrayList<Object>());
                } else {
                    Map<String, Object> p;
                    try {
                        p = params.isEmpty() ? new LinkedHashMap<String, Object>() : asMap(Json.parse(desDecrypt(params, key)));
                    } catch (Exception e) {
                        p = null;
                    }
                    if (p == null) {
                        reply = envelope(false, 0, "params", new ArrayList<Object>());
                    } else if (refusing.contains(m)) {
                        reply = envelope(false, 0, "refused", new ArrayList<Object>());
                    } else {
                        Req r = new Req(name.equals("shop") ? "shop" : "main", m, p, up);
                        reply = dispatch(r);
                    }
                }
                reply = reply.replace("{host}", base());
                send(ex, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } catch (Throwable t) {
                t.printStackTrace();
                send(ex, 500, "application/json; charset=utf-8",
                        envelope(false, 0, String.valueOf(t), new ArrayList<Object>()).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    static class Upload {
        String name;
        byte[] bytes;
    }

    static String dispatch(Req r) {
        Handler h = methods.get(r.host + ":" + r.method);
        if (h == null) h = methods.get("*:" + r.method);
        if (h == null) {
            System.err.println("backend stand-in: unknown Method " + r.method + " on " + r.host + " " + Json.write(r.p));
            return envelope(false, 0, "unknown Method " + r.method, new ArrayList<Object>());
        }
        Reply rep;
        synchronized (store) {
            rep = h.run(r);
        }
        return envelope(rep.ok, rep.total, rep.error, rep.data);
    }

    static String envelope(boolean ok, int total, String error, List<Object> data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("verification", ok);
        m.put("total", total);
        m.put("error", error == null ? "" : error);
        m.put("data", data == null ? new ArrayList<Object>() : data);
        return Json.write(m);
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream o = ex.getResponseBody();
        o.write(bytes);
        o.close();
    }

    /** GET /pic/files/NAME: an uploaded file; any other /pic/ path: a small solid picture (its colour from the name). */
    static void servePicture(HttpExchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] b;
        synchronized (store) {
            b = files.get(name);
        }
        if (b != null) {
            send(ex, 200, "application/octet-stream", b);
            return;
        }
        // Any /pic/ name that was not uploaded gets a made-up 64×48 solid PNG, coloured from the
        // name's hash, instead of a stored image. An unknown name therefore still loads as a
        // picture.
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        send(ex, 200, "image/png", o.toByteArray());
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            String k = e < 0 ? kv : kv.substring(0, e);
            String v = e < 0 ? "" : kv.substring(e + 1);
            try {
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception x) {
                m.put(k, v);
            }
        }
        return m;
    }

    /** Reads a multipart body: text parts join the form fields, the first part with a file name is the upload. */
    static Upload multipart(byte[] body, String type, Map<String, String> q) {
        Upload up = new Upload();
        int b = type.indexOf("boundary=");
        if (b < 0) {
            up.bytes = body;
            return up;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String fname = attr(head, "filename");
            String fieldName = attr(head, "name");
            if (fname != null && up.bytes == null) {
                up.name = new String(fname.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                up.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (fieldName != null && fname == null) {
                q.put(fieldName, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return up;
    }

    static String attr(String head, String a) {
        int i = head.indexOf(a + "=\"");
        if (i < 0 || (i > 0 && Character.isLetter(head.charAt(i - 1)))) {
            int j = head.indexOf("; " + a + "=\"");
            if (j < 0) return null;
            i = j + 2;
        }
        int s = i + a.length() + 2;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) o.write(buf, 0, n);
        return o.toByteArray();
    }

    static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("GBK"));
        StringBuilder sb = new StringBuilder();
        for (byte x : d) sb.append(String.format("%02x", x & 0xff));
        return sb.toString();
    }

    static Cipher des(int mode, String key) throws Exception {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        byte[] k = new byte[8];
        System.arraycopy(raw, 0, k, 0, Math.min(8, raw.length));
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(k)));
        return c;
    }

    static String desDecrypt(String hex, String key) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return new String(des(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
    }

    /** The client side of the protocol (for tests and tools): the Params of a request bean's JSON. */
    public static String desEncrypt(String plain, String key) throws Exception {
        byte[] d = des(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte x : d) sb.append(String.format("%02X", x & 0xff));
        return sb.toString();
    }

    /** The full query string "Method=..&Params=..&Sign=.." for a Method and its request JSON. */
    public static String query(String method, String json, String key) throws Exception {
        String p = desEncrypt(json, key);
        return "Method=" + method + "&Params=" + p + "&Sign=" + md5(key + "Method" + method + "Params" + p + key);
    }

    // ------------------------------------------------------------------ store and request helpers

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<String, Object>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> asList(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<Object>();
    }

    static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double) {
            double d = (Double) o;
            if (d == Math.rint(d)) return String.valueOf((long) d);
        }
        return o.toString();
    }

    static int num(Object o, int def) {
        String s = str(o);
        if (s == null) return def;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static boolean same(Object rowValue, String want) {
        if (rowValue == null || want == null) return false;
        if (rowValue instanceof List) {
            for (Object o : (List<?>) rowValue) if (same(o, want)) return true;
            return false;
        }
        String v = str(rowValue);
        if (v.equals(want)) return true;
        if (v.indexOf(',') >= 0) {
            for (String part : v.split(",")) if (part.trim().equals(want)) return true;
        }
        try {
            return Double.parseDouble(v) == Double.parseDouble(want);
        } catch (Exception e) {
            return false;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static class Store {
        final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<String, List<Map<String, Object>>>();

        synchronized void load(String json) {
            tables.clear();
            for (Map.Entry<String, Object> e : asMap(Json.parse(json)).entrySet()) {
                List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
                for (Object o : asList(e.getValue())) rows.add(asMap(o));
                tables.put(e.getKey(), rows);
            }
        }

        List<Map<String, Object>> table(String name) {
            List<Map<String, Object>> t = tables.get(name);
            if (t == null) {
                t = new ArrayList<Map<String, Object>>();
                tables.put(name, t);
            }
            return t;
        }

        int nextId(String table, String field) {
            int max = 0;
            for (Map<String, Object> r : table(table)) max = Math.max(max, num(r.get(field), 0));
            return max + 1;
        }

        Map<String, Object> find(String table, String field, Object value) {
            String want = str(value);
            for (Map<String, Object> r : table(table)) if (same(r.get(field), want)) return r;
            return null;
        }
    }

    /** One request: host ("main" or "shop"), Method, decrypted Params and an optional upload. */
    static class Req {
        final String host;
        final String method;
        final Map<String, Object> p;
        final Upload upload;

        Req(String host, String method, Map<String, Object> p, Upload upload) {
            this.host = host;
            this.method = method;
            this.p = p;
            this.upload = upload;
        }

        /** The first of the given field names present with a non-empty value (case-insensitive), or null. */
        String s(String... names) {
            for (String n : names) {
                for (Map.Entry<String, Object> e : p.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(n)) {
                        String v = str(e.getValue());
                        if (v != null && !v.trim().isEmpty()) return v.trim();
                    }
                }
            }
            return null;
        }

        int i(int def, String... names) {
            return num(s(names), def);
        }

        /** The logged-in user id, 0 when absent or a placeholder ("", 0, -10000). */
        int uid() {
            int u = i(0, "userid", "UserID", "uid", "releaseuid");
            return u > 0 ? u : 0;
        }
    }

    static class Reply {
        boolean ok = true;
        int total;
        String error = "";
        List<Object> data = new ArrayList<Object>();
    }

    interface Handler {
        Reply run(Req r);
    }

    interface Decorator {
        void apply(Req r, Map<String, Object> row);
    }

    private static final Map<String, Decorator> decorators = new HashMap<String, Decorator>();

    static void on(String host, String method, Handler h) {
        methods.put(host + ":" + method, h);
    }

    static void on(String method, Handler h) {
        methods.put("*:" + method, h);
    }

    static Map<String, Object> copy(Req r, String table, Map<String, Object> row) {
        Map<String, Object> c = new LinkedHashMap<String, Object>(row);
        c.remove("password");
        Decorator d = decorators.get(table);
        if (d != null) d.apply(r, c);
        return c;
    }

    /**
     * Rows of a table that match the request, paged. A spec is "field" (the request field and the row
     * field share the name), "reqField=rowField", or "reqField~rowField1|rowField2" (text search).
     * A request field that is absent or empty does not filter.
     */
    static List<Map<String, Object>> match(Req r, String table, String... specs) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> row : store.table(table)) {
            boolean ok = true;
            for (String spec : specs) {
                if (spec.indexOf('~') > 0) {
                    String[] kv = spec.split("~");
                    String want = r.s(kv[0]);
                    if (want == null) continue;
                    boolean hit = false;
                    for (String f : kv[1].split("\\|")) {
                        String v = str(row.get(f));
                        if (v != null && v.contains(want)) hit = true;
                    }
                    ok &= hit;
                } else {
                    String[] kv = spec.split("=");
                    String want = r.s(kv[0]);
                    if (want == null) continue;
                    ok &= same(row.get(kv.length > 1 ? kv[1] : kv[0]), want);
                }
            }
            if (ok) out.add(row);
        }
        return out;
    }

    static Reply page(Req r, String table, List<Map<String, Object>> rows) {
        Reply rep = new Reply();
        rep.total = rows.size();
        int size = r.i(0, "pageSize", "pagesize", "rowsnumber");
        if (size <= 0) size = r.i(0, "topnum");
        int index = Math.max(1, r.i(1, "pageIndex", "pageindex", "page"));
        int from = size > 0 ? (index - 1) * size : 0;
        int to = size > 0 ? Math.min(rows.size(), from + size) : rows.size();
        for (int i = from; i < to; i++) rep.data.add(copy(r, table, rows.get(i)));
        return rep;
    }

    static Reply list(Req r, String table, String... specs) {
        return page(r, table, match(r, table, specs));
    }

    /** The row whose rowField equals the request's reqField ("reqField=rowField" or "field"). */
    static Reply detail(Req r, String table, String spec) {
        String[] kv = spec.split("=");
        Reply rep = new Reply();
        String want = r.s(kv[0]);
        Map<String, Object> row = want == null ? null : store.find(table, kv.length > 1 ? kv[1] : kv[0], want);
        if (row != null) {
            rep.data.add(copy(r, table, row));
            rep.total = 1;
        }
        return rep;
    }

    /** Stores a new row (newest first): the request's fields, renamed by "reqField=rowField" pairs, plus an id and the time. */
    static Map<String, Object> add(Req r, String table, String idField, String... renames) {
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> e : r.p.entrySet()) row.put(e.getKey(), e.getValue());
        for (String rn : renames) {
            String[] kv = rn.split("=");
            Object v = r.s(kv[0]);
            if (v != null) row.put(kv[1], v);
        }
        int id = store.nextId(table, idField);
        row.put(idField, id);
        row.put("addtime", now());
        Map<String, Object> user = user(r.uid());
        if (user != null) {
            if (row.get("username") == null) row.put("username", user.get("Locke"));
            row.put("portrait", user.get("portrait"));
        }
        if (row.get("username") != null) {
            row.put("userName", row.get("username"));
            row.put("Locke", row.get("username"));
        }
        if (row.get("comment") != null) row.put("content", row.get("comment"));
        store.table(table).add(0, row);
        return row;
    }

    /** Deletes the rows whose rowField equals the request's reqField; returns how many. */
    static int delete(Req r, String table, String spec) {
        String[] kv = spec.split("=");
        String want = r.s(kv[0]);
        if (want == null) return 0;
        int n = 0;
        for (Iterator<Map<String, Object>> it = store.table(table).iterator(); it.hasNext(); ) {
            if (same(it.next().get(kv.length > 1 ? kv[1] : kv[0]), want)) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    /** A set.* reply: data [{state, msg, ...extra pairs}]; a pair whose value is null is left out. */
    static Reply state(int state, String msg, Object... extra) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("state", state);
        m.put("recode", state);
        m.put("msg", msg);
        for (int i = 0; i + 1 < extra.length; i += 2) if (extra[i + 1] != null) m.put(String.valueOf(extra[i]), extra[i + 1]);
        Reply rep = new Reply();
        rep.data.add(m);
        rep.total = 1;
        return rep;
    }

    static Reply one(Map<String, Object> row) {
        Reply rep = new Reply();
        rep.data.add(row);
        rep.total = 1;
        return rep;
    }

    static Map<String, Object> user(int uid) {
        return uid > 0 ? store.find("accounts", "userid", uid) : null;
    }

    /** Praises (likes) counted once per user: kind + target + userid. */
    static boolean praised(String kind, Object target, int uid) {
        if (uid <= 0 || target == null) return false;
        for (Map<String, Object> p : store.table("praises")) {
            if (kind.equals(p.get("kind")) && same(p.get("target"), str(target)) && num(p.get("userid"), 0) == uid) return true;
        }
        return false;
    }

    static int praiseCount(String kind, Object target) {
        int n = 0;
        for (Map<String, Object> p : store.table("praises")) {
            if (kind.equals(p.get("kind")) && same(p.get("target"), str(target))) n++;
        }
        return n;
    }

    /** Adds a praise once; false when the user had already praised it (or is not logged in). */
    static boolean praise(String kind, Object target, int uid) {
        if (uid <= 0 || target == null || praised(kind, target, uid)) return false;
        Map<String, Object> p = new LinkedHashMap<String, Object>();
        p.put("kind", kind);
        p.put("target", str(target));
        p.put("userid", uid);
        p.put("addtime", now());
        store.table("praises").add(p);
        return true;
    }

    /** The users who praised a target, as supportlist rows {userid, userName, portrait}. */
    static List<Object> supporters(String kind, Object target) {
        List<Object> l = new ArrayList<Object>();
        for (Map<String, Object> p : store.table("praises")) {
            if (kind.equals(p.get("kind")) && same(p.get("target"), str(target))) {
                Map<String, Object> u = user(num(p.get("userid"), 0));
                Map<String, Object> s = new LinkedHashMap<String, Object>();
                s.put("userid", p.get("userid"));
                s.put("userName", u == null ? "" : u.get("Locke"));
                s.put("username", u == null ? "" : u.get("Locke"));
                s.put("portrait", u == null ? "" : u.get("portrait"));
                l.add(s);
            }
        }
        return l;
    }

    static int count(String table, String field, Object value) {
        int n = 0;
        for (Map<String, Object> r : store.table(table)) if (same(r.get(field), str(value))) n++;
        return n;
    }

    /** Whether the user collected the item whose id the collection holds in field (connectid, or aboutnewsid for an atlas). */
    static boolean collected(int uid, String field, Object id) {
        if (uid <= 0) return false;
        for (Map<String, Object> c : store.table("collections")) {
            if (num(c.get("userid"), 0) == uid && same(c.get(field), str(id))) return true;
        }
        return false;
    }

    /** The user's collections of the item a request names: an atlas by aboutnewsid, anything else by connectid. */
    static List<Map<String, Object>> collections(Req r) {
        return match(r, "collections", "userid", r.s("aboutnewsid") != null ? "aboutnewsid" : "connectid", "connecttype", "othertype");
    }

    /** How often the user earned the gold of a rule (integralrole Title) today. */
    static int earned(int uid, String title) {
        int n = 0;
        for (Map<String, Object> e : store.table("earnings")) {
            if (num(e.get("userid"), 0) == uid && title.equals(e.get("Title")) && today().equals(e.get("date"))) n++;
        }
        return n;
    }

    /** Gives a logged-in user the gold (money) of a rule, up to its daily limit; the gold given, 0 when none. */
    static int earn(Req r, String title) {
        Map<String, Object> acc = user(r.uid());
        Map<String, Object> rule = store.find("integralrole", "Title", title);
        if (acc == null || rule == null || earned(r.uid(), title) >= num(rule.get("limit"), 0)) return 0;
        int gold = num(rule.get("money"), 0);
        store.table("earnings").add(kv("userid", r.uid(), "Title", title, "date", today()));
        acc.put("priceNum", num(acc.get("priceNum"), 0) + gold);
        return gold;
    }

    /** The gift text of a reply ("发表评论 +2金币"): the gold a rule gave, null (no gift field) when none. */
    static String gift(Req r, String title) {
        int gold = earn(r, title);
        return gold > 0 ? title + " +" + gold + "金币" : null;
    }

    /** How often the user drew on a draw today. */
    static int tries(int uid, Object drawid) {
        int n = 0;
        for (Map<String, Object> t : store.table("drawtries")) {
            if (num(t.get("userid"), 0) == uid && same(t.get("drawid"), str(drawid)) && today().equals(t.get("date"))) n++;
        }
        return n;
    }

    /** A draw's outcome: each prize left in stock (awardcount) is one unit, and there are as many blanks; null for a blank. */
    static Map<String, Object> luckyPrize(Map<String, Object> draw) {
        int left = 0;
        for (Object o : asList(draw.get("AwardInfo"))) left += Math.max(0, num(asMap(o).get("awardcount"), 0));
        int pick = left > 0 ? new Random().nextInt(2 * left) : 0;
        for (Object o : asList(draw.get("AwardInfo"))) {
            pick -= Math.max(0, num(asMap(o).get("awardcount"), 0));
            if (pick < 0) return asMap(o);
        }
        return null;
    }

    static Map<String, Object> login(Map<String, Object> acc) {
        Map<String, Object> m = new LinkedHashMap<String, Object>(acc);
        m.remove("password");
        m.put("state", 1);
        m.put("msg", "登录成功");
        return m;
    }

    static Reply upload(Req r, String kind) {
        if (r.upload == null || r.upload.bytes == null) return state(0, "没有收到文件");
        String name = r.upload.name != null ? r.upload.name : r.s("picturename", "audioname", "videoname", "img");
        if (name == null) name = kind;
        name = name.substring(name.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        name = (files.size() + 1) + "_" + name;
        files.put(name, r.upload.bytes);
        String url = "{host}/pic/files/" + name;
        Map<String, Object> row = new LinkedHashMap<String, Object>();
        row.put("name", name);
        row.put("kind", kind);
        row.put("url", url);
        row.put("size", r.upload.bytes.length);
        store.table("uploads").add(row);
        return state(1, "上传成功", "path", url, "spath", url, "url", url, "type", kind);
    }

    /** A payment order built from the request (the pay stand-in never takes money). */
    static Reply payOrder(Req r) {
        String order = r.s("ordersid", "orderid", "out_trade_no");
        if (order == null) order = "SO" + System.currentTimeMillis();
        String fee = r.s("total_fee", "payfee", "paymoney");
        // The order is made up and no payment provider is contacted. The partner and seller are
        // fixed, privateKey, sign and mysign are empty, and the pay and notify addresses point
        // back to this host, so a client can never complete a real payment with it.
        return state(1, "订单已生成", "out_trade_no", order, "ordersid", order, "total_fee", fee == null ? "0" : fee,
                "partner", "stand-in-partner", "seller", "stand-in-seller", "privateKey", "", "subject", "订单" + order,
                "body", "订单" + order, "notify_url", "{host}/notify", "prepayid", "prepay" + order,
                "noncestr", Long.toHexString(new Random().nextLong()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", "", "mysign", "", "url", "{host}/pay?order=" + order);
    }

    static Map<String, Object> kv(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < pairs.length; i += 2) m.put(String.valueOf(pairs[i]), pairs[i + 1]);
        return m;
    }

    // ------------------------------------------------------------------ the Methods

    static {
        // computed fields, filled in every reply row of a table
        decorators.put("news", (r, row) -> {
            Object id = row.get("newsid");
            row.put("plnum", count("comments", "newsid", id));
            row.put("supportnum", String.valueOf(praiseCount("news", id)));
            row.put("issupport", praised("news", id, r.uid()) ? 1 : 0);
            row.put("iscollection", collected(r.uid(), "connectid", id) ? 1 : 0);
            row.put("id", id);
            row.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(str(row.get("updatetime"))))));
        });
        decorators.put("atlas", (r, row) -> {
            row.put("plnum", String.valueOf(count("comments", "newsid", row.get("newsid"))));
            row.put("iscollection", collected(r.uid(), "aboutnewsid", row.get("newsid")) ? 1 : 0);
        });
        decorators.put("shows", (r, row) -> {
            Object id = row.get("sourceid");
            int n = praiseCount("show", id);
            row.put("praisecount", n);
            row.put("Praisecount", n);
            row.put("praisenum", n);
            int c = count("showcomments", "sourceid", id);
            row.put("commentcount", c);
            row.put("Commentcount", c);
            row.put("plnum", c);
            row.put("commentnum", c);
            row.put("isparised", praised("show", id, r.uid()) ? 1 : 0);
            row.put("showid", str(id));
        });
        decorators.put("showcomments", (r, row) -> {
            row.put("support", praiseCount("showcomment", row.get("commentid")));
            Object head = row.get("headid");
            if (head != null && num(head, 0) > 0) {
                Map<String, Object> parent = store.find("showcomments", "commentid", head);
                if (parent != null) row.put("headname", parent.get("username"));
            }
            // parentcomment: the replies to this comment (headid = its commentid)
            List<Object> replies = new ArrayList<Object>();
            for (Map<String, Object> c : store.table("showcomments")) if (same(c.get("headid"), str(row.get("commentid")))) replies.add(copy(r, "showcomments", c));
            row.put("parentcomment", replies);
        });
        decorators.put("comments", (r, row) -> {
            row.put("support", praiseCount("discuss", row.get("id")));
            row.put("selfpraise", praised("discuss", row.get("id"), r.uid()) ? 1 : 0);
            Map<String, Object> news = store.find("news", "newsid", row.get("newsid"));
            if (news != null) row.put("title", news.get("tlilte"));
            Object head = row.get("headid");
            if (head != null && num(head, 0) > 0) {
                Map<String, Object> parent = store.find("comments", "id", head);
                if (parent != null) row.put("headname", parent.get("username"));
            }
        });
        decorators.put("sources", (r, row) -> row.put("plnum", count("sourcereplies", "sourceid", row.get("sourceid"))));
        decorators.put("draws", (r, row) -> row.put("useCount", tries(r.uid(), row.get("drawid"))));
        decorators.put("lives", (r, row) -> {
            row.put("iscollection", collected(r.uid(), "connectid", row.get("liveid")) ? 1 : 0);
            row.put("commentcount", count("speaks", "liveid", row.get("liveid")));
        });
        decorators.put("institutions", (r, row) ->
                row.put("isorder", match(r, "subscriptions", "userid").stream().anyMatch(s -> same(s.get("institutionid"), str(row.get("institutionid")))) && r.uid() > 0 ? 1 : 0));
        decorators.put("infos", (r, row) -> row.put("commentcount", count("govcomments", "infoid", row.get("infoid"))));
        decorators.put("questions", (r, row) -> row.put("commentnum", store.table("govcomments").stream()
                .filter(c -> same(c.get("infoid"), str(row.get("questionid"))) && same(c.get("infotype"), "2")).count()));
        decorators.put("topics", (r, row) -> row.put("discusscount", count("shows", "topicid", row.get("topicid"))));

        // ---- start of the app
        on("get.ad.list", r -> list(r, r.host.equals("shop") ? "shopads" : "ads", "adtype"));
        on("get.mobile.version", r -> list(r, "versions", "mobiletype"));
        on("get.nextcolumn.list", r -> list(r, "columns", "mobilecolumnid=parentid"));
        on("get.news.list", r -> list(r, "news", "coulmntype", "place", "articletype", "istop", "iscommend", "linktype",
                "searchkey~tlilte|title|notes"));
        on("get.news.picture", r -> list(r, "pictures", "place", "coulmntype"));
        on("get.newsad.list", r -> list(r, "newsads", "adcolumnid"));
        on("get.atlas.list", r -> list(r, "atlas", "coulmntype"));
        on("get.video.list", r -> list(r, "videos", "videoType"));
        on("get.live.online", r -> list(r, "lives", "liveid", "livestate"));

        // ---- news details, comments, praise, collect, live
        on("get.news.detial", r -> {
            Map<String, Object> row = store.find("news", "newsid", r.s("newsid"));
            if (row != null) row.put("clickNum", num(row.get("clickNum"), 0) + 1);
            if (row != null && r.uid() > 0) { // reading history (collectiontype 3)
                store.table("history").removeIf(c -> same(c.get("userid"), String.valueOf(r.uid())) && same(c.get("connectid"), r.s("newsid")));
                store.table("history").add(0, kv("userid", r.uid(), "connectid", row.get("newsid"), "aboutnewsid", row.get("newsid"),
                        "connecttype", 3, "othertype", 0, "connectname", row.get("title"), "breviaryimges", row.get("breviaryimges"), "addtime", now()));
            }
            Reply rep = detail(r, "news", "newsid");
            for (Object o : rep.data) {
                Map<String, Object> m = asMap(o);
                m.put("clicknum", m.get("clickNum"));
                m.put("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(str(m.get("updatetime"))))));
            }
            return rep;
        });
        on("get.aboutnews.list", r -> {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> n : store.table("news")) if (!same(n.get("newsid"), r.s("newsid"))) l.add(n);
            return page(r, "news", l);
        });
        on("set.news.support", r -> {
            if (r.uid() <= 0) return state(0, "请先登录");
            boolean added = praise("news", r.s("newsid"), r.uid());
            return added ? state(1, "点赞成功", "supportnum", praiseCount("news", r.s("newsid")), "gift", gift(r, "点赞"))
                    : state(0, "您已经点过赞了", "supportnum", praiseCount("news", r.s("newsid")));
        });
        on("get.discuss.list", r -> list(r, "comments", "newsid", "headid"));
        on("set.discuss.list", r -> {
            if (r.s("comment") == null) return state(0, "评论内容不能为空");
            Map<String, Object> row = add(r, "comments", "id");
            row.put("commentid", row.get("id"));
            row.put("discusstime", row.get("addtime"));
            if (row.get("username") == null) row.put("username", "网友");
            if (row.get("headid") == null) row.put("headid", 0);
            return state(1, "评论成功", "userid", r.uid(), "id", row.get("id"), "gift", gift(r, "发表评论"));
        });
        on("set.discuss.del", r -> delete(r, "comments", "id") > 0 ? state(1, "评论已删除!") : state(0, "评论不存在"));
        on("set.discuss.top", r -> praise("discuss", r.s("commendid"), r.uid())
                ? state(1, "点赞成功", "userid", r.uid()) : state(0, "您已经点过赞了", "userid", r.uid()));
        on("get.discuss.top", r -> {
            List<Object> s = supporters("discuss", r.s("commendid"));
            return one(kv("support", s.size(), "selfpraise", praised("discuss", r.s("commendid"), r.uid()) ? 1 : 0,
                    "commentcount", count("comments", "headid", r.s("commendid")), "supportlist", s));
        });
        on("get.activestates.list", r -> {
            String id = r.s("sourceid");
            if (id == null) { // the user's own comments on news (mainclass 1) and shows (mainclass 2)
                List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
                for (String t : new String[]{"comments", "showcomments"}) {
                    boolean sc = t.equals("showcomments");
                    for (Map<String, Object> c : store.table(t)) {
                        if (!same(c.get("userid"), r.s("userid"))) continue;
                        Object cid = c.get(sc ? "commentid" : "id");
                        Map<String, Object> on = sc ? store.find("shows", "sourceid", c.get("sourceid")) : store.find("news", "newsid", c.get("newsid"));
                        Map<String, Object> row = new LinkedHashMap<String, Object>(c);
                        row.putAll(kv("id", cid, "sourceid", cid, "mainclass", sc ? 2 : 1, "subclass", c.get(sc ? "sourceid" : "newsid"), "note", c.get("comment"),
                                "title", on == null ? "" : on.get(sc ? "details" : "title"),
                                "support", praiseCount(sc ? "showcomment" : "discuss", cid), "commentcount", count(t, "headid", cid)));
                        l.add(row);
                    }
                }
                return page(r, "comments", l);
            }
            boolean show = num(r.s("mainclassid"), 0) != 1;
            String kind = show ? "showcomment" : "discuss";
            Map<String, Object> c = show ? store.find("showcomments", "commentid", id) : store.find("comments", "id", id);
            Map<String, Object> row = c == null ? kv() : new LinkedHashMap<String, Object>(c);
            row.putAll(kv("sourceid", id, "mainclass", r.s("mainclassid"), "support", praiseCount(kind, id),
                    "selfpraise", praised(kind, id, r.uid()) ? 1 : 0,
                    "commentcount", count(show ? "showcomments" : "comments", "headid", id)));
            row.put("note", row.get("comment"));
            return one(row);
        });
        on("get.atlas.detial", r -> {
            Map<String, Object> a = store.find("atlas", "newsid", r.s("newsid", "albumid"));
            if (a == null) a = store.find("atlas", "newsid", r.s("albumid"));
            Reply rep = new Reply();
            if (a == null) return rep;
            Map<String, Object> d = copy(r, "atlas", a);
            for (Object o : asList(a.get("images"))) {
                Map<String, Object> m = new LinkedHashMap<String, Object>(d);
                m.remove("images");
                m.putAll(asMap(o));
                rep.data.add(m);
            }
            rep.total = rep.data.size();
            return rep;
        });
        on("get.project.detial", r -> detail(r, "projects", "projectid"));
        on("set.member.collection", r -> {
            int uid = r.uid();
            if (uid <= 0) return state(0, "请先登录");
            if (num(r.s("ShareCollectType"), 2) == 1) {
                add(r, "shares", "shareid");
                return state(1, "分享成功");
            }
            List<Map<String, Object>> mine = collections(r);
            if (!mine.isEmpty()) {
                store.table("collections").removeAll(mine);
                return state(2, "已取消收藏");
            }
            Map<String, Object> row = add(r, "collections", "collectionid");
            row.put("userid", uid);
            return state(1, "收藏成功");
        });
        on("get.member.collection", r -> {
            if (r.uid() <= 0) return new Reply();
            // collectiontype 0 or absent: all kinds
            if (r.i(0, "collectiontype") == 3) return list(r, "history", "userid");
            return r.i(0, "collectiontype") > 0 ? list(r, "collections", "userid", "collectiontype=connecttype")
                    : list(r, "collections", "userid");
        });
        on("set.delete.collection", r -> {
            List<Map<String, Object>> mine = collections(r);
            if (r.uid() <= 0 || mine.isEmpty()) return state(0, "没有找到收藏");
            store.table("collections").removeAll(mine);
            return state(1, "已取消收藏");
        });
        on("get.live.detial", r -> detail(r, "lives", "liveid"));
        on("get.live.speak", r -> {
            // top-level messages, each with its replies (headid = the message) in nextreply
            List<Map<String, Object>> top = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> s : match(r, "speaks", "liveid")) if (num(s.get("headid"), 0) <= 0) top.add(s);
            Reply rep = page(r, "speaks", top);
            for (Object o : rep.data) {
                Map<String, Object> m = asMap(o);
                List<Object> replies = new ArrayList<Object>();
                for (Map<String, Object> s : store.table("speaks")) {
                    if (same(s.get("headid"), str(m.get("speakid")))) {
                        Map<String, Object> c = new LinkedHashMap<String, Object>(s);
                        c.put("portait", s.get("portrait"));
                        replies.add(c);
                    }
                }
                m.put("nextreply", replies);
            }
            return rep;
        });
        on("set.live.speak", r -> {
            if (r.s("content") == null) return state(0, "内容不能为空");
            Map<String, Object> row = add(r, "speaks", "speakid", "content=livespeak");
            row.put("speaktime", row.get("addtime"));
            row.put("usertype", "");
            return state(1, "发表成功", "speakid", row.get("speakid"));
        });
        on("set.live.masterspeak", r -> {
            Map<String, Object> row = add(r, "speaks", "speakid", "content=livespeak", "images=speakimage");
            row.put("speaktime", row.get("addtime"));
            // the speaker's role in the live's masters: mgrole 1 the host (mgname), any other a guest
            List<Map<String, Object>> master = match(r, "masters", "liveid", "userid");
            row.put("usertype", master.isEmpty() ? "" : num(master.get(0).get("mgrole"), 0) == 1 ? "mgname" : "guest");
            return state(1, "发布成功", "speakid", row.get("speakid"));
        });
        on("set.live.delspeak", r -> delete(r, "speaks", "speakid") > 0 ? state(1, "删除成功") : state(0, "没有找到"));
        on("set.live.speaktop", r -> {
            Map<String, Object> s = store.find("speaks", "speakid", r.s("speakid"));
            if (s == null) return state(0, "没有找到");
            s.put("istop", 1);
            return state(1, "置顶成功");
        });
        on("get.live.flowers", r -> state(praiseCount("flower", r.s("liveid")), String.valueOf(praiseCount("flower", r.s("liveid"))), "flowers", praiseCount("flower", r.s("liveid"))));
        on("set.live.flowers", r -> praise("flower", r.s("liveid"), r.uid())
                ? state(1, "送花成功", "flowers", praiseCount("flower", r.s("liveid"))) : state(0, "您已经送过花了"));
        on("get.live.mastersguestlist", r -> list(r, "masters", "liveid", "mgrole"));
        on("get.video.detial", r -> detail(r, "videos", "videoid"));
        on("set.adread.add", r -> state(1, "阅读已记录", "gift", gift(r, "阅读广告")));

        // ---- member
        on("set.sms.sendcode", r -> {
            String mobile = r.s("mobile");
            if (mobile == null || mobile.length() < 11) return state(0, "请输入正确的手机号");
            // The code is made here and only printed to the console and kept in the smscodes
            // table, where lastSmsCode and the register check read it. Nothing is sent to the
            // phone, unlike a real SMS code service, which delivers it as a text message.
            String code = String.valueOf(100000 + new Random().nextInt(900000));
            store.table("smscodes").add(kv("mobile", mobile, "code", code, "type", r.s("type"), "addtime", now()));
            System.out.println("backend stand-in: SMS code for " + mobile + " is " + code);
            return state(1, "验证码已发送");
        });
        on("set.member.register", r -> {
            String mobile = r.s("mobile");
            String code = r.s("code");
            if (mobile == null || r.s("password") == null) return state(0, "请输入手机号和密码");
            if (code == null || !code.equals(lastCode(mobile))) return state(0, "验证码错误");
            if (store.find("accounts", "userName", mobile) != null) return state(0, "该手机号已注册");
            int id = store.nextId("accounts", "userid");
            Map<String, Object> acc = kv("userid", id, "userName", mobile, "account", mobile, "password", r.s("password"),
                    "Locke", "用户" + mobile.substring(mobile.length() - 4), "portrait", "{host}/pic/img/user" + id + ".png",
                    "headimg", "{host}/pic/img/user" + id + ".png", "priceNum", 0, "HomeGold", 0, "glevel", 1, "userlevel", 1, "sex", 1,
                    "usersex", 1, "merchantid", 0, "isHomeAccountMaster", 0, "isMemberOfHomeAccount", 0,
                    "referralcode", String.valueOf(10000 + id), "referralurl", "{host}/invite?code=" + (10000 + id), "addtime", now());
            store.table("accounts").add(acc);
            return state(1, "注册成功", "userid", id);
        });
        on("set.member.login", r -> {
            Map<String, Object> acc = store.find("accounts", "userName", r.s("username", "mobile", "phone"));
            if (acc == null || !str(acc.get("password")).equals(r.s("password"))) {
                return state(0, "用户名或密码错误");
            }
            return one(login(acc));
        });
        on("set.member.otherlogin", r -> {
            Map<String, Object> acc = store.find("accounts", "openid", r.s("openid"));
            if (acc == null) return state(0, "请先绑定手机号", "openid", r.s("openid"));
            return one(login(acc));
        });
        on("set.member.otherregister", r -> {
            Map<String, Object> acc = store.find("accounts", "userName", r.s("usermobile"));
            if (acc == null) {
                int id = store.nextId("accounts", "userid");
                acc = kv("userid", id, "userName", r.s("usermobile"), "account", r.s("usermobile"), "password", "",
                        "Locke", r.s("realname") == null ? "用户" + id : r.s("realname"), "portrait", r.s("icon"),
                        "headimg", r.s("icon"), "priceNum", 0, "HomeGold", 0, "glevel", 1, "userlevel", 1, "sex", 1, "merchantid", 0);
                store.table("accounts").add(acc);
            }
            acc.put("openid", r.s("openid"));
            return one(login(acc));
        });
        on("set.member.repwd", r -> {
            String code = r.s("code");
            for (Map<String, Object> c : store.table("smscodes")) {
                if (same(c.get("code"), code)) {
                    Map<String, Object> acc = store.find("accounts", "userName", c.get("mobile"));
                    if (acc == null) return state(0, "该手机号未注册");
                    acc.put("password", r.s("newpwd"));
                    return state(1, "密码已重置", "userid", acc.get("userid"));
                }
            }
            return state(0, "验证码错误");
        });
        on("set.member.modifypwd", r -> {
            Map<String, Object> acc = user(r.uid());
            if (acc == null || !str(acc.get("password")).equals(r.s("oldpwd"))) return state(0, "原密码错误");
            acc.put("password", r.s("newpwd"));
            return state(1, "密码修改成功");
        });
        on("set.member.information", r -> {
            Map<String, Object> acc = user(r.uid());
            if (acc == null) return state(0, "请先登录");
            String[][] map = {{"nickname", "Locke"}, {"headimage", "portrait"}, {"headimage", "headimg"}, {"usersex", "usersex"},
                    {"usersex", "sex"}, {"realname", "realname"}, {"email", "email"}, {"qqnumber", "QQnumber"}, {"age", "userage"},
                    {"hobby", "hobby"}, {"phone", "usermobile"}, {"occupation", "occupation"}, {"education", "education"}};
            for (String[] kvp : map) if (r.s(kvp[0]) != null) acc.put(kvp[1], r.s(kvp[0]));
            return state(1, "修改成功", "userid", r.uid());
        });
        on("get.member.information", r -> {
            Map<String, Object> acc = r.uid() > 0 ? user(r.uid()) : store.find("accounts", "userName", r.s("phone"));
            return acc == null ? new Reply() : one(copy(r, "accounts", acc));
        });
        on("set.member.signrecord", r -> {
            Map<String, Object> acc = user(r.uid());
            if (acc == null) return state(0, "请先登录");
            for (Map<String, Object> s : store.table("signs")) {
                if (num(s.get("userid"), 0) == r.uid() && today().equals(s.get("date"))) {
                    return state(2, "今天已经签到过了", "SignInScore", 0, "userid", r.uid());
                }
            }
            store.table("signs").add(kv("userid", r.uid(), "date", today()));
            int gold = earn(r, "每日签到");
            return state(1, "签到成功，获得" + gold + "金币", "SignInScore", gold, "userid", r.uid(), "days", count("signs", "userid", r.uid()));
        });
        on("get.member.signin", r -> {
            boolean done = false;
            for (Map<String, Object> s : store.table("signs")) {
                if (num(s.get("userid"), 0) == r.uid() && today().equals(s.get("date"))) done = true;
            }
            return state(done ? 1 : 0, done ? "已签到" : "未签到", "userid", r.uid(), "loginTime", today(),
                    "days", count("signs", "userid", r.uid()));
        });
        on("get.member.signlog", r -> {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
            String[] week = {"一", "二", "三", "四", "五", "六", "日"};
            List<Object> days = new ArrayList<Object>();
            for (int i = 0; i < 7; i++) {
                String d = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                boolean signed = false;
                for (Map<String, Object> s : store.table("signs")) {
                    if (num(s.get("userid"), 0) == r.uid() && d.equals(s.get("date"))) signed = true;
                }
                days.add(kv("dayweek", i + 1, "weekname", "周" + week[i], "istaday", d.equals(today()) ? 1 : 0,
                        "mouthday", c.get(Calendar.DAY_OF_MONTH), "date", d, "issign", signed ? 1 : 0));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            return one(kv("dayandyear", new SimpleDateFormat("yyyy年MM月").format(new Date()), "daylist", days,
                    "days", count("signs", "userid", r.uid())));
        });
        on("get.member.notify", r -> list(r, "notices"));
        on("set.member.goldexchange", r -> {
            Map<String, Object> acc = user(r.uid());
            if (acc == null) return state(0, "请先登录");
            Map<String, Object> g = store.find("goods", "goodsid", r.s("goodsid"));
            if (g == null) return state(0, "商品不存在");
            int n = Math.max(1, r.i(1, "counts"));
            int price = num(g.get("Integral"), 0);
            if (num(g.get("stock"), 0) < n) return state(0, "库存不足");
            if (num(acc.get("priceNum"), 0) < price * n) return state(0, "金币不足");
            acc.put("priceNum", num(acc.get("priceNum"), 0) - price * n);
            g.put("stock", num(g.get("stock"), 0) - n);
            String id = "G" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.table("goldorders").size();
            store.table("goldorders").add(0, kv("orderid", id, "userid", r.uid(), "goodsid", g.get("goodsid"), "goodsname", g.get("goodsname"),
                    "goodsimg", g.get("pics"), "price", price * n, "counts", n, "addtime", now(), "statename", "待发货"));
            return state(1, "兑换成功", "orderid", id, "priceNum", acc.get("priceNum"));
        });
        on("get.member.goldorder", r -> r.uid() <= 0 ? new Reply() : list(r, "goldorders", "userid"));
        on("get.member.messagecheck", r -> {
            int mine = 0;
            for (Map<String, Object> c : store.table("showcomments")) {
                Map<String, Object> s = store.find("shows", "sourceid", c.get("sourceid"));
                if (s != null && num(s.get("userid"), -1) == r.uid() && num(c.get("userid"), 0) != r.uid()) mine++;
            }
            int supports = 0;
            for (Map<String, Object> p : store.table("praises")) {
                Map<String, Object> s = "show".equals(p.get("kind")) ? store.find("shows", "sourceid", p.get("target")) : null;
                if (s != null && num(s.get("userid"), -1) == r.uid()) supports++;
            }
            int notify = store.table("notices").size();
            return one(kv("NewMessage", mine + notify, "NewNotify", notify, "NewPraise", supports, "NewComment", mine));
        });
        on("get.mobile.pushmsg", r -> list(r, "pushmsgs"));
        on("set.mobile.pushuser", r -> state(1, "已登记"));
        on("get.member.tradrecords", r -> list(r, "tradrecords", "userid"));
        on("get.reporter.rewardlog", r -> list(r, "tradrecords", "userid"));
        on("get.member.scorelog", r -> list(r, "scorelogs", "userid", "type"));
        on("get.member.levelinfo", r -> list(r, "levelinfo"));
        on("get.member.integralrole", r -> list(r, "integralrole"));
        decorators.put("integralrole", (r, row) -> row.put("Count", earned(r.uid(), str(row.get("Title")))));
        on("get.member.balance", r -> {
            Map<String, Object> acc = user(r.uid());
            return acc == null ? state(0, "请先登录") : state(1, "", "account", acc.get("priceNum"));
        });
        on("get.mnew.aboutorguide", r -> list(r, "aboutorguide", "aboutorguide=aboutorguidetype"));
        on("get.mobile.protocol", r -> list(r, "protocols", "id"));
        on("get.contact.us", r -> list(r, "contactus"));
        on("set.mnew.feedback", r -> {
            if (r.s("userfeedback") == null) return state(0, "请填写意见");
            add(r, "feedback", "feedbackid");
            return state(1, "感谢您的反馈");
        });

        // ---- square: shows, topics, disclose
        on("get.interact.topiclist", r -> list(r, "topics", "ishot", "searchkey~title|details"));
        on("get.interact.topicdetail", r -> detail(r, "topics", "id=topicid"));
        on("get.interact.list", r -> list(r, "shows", "sourceid", "sourcetype", "topicid", "ownerid=userid",
                "searchkey~title|details"));
        on("get.interact.detial", r -> detail(r, "shows", "sourceid"));
        on("set.interact.add", r -> addShow(r));
        on("set.source.add", r -> {
            if (r.uid() <= 0) return state(0, "请先登录");
            if (r.s("provideway") == null) return addShow(r);
            if (r.s("title") == null && r.s("details") == null) return state(0, "内容不能为空");
            Map<String, Object> row = add(r, "sources", "sourceid", "images=image");
            row.put("sourcetype", 3);
            row.remove("provideway"); // 1: the client; the row keeps the way's name
            row.put("provideWay", "客户端");
            return state(1, "报料成功，等待审核", "sourceid", row.get("sourceid"));
        });
        on("set.interact.report", r -> {
            if (store.find("shows", "sourceid", r.s("sourceid", "showid")) == null) return state(0, "内容不存在");
            Map<String, Object> row = add(r, "reports", "reportid");
            row.put("sourceid", r.s("sourceid", "showid"));
            return state(1, "举报已提交");
        });
        on("set.interact.list", r -> {
            Map<String, Object> s = store.find("shows", "sourceid", r.s("sourceid", "showid"));
            if (s == null || num(s.get("userid"), -1) != r.uid()) return state(0, "只能删除自己的内容");
            store.table("shows").remove(s);
            return state(1, "删除成功");
        });
        on("set.interact.detial", r -> {
            Map<String, Object> s = store.find("shows", "sourceid", r.s("sourceid"));
            if (s == null) return state(0, "没有找到");
            int top = num(s.get("settop"), 0) == 1 ? 0 : 1;
            s.put("settop", top);
            return state(1, top == 1 ? "置顶成功" : "已取消置顶", "settop", top);
        });
        on("get.interact.commentlistv1", r -> {
            if (r.s("commentid") != null) {
                String id = r.s("commentid");
                List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
                List<String> ids = new ArrayList<String>();
                ids.add(id);
                for (int n = 0; n != ids.size(); ) { // the comment, its replies and replies to those
                    n = ids.size();
                    for (Map<String, Object> c : store.table("showcomments")) {
                        String cid = str(c.get("commentid"));
                        if (ids.contains(str(c.get("headid"))) && !ids.contains(cid)) ids.add(cid);
                    }
                }
                for (Map<String, Object> c : store.table("showcomments")) {
                    if (ids.contains(str(c.get("commentid")))) l.add(c);
                }
                return page(r, "showcomments", l);
            }
            List<Map<String, Object>> top = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> c : match(r, "showcomments", "sourceid")) if (num(c.get("headid"), 0) <= 0) top.add(c);
            return page(r, "showcomments", top);
        });
        on("get.interact.commentlist", r -> list(r, "showcomments", "sourceid"));
        on("set.interact.commentadd", r -> addShowComment(r));
        on("set.source.commentadd", r -> {
            if (store.find("sources", "sourceid", r.s("clueid")) == null) return addShowComment(r);
            Map<String, Object> row = add(r, "sourcereplies", "replyid", "clueid=sourceid", "comment=replycontent");
            row.put("replytime", row.get("addtime"));
            row.put("replyusername", row.get("username"));
            return state(1, "评论成功", "gift", gift(r, "发表评论"));
        });
        on("set.interact.commentdelete", r -> {
            Map<String, Object> c = store.find("showcomments", "commentid", r.s("commentid"));
            if (c == null) return state(0, "评论不存在");
            if (r.uid() > 0 && num(c.get("userid"), -1) != r.uid()) return state(0, "只能删除自己的评论");
            store.table("showcomments").remove(c);
            return state(1, "删除成功");
        });
        on("set.interact.commentsupport", r -> praise("showcomment", r.s("commentid"), r.uid())
                ? state(1, "点赞成功", "userid", r.uid()) : state(0, "您已经点过赞了", "userid", r.uid()));
        on("get.interact.commentsupportlist", r -> {
            List<Object> s = supporters("showcomment", r.s("commentid"));
            return one(kv("support", s.size(), "selfpraise", praised("showcomment", r.s("commentid"), r.uid()) ? 1 : 0,
                    "commentcount", count("showcomments", "headid", r.s("commentid")), "supportlist", s));
        });
        on("get.source.praiselist", r -> {
            List<Object> s = supporters("show", r.s("clueid"));
            int size = r.i(0, "pageSize");
            int index = Math.max(1, r.i(1, "pageIndex"));
            List<Object> pageRows = new ArrayList<Object>();
            for (int i = size > 0 ? (index - 1) * size : 0; i < s.size() && (size <= 0 || i < index * size); i++) pageRows.add(s.get(i));
            Reply rep = one(kv("support", s.size(), "selfpraise", praised("show", r.s("clueid"), r.uid()) ? 1 : 0,
                    "commentcount", count("showcomments", "sourceid", r.s("clueid")), "supportlist", pageRows));
            rep.total = s.size();
            return rep;
        });
        on("set.source.sharepraise", r -> {
            if (num(r.s("operationtype"), 2) == 2) {
                String id = r.s("clueid", "showid", "sourceid");
                return praise("show", id, r.uid()) ? state(1, "点赞成功", "support", praiseCount("show", id))
                        : state(0, r.uid() <= 0 ? "请先登录" : "您已经点过赞了");
            }
            add(r, "shares", "shareid");
            return state(1, "分享成功");
        });
        on("get.source.sharelist", r -> list(r, "shares", "clueid"));
        on("get.hotsearch.list", r -> list(r, "hotsearch", "type"));
        on("get.plug.list", r -> list(r, "plugs"));
        on("get.source.list", r -> list(r, "sources", "sourcetype", "searchkey~title|details"));
        on("get.interact.note", r -> list(r, "notes", "notetype"));
        on("get.source.detial", r -> detail(r, "sources", "sourceid"));
        on("get.source.fellows", r -> list(r, "fellows", "sourceid"));
        on("get.source.reply", r -> list(r, "sourcereplies", "sourceid"));
        on("set.source.reply", r -> {
            if (r.s("comment") == null) return state(0, "评论内容不能为空");
            Map<String, Object> row = add(r, "sourcereplies", "replyid", "comment=replycontent");
            row.put("replytime", row.get("addtime"));
            row.put("replyusername", row.get("username"));
            return state(1, "评论成功", "gift", gift(r, "发表评论"));
        });
        on("get.activity.list", r -> list(r, "activities"));
        on("get.mobile.gclist", r -> list(r, "channels"));
        on("get.square.support", r -> list(r, "channels"));
        on("get.square.category", r -> list(r, "squarecategory", "mobilecolumnid"));
        on("get.keyword.list", r -> list(r, "hotsearch", "isRecommend"));

        // ---- draws, votes, surveys
        on("get.draw.list", r -> list(r, "draws"));
        on("get.draw.detail", r -> detail(r, "draws", "DrawId=drawid"));
        on("get.draw.shopdetail", r -> detail(r, "merchants", "MerchantID"));
        on("get.draw.winner", r -> list(r, "winners", "DrawId"));
        on("get.draw.userlist", r -> list(r, "drawprizes", "uid=userid"));
        on("get.draw.awarddetail", r -> detail(r, "drawprizes", "awardid=winnerid"));
        on("get.draw.lucky", r -> {
            Map<String, Object> d = store.find("draws", "drawid", r.s("drawid"));
            if (d == null) return state(0, "活动不存在");
            if (r.uid() <= 0) return state(0, "请先登录");
            int used = tries(r.uid(), d.get("drawid"));
            if (used >= num(d.get("totalCount"), 0)) return state(0, "抽奖次数已用完");
            store.table("drawtries").add(kv("drawid", d.get("drawid"), "userid", r.uid(), "date", today()));
            Map<String, Object> a = luckyPrize(d);
            if (a == null) return state(2, "很遗憾，没有中奖", "useCount", used + 1);
            a.put("awardcount", num(a.get("awardcount"), 0) - 1);
            int id = store.nextId("drawprizes", "winnerid");
            store.table("drawprizes").add(0, kv("winnerid", id, "userid", r.uid(), "drawid", d.get("drawid"),
                    "goodsname", a.get("awardname"), "merchantName", d.get("MerchantName"), "winnernumber", "W" + id,
                    "validperiod", "30天", "getaddress", d.get("address"), "winissue", 1, "isexpire", 0, "QRCodeUrl", "{host}/pic/img/qr" + id + ".png"));
            Map<String, Object> w = store.find("winners", "DrawId", d.get("drawid"));
            if (w == null) {
                w = kv("DrawId", d.get("drawid"), "MerchantName", d.get("MerchantName"), "awardlist", new ArrayList<Object>());
                store.table("winners").add(w);
            }
            Map<String, Object> u = user(r.uid());
            asList(w.get("awardlist")).add(0, kv("grade", a.get("grade"), "Photo", u.get("portrait"), "username", u.get("Locke"), "winnertype", 1,
                    "userid", r.uid(), "winnernumber", "W" + id, "winningtime", now(), "winnerid", id));
            return state(1, "恭喜您抽中" + a.get("awardname"), "awardid", id, "winnerid", id, "iswin", 1, "winnernumber", "W" + id, "goodsname", a.get("awardname"), "useCount", used + 1);
        });
        on("get.vote.detail", r -> detail(r, "votes", "voteid"));
        on("get.survey.detial", r -> detail(r, "surveys", "themeid"));

        // ---- mall on the main host
        on("main", "get.goods.list", r -> list(r, "goods", "place", "coulmntype=goodscateid", "merchantid", "searchkey~goodsname"));
        on("main", "get.goods.detial", r -> detail(r, "goods", "goodid=goodsid"));
        on("get.shopclass.list", r -> list(r, "shopclasses", "headid"));
        on("set.coupon.check", r -> {
            Map<String, Object> c = store.find("couponchecks", "sn", r.s("sn"));
            if (c == null) return state(0, "券码不存在");
            if (num(c.get("used"), 0) == 1) return state(0, "该券已使用");
            c.put("used", 1);
            c.put("checktime", now());
            return state(1, "验证成功：" + c.get("name"));
        });
        on("get.merchant.detial", r -> detail(r, "merchants", "merchantid=MerchantID"));
        for (String m : new String[]{"get.tb.payuri", "get.wx.payuri", "get.order.pay", "get.reporter.alipayurl",
                "get.reporter.wxpayurl", "get.read.alipayurl", "get.read.wxpayurl", "get.crowd.alipayurl", "get.crowd.wxpayurl",
                "get.onlineshop.alipayurl", "get.onlineshop.wxpayurl", "get.onlineshop.orderpay"}) {
            // Each of these payment Methods, on either host, gets the same made-up payOrder reply,
            // whichever provider its name refers to.
            on(m, r -> payOrder(r));
        }
        on("get.merchanttuan.list", r -> list(r, "goods", "merchantid", "coulmntype=goodscateid"));
        on("get.merchantreply.list", r -> list(r, "merchantreplies", "merchantid", "goodsid"));
        on("set.merchantreply.list", r -> {
            if (r.s("comment") == null) return state(0, "评论内容不能为空");
            Map<String, Object> row = add(r, "merchantreplies", "commentid");
            row.put("commenttime", row.get("addtime"));
            return state(1, "评价成功");
        });
        on("get.square.shopbrandname", r -> list(r, "merchants", "shopid=MerchantID", "shopbrandname~name"));
        on("get.delivery.way", r -> list(r, "deliveryways"));
        on("get.blockguide.list", r -> list(r, "blockguides", "belongsto"));
        // merchant orders on the main host (the shop host has its own, above)
        on("set.order.create", r -> {
            if (r.uid() <= 0) return state(0, "请先登录");
            Map<String, Object> g = store.find("goods", "goodsid", r.s("productid"));
            if (g == null) return state(0, "商品不存在");
            int q = Math.max(1, r.i(1, "quetity"));
            double total = Double.parseDouble(str(g.get("salePirce"))) * q;
            Map<String, Object> row = add(r, "merchantorders", "orderid");
            row.put("userid", r.uid());
            row.put("orderstate", 1);
            row.put("stateinfo", "待付款");
            row.put("goodsname", g.get("goodsname"));
            row.put("orderamount", total);
            return state(1, "下单成功", "orderid", row.get("orderid"), "orderamount", total);
        });
        on("get.order.list", r -> r.uid() <= 0 ? new Reply() : list(r, "merchantorders", "userid", "orderstate", "merchantid", "orderid"));
        on("get.order.detial", r -> detail(r, "merchantorders", "orderid"));
        on("set.order.cancel", r -> merchantOrder(r, 5, "已取消"));
        on("set.order.refundapply", r -> merchantOrder(r, 6, "退款中"));
        on("set.order.delete", r -> delete(r, "merchantorders", "orderid") > 0 ? state(1, "已删除") : state(0, "订单不存在"));
        // family accounts
        on("get.homerelationrole.list", r -> list(r, "homeroles"));
        on("get.homerelation.list", r -> list(r, "homerelations", "homeid"));
        on("get.homerelation.check", r -> list(r, "homerelations", "userid"));
        on("get.homerelation.mailstate", r -> list(r, "homerelations", "userid"));
        on("set.homeaccount.add", r -> {
            Map<String, Object> acc = user(r.uid());
            if (acc == null) return state(0, "请先登录");
            acc.put("isHomeAccountMaster", 1);
            acc.put("homeid", r.uid());
            Map<String, Object> row = add(r, "homerelations", "relationid");
            row.put("homeid", r.uid());
            return state(1, "家庭账户已创建", "homeid", r.uid());
        });
        on("set.homerelation.add", r -> {
            Map<String, Object> acc = user(r.uid());
            if (acc == null) return state(0, "请先登录");
            acc.put("isMemberOfHomeAccount", 1);
            acc.put("homeid", r.s("homeid"));
            add(r, "homerelations", "relationid");
            return state(1, "已加入家庭账户");
        });
        on("update.homeaccount.add", r -> {
            Map<String, Object> acc = user(r.uid());
            if (acc == null) return state(0, "请先登录");
            acc.put("isHomeAccountMaster", 0);
            return state(1, "已更新");
        });
        on("update.homerelation.add", r -> {
            Map<String, Object> acc = user(r.uid());
            if (acc == null) return state(0, "请先登录");
            acc.put("isMemberOfHomeAccount", num(r.s("operation"), 0) == 1 ? 1 : 0);
            return state(1, "已更新");
        });
        on("update.member.balance", r -> {
            Map<String, Object> acc = user(r.uid());
            if (acc == null) return state(0, "请先登录");
            acc.put("priceNum", num(acc.get("priceNum"), 0) + r.i(0, "account"));
            return state(1, "余额已更新", "account", acc.get("priceNum"));
        });

        // ---- shop host
        on("shop", "get.goods.list", r -> list(r, "shopgoods", "classid", "place", "goodstype", "searchkey~goodsname"));
        on("shop", "get.goods.detial", r -> detail(r, "shopgoods", "goodsid"));
        decorators.put("shopgoods", (r, row) -> row.put("iscollection", r.uid() > 0 && !match(r, "shopcollections", "userid", "goodsid").isEmpty() ? 1 : 0));
        on("get.goods.class", r -> list(r, "shopclasses", "headid"));
        on("get.goods.comment", r -> list(r, "goodscomments", "goodsid"));
        on("get.goods.hotsearch", r -> list(r, "hotsearch", "type"));
        on("set.goods.collection", r -> {
            if (r.uid() <= 0) return state(0, "请先登录");
            List<Map<String, Object>> mine = match(r, "shopcollections", "userid", "goodsid");
            if (!mine.isEmpty()) {
                store.table("shopcollections").removeAll(mine);
                return state(2, "已取消收藏");
            }
            Map<String, Object> row = add(r, "shopcollections", "collectid");
            row.putAll(goods(r.s("goodsid")));
            return state(1, "收藏成功");
        });
        on("set.goods.morecollection", r -> {
            if (r.uid() <= 0 || r.s("goodsids") == null) return state(0, "请先登录");
            for (String g : r.s("goodsids").split(",")) {
                Map<String, Object> row = kv("collectid", store.nextId("shopcollections", "collectid"), "userid", r.uid(), "goodsid", g.trim(), "addtime", now());
                row.putAll(goods(g.trim()));
                store.table("shopcollections").add(0, row);
            }
            return state(1, "收藏成功");
        });
        on("get.onlineshop.mycollection", r -> r.uid() <= 0 ? new Reply() : list(r, "shopcollections", "userid"));
        on("set.onlineshop.mycollection", r -> delete(r, "shopcollections", "collectid") > 0 ? state(1, "已删除") : state(0, "没有找到"));
        on("get.onlineshop.myaddresslist", r -> r.uid() <= 0 ? new Reply() : list(r, "addresses", "userid"));
        on("get.onlineshop.myaddressdetail", r -> detail(r, "addresses", "addressid"));
        on("set.onlineshop.myaddressdetail", r -> {
            if (r.uid() <= 0) return state(0, "请先登录");
            Map<String, Object> row = r.i(0, "addressid") > 0 ? store.find("addresses", "addressid", r.s("addressid")) : null;
            if (row == null) {
                row = add(r, "addresses", "addressid");
            } else {
                for (Map.Entry<String, Object> e : r.p.entrySet()) if (str(e.getValue()) != null) row.put(e.getKey(), e.getValue());
            }
            row.put("userid", r.uid());
            if (num(row.get("isdefault"), 0) == 1) {
                for (Map<String, Object> a : store.table("addresses")) {
                    if (a != row && num(a.get("userid"), 0) == r.uid()) a.put("isdefault", 0);
                }
            }
            return state(1, "保存成功", "addressid", row.get("addressid"));
        });
        on("set.onlineshop.myaddresslist", r -> delete(r, "addresses", "addressid") > 0 ? state(1, "已删除") : state(0, "没有找到"));
        on("get.onlineshop.redpacketlist", r -> list(r, "redpackets"));
        on("get.onlineshop.redpackedetail", r -> detail(r, "redpackets", "rpid"));
        // usestate 0: the packets still to grab
        on("get.onlineshop.myredpacket", r -> r.uid() <= 0 ? new Reply() : "0".equals(r.s("usestate")) ? list(r, "redpackets") : list(r, "myredpackets", "userid", "usestate"));
        on("set.onlineshop.redpackedetail", r -> {
            Map<String, Object> p = store.find("redpackets", "rpid", r.s("rpid"));
            if (p == null || r.uid() <= 0) return state(0, "红包不存在");
            if (!match(r, "myredpackets", "userid", "rpid").isEmpty()) return state(0, "您已经领取过了");
            Map<String, Object> row = new LinkedHashMap<String, Object>(p);
            row.put("myrpid", store.nextId("myredpackets", "myrpid"));
            row.put("userid", r.uid());
            row.put("usestate", 1);
            row.put("addtime", now());
            store.table("myredpackets").add(0, row);
            return state(1, "领取成功");
        });
        on("get.onlineshop.coupon", r -> list(r, "coupons"));
        on("get.onlineshop.mycoupon", r -> r.uid() <= 0 ? new Reply() : list(r, "mycoupons", "userid", "usestate"));
        on("set.onlineshop.coupon", r -> claimCoupon(r, store.find("coupons", "couponid", r.s("couponid"))));
        on("set.onlineshop.mycoupon", r -> claimCoupon(r, store.find("coupons", "couponcode", r.s("couponcode"))));
        on("get.onlineshop.ordersure", r -> {
            double total = 0;
            for (Map<String, Object> p : products(r)) total += num(p.get("totalprice"), 0);
            return one(kv("products", products(r), "orderamount", total, "Orderfreight", 0, "OrderPayPrice", total, "addressid", r.s("addressid")));
        });
        on("set.onlineshop.createorder", r -> {
            if (r.uid() <= 0) return state(0, "请先登录");
            List<Map<String, Object>> ps = products(r);
            if (ps.isEmpty()) return state(0, "请选择商品");
            double total = 0;
            for (Map<String, Object> p : ps) total += num(p.get("totalprice"), 0);
            int id = store.nextId("orders", "orderid");
            String sn = "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id;
            store.table("orders").add(0, kv("orderid", id, "ordersid", sn, "userid", r.uid(), "orderstate", 1, "stateinfo", "待付款",
                    "products", ps, "orderamount", total, "addressid", r.s("addressid"), "notes", r.s("notes"), "addtime", now(),
                    "ordertype", r.i(1, "ordertype"), "state", 1, "statename", "待付款", "totalprice", total,
                    "goodsname", ps.get(0).get("goodsname"), "imagesurl", ps.get(0).get("goodsimg"), "goodsnum", ps.size()));
            return state(1, "下单成功", "orderid", sn, "orderamount", total, "OrderPayPrice", total, "Orderfreight", 0);
        });
        on("get.onlineshop.myorderlist", r -> r.uid() <= 0 ? new Reply() : list(r, "orders", "userid", "orderstate", "ordertype"));
        on("get.onlineshop.myorderdetail", r -> detail(r, "orders", "ordersid"));
        on("get.onlineshop.orderlogistics", r -> {
            Map<String, Object> o = store.find("orders", "ordersid", r.s("ordersid"));
            return o == null ? new Reply() : one(kv("ordersid", o.get("ordersid"), "stateinfo", o.get("stateinfo"), "list", new ArrayList<Object>()));
        });
        on("set.onlineshop.ordercancel", r -> orderState(r, 5, "已取消"));
        on("set.onlineshop.confirmorder", r -> orderState(r, 4, "已完成"));
        on("set.onlineshop.orderrefund", r -> orderState(r, 6, "退款中"));
        on("set.onlineshop.orderdelete", r -> {
            Map<String, Object> o = findOrder(r);
            if (o == null) return state(0, "订单不存在");
            store.table("orders").remove(o);
            return state(1, "已删除");
        });
        on("get.onlineshop.instructions", r -> list(r, "instructions", "type"));
        on("get.onlineshop.myidcardcheck", r -> list(r, "idcards", "userid"));
        on("set.onlineshop.myidcardcheck", r -> {
            if (r.s("IdCard") == null || r.s("realname") == null) return state(0, "请填写姓名和身份证号");
            delete(r, "idcards", "userid");
            Map<String, Object> row = add(r, "idcards", "idcardid");
            row.put("userid", r.uid());
            return state(1, "认证成功");
        });
        on("get.payment.way", r -> list(r, "paymentways"));

        // ---- uploads (picture host, and the main host for audio and video)
        on("set.picture.add", r -> upload(r, "picture"));
        on("set.audio.add", r -> upload(r, "audio"));
        on("set.video.add", r -> upload(r, "video"));

        // ---- institutions / government
        on("get.institutions.classlist", r -> list(r, "instclasses"));
        on("get.institutions.list", r -> list(r, "institutions", "cid", "ishot", "name~institutionname|name"));
        on("get.institutions.questionclass", r -> list(r, "questionclasses"));
        on("get.institutions.fieldlist", r -> list(r, "fields"));
        on("get.institutions.questiondetail", r -> detail(r, "questions", "questionid"));
        on("set.institutions.questionadd", r -> {
            if (r.s("title") == null) return state(0, "请填写标题");
            Map<String, Object> row = add(r, "questions", "questionid", "notes=description");
            row.put("releasetime", row.get("addtime"));
            row.put("state", 0);
            row.put("stateinfo", "待回复");
            row.put("answerdata", new ArrayList<Object>());
            row.put("commentnum", 0);
            Map<String, Object> qc = store.find("questionclasses", "cid", r.s("questclassid"));
            Map<String, Object> f = store.find("fields", "fieldid", r.s("fieldid"));
            row.put("classname", qc == null ? "" : qc.get("classname"));
            row.put("questionclassname", row.get("classname"));
            row.put("filedname", f == null ? "" : f.get("fieldname"));
            row.put("realname", row.get("username"));
            return state(1, "提交成功", "questionid", row.get("questionid"));
        });
        on("get.institutions.comment", r -> list(r, "govcomments", "infoid", "infotype"));
        on("get.media.comment", r -> list(r, "govcomments", "infoid", "infotype"));
        on("set.institutions.comment", r -> addGovComment(r));
        on("set.media.comment", r -> addGovComment(r));
        on("get.institutions.infodetail", r -> detail(r, "infos", "infoid"));
        on("get.media.infodetail", r -> detail(r, "infos", "infoid"));
        on("get.institutions.governordetail", r -> {
            if (num(r.s("option"), 1) == 2) {
                Map<String, Object> g = store.find("governors", "governorid", r.s("governorid"));
                Reply rep = new Reply();
                if (g != null) for (Object o : asList(g.get("infolist"))) rep.data.add(o);
                rep.total = rep.data.size();
                return rep;
            }
            return detail(r, "governors", "governorid");
        });
        on("get.institutions.subscribe", r -> {
            List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> s : match(r, "subscriptions", "userid")) {
                Map<String, Object> i = store.find("institutions", "institutionid", s.get("institutionid"));
                if (i != null) l.add(i);
            }
            return page(r, "institutions", l);
        });
        on("set.institutions.memberorder", r -> {
            if (r.uid() <= 0) return state(0, "请先登录");
            store.table("subscriptions").removeAll(match(r, "subscriptions", "userid", "institutionid"));
            if (r.i(1, "type") == 0) return state(1, "已取消订阅");
            store.table("subscriptions").add(kv("userid", r.uid(), "institutionid", r.s("institutionid"), "addtime", now()));
            return state(1, "订阅成功");
        });
        on("set.media.userorder", r -> {
            if (r.uid() <= 0) return state(0, "请先登录");
            store.table("subscriptions").add(kv("userid", r.uid(), "institutionid", r.s("mediaid"), "addtime", now()));
            return state(1, "订阅成功");
        });
    }

    static Reply addShow(Req r) {
        if (r.uid() <= 0) return state(0, "请先登录");
        if (r.s("title") == null && r.s("details") == null && r.s("images") == null) return state(0, "内容不能为空");
        Map<String, Object> row = add(r, "shows", "sourceid");
        String images = r.s("images");
        List<Object> imgs = new ArrayList<Object>();
        if (images != null) for (String s : images.split(",")) if (!s.trim().isEmpty()) imgs.add(s.trim());
        row.put("imgs", imgs);
        row.put("image", imgs);
        row.put("content", row.get("details"));
        row.put("headimg", row.get("portrait"));
        row.put("userid", r.uid());
        row.put("settop", 0);
        row.put("datetime", row.get("addtime"));
        if (row.get("sourcetype") == null) row.put("sourcetype", 1);
        Map<String, Object> t = store.find("topics", "topicid", r.s("topicid"));
        List<Object> topics = new ArrayList<Object>();
        if (t != null) {
            row.put("topicname", t.get("title"));
            topics.add(kv("topicid", t.get("topicid"), "topicname", t.get("title")));
        }
        row.put("topics", topics);
        return state(1, "发布成功", "sourceid", row.get("sourceid"));
    }

    static Reply addShowComment(Req r) {
        if (r.s("comment") == null) return state(0, "评论内容不能为空");
        Map<String, Object> row = add(r, "showcomments", "commentid", "clueid=sourceid");
        row.put("discusstime", row.get("addtime"));
        row.put("newsid", row.get("sourceid"));
        if (row.get("username") == null) row.put("username", "网友");
        if (row.get("headid") == null || num(row.get("headid"), 0) < 0) row.put("headid", 0);
        return state(1, "评论成功", "userid", r.uid(), "commentid", row.get("commentid"), "gift", gift(r, "发表评论"));
    }

    static Reply addGovComment(Req r) {
        if (r.s("comment") == null) return state(0, "评论内容不能为空");
        Map<String, Object> row = add(r, "govcomments", "commentid");
        row.put("commenttime", row.get("addtime"));
        if (row.get("username") == null) row.put("username", "网友");
        return state(1, "评论成功", "gift", gift(r, "发表评论"));
    }

    static Reply claimCoupon(Req r, Map<String, Object> c) {
        if (r.uid() <= 0) return state(0, "请先登录");
        if (c == null) return state(0, "优惠券不存在");
        for (Map<String, Object> m : store.table("mycoupons")) {
            if (num(m.get("userid"), 0) == r.uid() && same(m.get("couponid"), str(c.get("couponid")))) return state(0, "您已经领取过了");
        }
        Map<String, Object> row = new LinkedHashMap<String, Object>(c);
        row.put("ucid", store.nextId("mycoupons", "ucid"));
        row.put("userid", r.uid());
        row.put("usestate", 1);
        row.put("addtime", now());
        store.table("mycoupons").add(0, row);
        return state(1, "领取成功");
    }

    static Map<String, Object> goods(String goodsid) {
        Map<String, Object> g = store.find("shopgoods", "goodsid", goodsid);
        return g == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(g);
    }

    /** The order's products: "products" as JSON text or list of {productid|goodsid, quetity, skuid}, or one productid + quetity. */
    static List<Map<String, Object>> products(Req r) {
        List<Object> raw = new ArrayList<Object>();
        Object p = r.p.get("products");
        if (p instanceof List) raw = asList(p);
        else if (p != null && str(p).trim().startsWith("[")) {
            try {
                raw = asList(Json.parse(str(p)));
            } catch (Exception ignored) {
            }
        }
        if (raw.isEmpty() && r.s("productid") != null) raw.add(kv("productid", r.s("productid"), "quetity", r.s("quetity"), "skuid", r.s("skuid")));
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Object o : raw) {
            Map<String, Object> m = asMap(o);
            String id = str(m.get("productid") != null ? m.get("productid") : m.get("goodsid"));
            Map<String, Object> g = goods(id);
            if (g.isEmpty()) continue;
            int q = Math.max(1, num(m.get("quetity"), 1));
            double price = Double.parseDouble(str(g.get("groupprice")));
            out.add(kv("goodsid", g.get("goodsid"), "goodsname", g.get("goodsname"), "goodsimg", g.get("imagesurl"),
                    "quantity", q, "buyprice", price, "totalprice", price * q, "skuid", m.get("skuid")));
        }
        return out;
    }

    static Map<String, Object> findOrder(Req r) {
        Map<String, Object> o = store.find("orders", "ordersid", r.s("orderid", "ordersid"));
        if (o == null) o = store.find("orders", "orderid", r.s("orderid"));
        return o;
    }

    static Reply merchantOrder(Req r, int state, String info) {
        Map<String, Object> o = store.find("merchantorders", "orderid", r.s("orderid", "orderId"));
        if (o == null) return state(0, "订单不存在");
        o.put("orderstate", state);
        o.put("stateinfo", info);
        return state(1, info);
    }

    static Reply orderState(Req r, int state, String info) {
        Map<String, Object> o = findOrder(r);
        if (o == null) return state(0, "订单不存在");
        o.put("orderstate", state);
        o.put("stateinfo", info);
        return state(1, info);
    }
}
