/*
 * Sends the app's HTTP requests with HttpURLConnection and hands the bodies back through xUtils
 * RequestCallBack objects. get and post both go through execute, which runs request on a pooled
 * thread and posts onSuccess or onFailure to the main looper. request builds a GET when params is
 * null and a POST otherwise, with a url-encoded or multipart body, and throws for a non-2xx
 * status. One shared instance holds the base URL, the thread pool and the handler, so it is
 * obtained through getInstance.
 */
package com.dravirel.app.gjdryz.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.dravirel.app.gjdryz.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the app's server, whose base URL is R.string.server_url. Requests run on a background
 * thread; the callback is called on the main thread.
 */
public class HttpHelper {
    private static final int TIMEOUT_MILLIS = 10000;
    private static final String CHARSET = "UTF-8";
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static HttpHelper instance;

    private final String baseUrl;
    /**
     * A cached pool reuses idle threads and starts new ones with no upper limit, so requests run
     * in parallel and can finish in any order.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the base URL string is read here; the context itself is not kept.
     */
    private HttpHelper(Context context) {
        baseUrl = context.getString(R.string.server_url);
    }

    /**
     * Synchronized, so concurrent first calls cannot build two instances. Later calls ignore the
     * context they pass.
     */
    public static synchronized HttpHelper getInstance(Context context) {
        if (instance == null) {
            instance = new HttpHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * GET baseUrl + relativeUrl.
     */
    public void get(String relativeUrl, RequestCallBack<String> callBack) {
        execute(relativeUrl, null, callBack);
    }

    /**
     * POST to baseUrl + relativeUrl: a url-encoded form, or multipart/form-data when params hold
     * files.
     */
    public void post(String relativeUrl, RequestParams params, RequestCallBack<String> callBack) {
        execute(relativeUrl, params, callBack);
    }

    private void execute(final String relativeUrl, final RequestParams params,
                         final RequestCallBack<String> callBack) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The URL is plain concatenation, so the slash between the two parts has to
                    // come from one side.
                    final String body = request(baseUrl + relativeUrl, params);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<String>(body));
                        }
                    });
                } catch (final IOException e) {
                    // Only an IOException reaches onFailure. Its message, such as "HTTP 500" from
                    // request, is passed both inside the HttpException and as the text.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(new HttpException(e.getMessage(), e), e.getMessage());
                        }
                    });
                }
            }
        });
    }

    /**
     * Sends one request and returns the body of a 2xx answer; any other status is an IOException.
     */
    private String request(String url, RequestParams params) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(encodeUrl(url)).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT_MILLIS);
            conn.setReadTimeout(TIMEOUT_MILLIS);
            conn.setUseCaches(false);
            // With params, even empty ones, the request is a POST; without them it stays the
            // default GET.
            if (params != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                byte[] body;
                if (params.getFileParams().isEmpty()) {
                    body = encodeForm(params.getBodyParams()).getBytes(CHARSET);
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded; charset=" + CHARSET);
                } else {
                    // The current time in milliseconds keeps the boundary from being a fixed
                    // string, and the boundary must not appear inside the body.
                    String boundary = "----gjdryz" + System.currentTimeMillis();
                    ByteArrayOutputStream multipart = new ByteArrayOutputStream();
                    // The whole body is built in memory first so its length is known for
                    // fixed-length mode, which means large files are held whole.
                    writeMultipart(multipart, boundary, params);
                    body = multipart.toByteArray();
                    conn.setRequestProperty("Content-Type",
                            "multipart/form-data; boundary=" + boundary);
                }
                // A fixed length rather than chunks, so any server reads the body.
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = conn.getResponseCode();
            // For example, 404 gives IOException "HTTP 404", which execute turns into onFailure,
            // while a 204 returns an empty string.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            return readAll(conn.getInputStream());
        } finally {
            // Runs on success and on failure, so the connection is released either way.
            conn.disconnect();
        }
    }

    /**
     * Percent-encodes, as UTF-8, what a URL may not hold as it is (Chinese titles, spaces), as
     * Android's own client does before sending.
     */
    private static String encodeUrl(String url) throws IOException {
        StringBuilder sb = new StringBuilder();
        // Bytes are signed, so every byte of a multibyte UTF-8 character (0x80 and up) is negative
        // and matches b <= ' ', as do space and control characters. For example, a space becomes
        // %20 and 中 becomes %E4%B8%AD, where & 0xff prints the unsigned value. Everything else,
        // including an existing %, is kept as it is, so already-encoded text is not encoded twice.
        for (byte b : url.getBytes(CHARSET)) {
            if (b <= ' ') {
                sb.append(String.format("%%%02X", b & 0xff));
            } else {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    /**
     * For example, {a="x y", b=null} gives "a=x+y&b=". URLEncoder writes spaces as +, a null value
     * keeps its key with nothing after =, and pairs follow the map's iteration order. An empty map
     * gives an empty body.
     */
    private static String encodeForm(Map<String, String> fields) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=');
            if (entry.getValue() != null) {
                sb.append(URLEncoder.encode(entry.getValue(), CHARSET));
            }
        }
        return sb.toString();
    }

    /**
     * Text fields first, then one part per file named by its parameter, in the order added.
     */
    private static void writeMultipart(OutputStream out, String boundary, RequestParams params)
            throws IOException {
        for (Map.Entry<String, String> entry : params.getBodyParams().entrySet()) {
            // A null text value is sent as an empty part rather than skipped.
            String value = entry.getValue() == null ? "" : entry.getValue();
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
                    + "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n"
                    + value + "\r\n").getBytes(CHARSET));
        }
        for (Map.Entry<String, File> entry : params.getFileParams().entrySet()) {
            File file = entry.getValue();
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
            // The file is copied in 8 KB chunks, and its stream is closed even if a read or write
            // fails. A missing file ends the whole request with an IOException.
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            out.write("\r\n".getBytes(CHARSET));
        }
        // The closing boundary carries two trailing dashes, which tell the server that no part
        // follows.
        out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            // Decoding happens once, after all bytes are in, so a UTF-8 character split across two
            // reads is not broken.
            return bytes.toString(CHARSET);
        } finally {
            in.close();
        }
    }
}
