// Stand-in for the app's web service: a small local HTTP server (JDK HttpServer + jackson) that answers
// the app's form posts from a table-driven store (data.json) and serves upload/ and Appfiles/ files and .htm pages.
package com.cyvadex.stub;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;

/**
 * Entry point. {@code start(0)} picks a free port and loads the data fresh. The app keeps its fixed
 * address http://zx.server.example/; point it here with the JVM proxy settings (http.proxyHost /
 * http.proxyPort): requests then arrive in absolute form and are routed on the URI's path.
 */
public class StubWebService {
    static final ObjectMapper JSON = new ObjectMapper();
    private final HttpServer http;
    final Api api;
    private final Path uploadDir;
    private final List<Path> fileRoots = new ArrayList<>();

    private StubWebService(int port, String dataFile) throws IOException {
        api = new Api(loadData(dataFile));
        uploadDir = Files.createTempDirectory("stub-web-upload");
        String prop = System.getProperty("stub.web.files");
        if (prop != null) fileRoots.add(Paths.get(prop));
        if (dataFile != null) fileRoots.add(Paths.get(dataFile).toAbsolutePath().getParent().resolve("files"));
        fileRoots.add(Paths.get("stubs/web/files"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    public static StubWebService start(int port) throws IOException { return new StubWebService(port, null); }
    public static StubWebService start(int port, String dataFile) throws IOException { return new StubWebService(port, dataFile); }
    public int port() { return http.getAddress().getPort(); }
    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
        try (java.util.stream.Stream<Path> w = Files.walk(uploadDir)) {
            w.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) { }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubWebService s = new StubWebService(port, args.length > 1 ? args[1] : null);
        System.out.println("Stub web service on port " + s.port() + " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + s.port() + ")");
        for (Map<?, ?> u : s.api.T("users"))
            if ("admin".equals(u.get("usr_login")) || "13900000001".equals(u.get("usr_login")))
                System.out.println("  login " + u.get("usr_login") + " / " + u.get("_pwd") + "  (usertype " + u.get("usertype") + ", " + u.get("personname") + ")");
        System.out.println("  (every member logs in with his mobile number and 123456)");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> loadData(String dataFile) throws IOException {
        try (InputStream in = dataFile != null ? new FileInputStream(dataFile) : openResource()) {
            return JSON.readValue(in, LinkedHashMap.class);
        }
    }

    private static InputStream openResource() throws IOException {
        InputStream in = StubWebService.class.getResourceAsStream("/stubs-web/data.json");
        if (in == null && Files.exists(Paths.get("stubs/web/data.json"))) in = new FileInputStream("stubs/web/data.json");
        if (in == null) throw new FileNotFoundException("/stubs-web/data.json not on the class path");
        return in;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) path = path.substring(1);
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.endsWith("acceptfiles.ashx") || lower.endsWith("accepterrorfiles.ashx")) { upload(ex); return; }
            if (lower.startsWith("upload/") || lower.startsWith("appfiles/") || lower.endsWith(".htm")) { serveFile(ex, path); return; }
            Map<String, String> form = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!ct.startsWith("multipart/")) parseForm(new String(body, StandardCharsets.UTF_8), form);
            Object reply = api.call(path, form);
            send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                    JSON.writeValueAsBytes(reply == null ? Store.fail("接口不存在: " + path) : reply));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", JSON.writeValueAsBytes(Store.fail("服务器内部错误: " + e)));
        }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    // ---------------------------------------------------------------- files, QR codes, uploads

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String rel = path.replace('\\', '/');
        if (rel.contains("..")) { send(ex, 403, "text/plain", "forbidden".getBytes()); return; }
        String low = rel.toLowerCase(Locale.ROOT);
        if (low.startsWith("upload/qrcode/")) {   // upload/qrcode/<hd|user>/<id>.png: the QR text is the id itself
            String name = rel.substring(rel.lastIndexOf('/') + 1);
            send(ex, 200, "image/png", qrPng(name.replaceAll("\\.[A-Za-z]+$", "")));
            return;
        }
        Path f = null;
        if (low.startsWith("upload/")) { Path p = uploadDir.resolve(rel.substring(7)); if (Files.isRegularFile(p)) f = p; }
        for (int i = 0; f == null && i < fileRoots.size(); i++) { Path p = fileRoots.get(i).resolve(rel); if (Files.isRegularFile(p)) f = p; }
        byte[] bytes = f != null ? Files.readAllBytes(f) : null;
        if (bytes == null) try (InputStream in = StubWebService.class.getResourceAsStream("/stubs-web/files/" + rel)) {
            if (in != null) bytes = in.readAllBytes();
        }
        if (bytes == null) { send(ex, 404, "text/plain; charset=utf-8", ("not found: " + rel).getBytes(StandardCharsets.UTF_8)); return; }
        send(ex, 200, mime(low), bytes);
    }

    static String mime(String n) {
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** A PNG of a QR code carrying {@code text}; the scanner passes it to set_huodongQiandao. */
    static byte[] qrPng(String text) throws IOException {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300, Map.of(EncodeHintType.MARGIN, 2));
            BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (com.google.zxing.WriterException e) { throw new IOException(e); }
    }

    /**
     * acceptfiles.ashx: multipart/form-data with file1..fileN (and filetype). Each file is stored
     * under upload/ with a new name; the reply's msg is the comma-joined stored names, relative to
     * upload/ (AddResumptionActivity puts that list into imagelist); with no files the list is empty.
     */
    private void upload(HttpExchange ex) throws IOException {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = ct.indexOf("boundary=");
        byte[] body = ex.getRequestBody().readAllBytes();
        if (b < 0) { send(ex, 200, "application/json; charset=utf-8", JSON.writeValueAsBytes(Store.fail("没有上传文件"))); return; }
        String boundary = ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
        List<String> names = new ArrayList<>();
        String day = new java.text.SimpleDateFormat("yyyyMMdd").format(new Date());
        for (Object[] part : multipart(body, boundary)) {
            String head = (String) part[0];
            String fn = headerParam(head, "filename");
            if (fn == null || fn.isEmpty()) continue;
            String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
            String stored = "app/" + day + "/" + UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
            Path p = uploadDir.resolve(stored);
            Files.createDirectories(p.getParent());
            Files.write(p, (byte[]) part[1]);
            names.add(stored);
        }
        send(ex, 200, "application/json; charset=utf-8", JSON.writeValueAsBytes(Store.ok(String.join(",", names))));
    }

    private static String headerParam(String head, String key) {
        int i = head.toLowerCase(Locale.ROOT).indexOf(key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 2, e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    /** Splits a multipart body into [headers, content] pairs. */
    static List<Object[]> multipart(byte[] body, String boundary) {
        List<Object[]> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int hEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (hEnd > 0 && hEnd < next) {
                String head = new String(body, start, hEnd - start, StandardCharsets.UTF_8);
                int cEnd = next - 2 >= hEnd + 4 ? next - 2 : next;
                parts.add(new Object[]{head, Arrays.copyOfRange(body, hEnd + 4, cEnd)});
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }
}
