// Stand-in for ThinkAndroid's HTTP client (com.ta.util.http, an outside Android library that no
// registry here serves). Written from this app's calls only; it is not the library's code.
package com.ta.util.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends multipart/form-data POSTs with HttpURLConnection (so the JVM's proxy settings apply) on a
 * background thread. A 2xx reply goes to the handler's onSuccess with its body, anything else to
 * onFailure, both on the main thread.
 */
public class AsyncHttpClient {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private int mTimeout = 10000;

    /** The connect and the read timeout, in milliseconds. */
    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    /** {@code context} is not used: requests are not tied to a screen. */
    public void post(Context context, final String url, final RequestParams params, final AsyncHttpResponseHandler handler) {
        POOL.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                int code = send(connection, params);
                InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
                String body = in == null ? "" : read(in);
                if (code / 100 == 2) {
                    handler.sendSuccess(body);
                } else {
                    handler.sendFailure(new IOException("HTTP " + code + " for " + url), body);
                }
            } catch (IOException e) {
                handler.sendFailure(e, e.toString());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    /** Writes the fields, then the files, as one multipart body of known length; returns the status. */
    private int send(HttpURLConnection connection, RequestParams params) throws IOException {
        String boundary = "----TaFormBoundary" + UUID.randomUUID().toString().replace("-", "");
        List<Object> parts = new ArrayList<Object>(); // byte[] and File, in body order
        for (Map.Entry<String, String> e : params.fields.entrySet()) {
            parts.add(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"\r\n\r\n" + e.getValue() + "\r\n"));
        }
        for (Map.Entry<String, File> e : params.files.entrySet()) {
            String name = e.getValue().getName();
            String type = URLConnection.guessContentTypeFromName(name);
            parts.add(bytes("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                    + "\"; filename=\"" + name + "\"\r\nContent-Type: "
                    + (type != null ? type : "application/octet-stream") + "\r\n\r\n"));
            parts.add(e.getValue());
            parts.add(bytes("\r\n"));
        }
        parts.add(bytes("--" + boundary + "--\r\n"));
        long length = 0;
        for (Object part : parts) {
            length += part instanceof File ? ((File) part).length() : ((byte[]) part).length;
        }

        connection.setConnectTimeout(mTimeout);
        connection.setReadTimeout(mTimeout);
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        connection.setFixedLengthStreamingMode(length);
        try (OutputStream out = connection.getOutputStream()) {
            for (Object part : parts) {
                if (part instanceof File) {
                    try (InputStream in = new FileInputStream((File) part)) {
                        copy(in, out);
                    }
                } else {
                    out.write((byte[]) part);
                }
            }
        }
        return connection.getResponseCode();
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream i = in) {
            copy(i, out);
        }
        return out.toString("UTF-8");
    }
}
