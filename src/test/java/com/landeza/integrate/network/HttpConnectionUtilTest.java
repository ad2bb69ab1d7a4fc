/*
 * Checks HttpConnectionUtil's syncConnect and asyncConnect against a JDK HttpServer on loopback,
 * whose /echo handler answers with "METHOD rawQuery body". The callback keep stores each response
 * in reply, so an assertion reads exactly what the server received. startServer gives each test a
 * fresh server on a free port, and stopServer stops it.
 */
package com.landeza.integrate.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Against a server on this machine that answers with what it received: "METHOD query body".
 */
public class HttpConnectionUtilTest {
    private HttpServer server;
    private String base;
    /**
     * Set only by callbacks; failedRequestsGiveNull primes it with "" so that a null proves the
     * callback ran.
     */
    private String reply;

    private final HttpConnectionUtil.HttpConnectionCallback keep = new HttpConnectionUtil.HttpConnectionCallback() {
        @Override
        public void execute(String response) {
            reply = response;
        }
    };

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when base is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                int b;
                // Reads the body byte by byte to end of stream; a GET has an empty body.
                while ((b = in.read()) != -1) {
                    body.write(b);
                }
                // getRawQuery gives null when there is no query, which shows as "null"; an empty
                // body leaves a trailing space.
                byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery()
                        + " " + body.toString("UTF-8")).getBytes("UTF-8");
                // The length declared in the header matches the bytes written.
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static Map<String, String> params() {
        // LinkedHashMap keeps insertion order, so the expected encoding lists uid before name;
        // form encoding turns "a b&c" into a+b%26c.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", "7");
        params.put("name", "a b&c");
        return params;
    }

    @Test
    public void getSendsParamsInTheQuery() {
        HttpConnectionUtil.syncConnect(base + "/echo", params(), HttpConnectionUtil.HttpMethod.GET, null, keep);
        assertEquals("GET uid=7&name=a+b%26c ", reply);
    }

    @Test
    public void postSendsThePayloadElseTheParams() {
        HttpConnectionUtil.syncConnect(base + "/echo", params(), HttpConnectionUtil.HttpMethod.POST, "{\"k\":1}", keep);
        // With a payload, the params appear neither in the query nor in the body.
        assertEquals("POST null {\"k\":1}", reply);
        HttpConnectionUtil.syncConnect(base + "/echo", params(), HttpConnectionUtil.HttpMethod.POST, null, keep);
        // Without a payload, the form-encoded params become the body.
        assertEquals("POST null uid=7&name=a+b%26c", reply);
    }

    @Test
    public void failedRequestsGiveNull() {
        reply = "";
        // No context serves /missing, so the server answers 404, which reaches the callback as
        // null.
        HttpConnectionUtil.syncConnect(base + "/missing", null, HttpConnectionUtil.HttpMethod.GET, null, keep);
        assertNull(reply);
        reply = "";
        // Once the server is stopped the connection fails, which also gives null.
        server.stop(0);
        HttpConnectionUtil.syncConnect(base + "/echo", null, HttpConnectionUtil.HttpMethod.GET, null, keep);
        assertNull(reply);
    }

    @Test
    public void asyncConnectDelivers() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        HttpConnectionUtil.asyncConnect(base + "/echo", params(), HttpConnectionUtil.HttpMethod.GET, null,
                new HttpConnectionUtil.HttpConnectionCallback() {
                    @Override
                    public void execute(String response) {
                        reply = response;
                        done.countDown();
                    }
                });
        // The wait is bounded, so a lost callback makes the assertion fail rather than hang the
        // run.
        done.await(10, TimeUnit.SECONDS);
        assertEquals("GET uid=7&name=a+b%26c ", reply);
    }
}
