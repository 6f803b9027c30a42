// Backend stand-in for the app's server: HTTP on 127.0.0.1, request parsing and the replies' envelope.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    static class Fail extends RuntimeException {
        final int state;

        Fail(int state, String message) {
            super(message);
            this.state = state;
        }
    }

    interface Handler { Map<String, Object> run(Req r) throws Exception; }

    static class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, Path> files = new HashMap<>();
        String base;

        String s(String k) {
            String v = p.get(k.toLowerCase());
            return v == null ? "" : v.trim();
        }

        int i(String k) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean has(String k) { return !s(k).isEmpty(); }

        String url(String file) { return file == null || file.isEmpty() ? "" : base + "/files/" + file; }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final AtomicInteger fileSeq = new AtomicInteger();
    private final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Path dir;
    private HttpServer server;
    private ExecutorService pool;

    public BackendServer() {
        try {
            dir = Files.createTempDirectory("backend-files");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        new Api(store).register(routes);
    }

    public String start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.setExecutor(pool = Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** The payment provider's confirmation: the order becomes paid and grants its bank or search pack. */
    public void markPaid(String tradeNo) {
        synchronized (store) {
            store.markPaid(tradeNo);
        }
    }

    /** Makes the version check answer another version, as after a release; returns the version it answered before. */
    public String setVersion(String newVersion) {
        synchronized (store) {
            return (String) store.seed.version.put("newVersion", newVersion);
        }
    }

    /** The last SMS code sent to a phone. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** The trade number of an account's newest order. */
    public String lastOrder(String username) {
        synchronized (store) {
            Store.Account a = store.accounts.get(username);
            String no = null;
            for (Store.Order o : store.orders.values()) if (a != null && o.uid == a.uid) no = o.tradeNo;
            return no;
        }
    }

    /** What users sent in: "jiucuo" (error reports) or "upload" (uploaded questions), oldest first. */
    public List<Map<String, Object>> received(String kind) {
        synchronized (store) {
            return new ArrayList<>("upload".equals(kind) ? store.uploads : store.reports);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                Path f = dir.resolve(path.substring(7).replaceAll("[/\\\\]", ""));
                if (!Files.isRegularFile(f)) {
                    send(ex, 404, "application/json; charset=utf-8", "{\"state\":404,\"message\":\"文件不存在\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String type = URLConnection.guessContentTypeFromName(f.toString());
                send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f));
                return;
            }
            Handler h = routes.get(path.toLowerCase());
            Map<String, Object> reply;
            if (h == null) {
                reply = envelope(404, "接口不存在", null);
            } else {
                Req r = parse(ex);
                try {
                    synchronized (store) {
                        reply = h.run(r);
                    }
                } catch (Fail f) {
                    reply = envelope(f.state, f.getMessage(), null);
                }
            }
            send(ex, h == null ? 404 : 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(envelope(500, "ServerError: " + e, null)).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, Object> envelope(int state, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("state", state);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host == null ? "127.0.0.1:" + server.getAddress().getPort() : host);
        form(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) multipart(body, m.group(1), r);
        } else if (type.toLowerCase().contains("json")) {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet())
                r.p.put(en.getKey().toLowerCase(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
        } else {
            form(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void form(String s, Req r) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            r.p.put(k.toLowerCase(), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] b, String boundary, Req r) throws IOException {
        byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, d, 0);
        while (pos >= 0) {
            int start = pos + d.length + 2;
            int next = indexOf(b, d, start);
            int headEnd = indexOf(b, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            int from = headEnd + 4, to = next - 2;
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    int dot = fileName.lastIndexOf('.');
                    String ext = dot < 0 ? "" : fileName.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
                    Path f = dir.resolve(fileSeq.incrementAndGet() + ext);
                    Files.write(f, Arrays.copyOfRange(b, from, to));
                    r.files.put(name.toLowerCase(), f);
                } else {
                    r.p.put(name.toLowerCase(), new String(b, from, to - from, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] n, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= b.length - n.length; i++) {
            for (int j = 0; j < n.length; j++) if (b[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }
}
