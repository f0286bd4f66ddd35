// Stand-in for the app's server (gjdrService/interface, filemanage/uploadImg.do and refimage.do), run on this machine.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * A small HTTP server that answers the app's calls from {@link AppStore}.
 */
public class AppServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final AppStore store;
    private final HttpServer server;

    private AppServer(AppStore store, int port) throws IOException {
        this.store = store;
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
    }

    /** Loads the data file, listens on the port (0 picks a free one) and returns the running server. */
    public static AppServer start(int port, String dataFile) throws IOException {
        AppServer app = new AppServer(AppStore.load(Paths.get(dataFile)), port);
        app.server.start();
        return app;
    }

    /** The port the server listens on. */
    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The folder where uploaded images are stored. */
    public Path getUploadDir() {
        return store.uploadDir;
    }

    /** Stops listening and deletes the uploaded images. */
    public void stop() {
        server.stop(0);
        try (Stream<Path> files = Files.list(store.uploadDir)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.delete(file);
            }
            Files.delete(store.uploadDir);
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String dataFile = args.length > 1 ? args[1] : "stubs/appserver/data.json";
        AppServer app = start(port, dataFile);
        Runtime.getRuntime().addShutdownHook(new Thread(app::stop));
        System.out.println("AppServer listening on http://127.0.0.1:" + app.getPort() + "/ (data " + dataFile + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> fields = new LinkedHashMap<>();
            List<AppStore.Upload> files = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
                if (type != null && type.toLowerCase().startsWith("multipart/") && m.find()) {
                    parseMultipart(body, m.group(1), fields, files);
                } else {
                    parseForm(new String(body, StandardCharsets.ISO_8859_1), fields);
                }
            }
            if (path.endsWith("/filemanage/uploadImg.do")) {
                send(ex, 200, "text/plain", store.upload(files));
            } else if (path.endsWith("/filemanage/refimage.do")) {
                String name = fields.getOrDefault("storeFileName", "");
                byte[] image = store.image(name);
                if (image == null) {
                    send(ex, 404, "text/plain", "no image " + name);
                } else {
                    String type = URLConnection.guessContentTypeFromName(name);
                    send(ex, 200, type == null ? "application/octet-stream" : type, image);
                }
            } else if (path.endsWith("/gjdrService/interface") && "aboutWe".equals(fields.get("method"))) {
                send(ex, 200, "text/html", store.about);
            } else if (path.endsWith("/gjdrService/interface")) {
                send(ex, 200, "application/json", GSON.toJson(store.call(fields)));
            } else {
                send(ex, 404, "application/json", GSON.toJson(AppStore.fail("请求的地址不存在：" + path)));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", GSON.toJson(AppStore.fail("服务器内部错误")));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type + ";charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** Adds the fields of a query string or form body; repeated names keep the last value. */
    static void parseForm(String text, Map<String, String> fields) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(decode(name), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    /**
     * Percent-decodes as UTF-8, '+' being a space. Characters not escaped pass as they are, and a
     * '%' not followed by two hex digits stays a '%'.
     */
    static String decode(String s) {
        boolean bytesAsChars = s.chars().allMatch(c -> c < 256);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); ) {
            int c = s.codePointAt(i);
            int hi = i + 2 < s.length() ? Character.digit(s.charAt(i + 1), 16) : -1;
            int lo = i + 2 < s.length() ? Character.digit(s.charAt(i + 2), 16) : -1;
            if (c == '%' && hi >= 0 && lo >= 0) {
                out.write(hi * 16 + lo);
                i += 3;
                continue;
            }
            if (c == '+') {
                out.write(' ');
            } else if (c < 128 || bytesAsChars) {
                out.write(c);
            } else {
                out.writeBytes(new String(Character.toChars(c)).getBytes(StandardCharsets.UTF_8));
            }
            i += Character.charCount(c);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Text parts become fields; parts with a file name become uploads, in body order. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                               List<AppStore.Upload> files) {
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(data, blank, start);
            int next = headEnd < 0 ? -1 : indexOf(data, delim, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            String name = headerAttr(head, "name");
            String fileName = headerAttr(head, "filename");
            byte[] content = Arrays.copyOfRange(data, headEnd + 4, next);
            if (fileName != null) {
                files.add(new AppStore.Upload(name, fileName, content));
            } else if (name != null) {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        Matcher m = Pattern.compile("[;\\s]" + attr + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
