/*
 * Opens an HttpURLConnection and sends either a query string or a UTF-8 body. It reads a 2xx reply
 * as UTF-8 text and hands that text, or null, to the callback after disconnecting.
 */
package com.landeza.integrate.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Plain HTTP requests whose reply body goes to a callback: null when the request failed.
 */
public class HttpConnectionUtil {

    public enum HttpMethod {
        GET, POST
    }

    public interface HttpConnectionCallback {
        void execute(String response);
    }

    /**
     * Runs syncConnect on a new thread.
     */
    public static void asyncConnect(String url, Map params, HttpMethod method, Object payload, HttpConnectionCallback callback) {
        new Thread(new SyncConnectRunnable(url, params, method, payload, callback)).start();
    }

    /**
     * GET sends params in the query; POST sends payload's text as the body, or the params when
     * payload is null.
     */
    public static void syncConnect(String url, Map params, HttpMethod method, Object payload, HttpConnectionCallback callback) {
        String response = null;
        HttpURLConnection connection = null;
        try {
            // Encoded once and used either as the GET query or, when there is no payload, as the
            // POST body.
            String query = encodeParams(params);
            if (method == HttpMethod.GET && query.length() > 0) {
                // A url ending /p?a=1 with params {b=2} becomes /p?a=1&b=2, while /p becomes
                // /p?b=2.
                url += (url.contains("?") ? "&" : "?") + query;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method.name());
            if (method == HttpMethod.POST) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                // A non-null payload replaces the params entirely, and its toString is what gets
                // sent.
                out.write((payload != null ? payload.toString() : query).getBytes("UTF-8"));
                out.close();
            }
            // Integer division keeps 200–299. For example, 404 / 100 is 4, so response stays null.
            if (connection.getResponseCode() / 100 == 2) {
                response = read(connection.getInputStream());
            }
        } catch (IOException e) {
            // Failures are only logged; the callback still runs, with null.
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, before the callback is called.
            if (connection != null) {
                connection.disconnect();
            }
        }
        callback.execute(response);
    }

    private static String encodeParams(Map params) throws IOException {
        StringBuilder query = new StringBuilder();
        // null params give an empty query, which leaves a GET url unchanged.
        if (params != null) {
            for (Object key : params.keySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                // Keys and values go through String.valueOf, so a null value is sent as the text
                // null. For example, {name=a b} gives name=a+b.
                query.append(URLEncoder.encode(String.valueOf(key), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(params.get(key)), "UTF-8"));
            }
        }
        return query.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        // Copies 4096-byte chunks until read returns -1 at the end of the stream.
        while ((count = in.read(buffer)) != -1) {
            body.write(buffer, 0, count);
        }
        in.close();
        return body.toString("UTF-8");
    }
}
