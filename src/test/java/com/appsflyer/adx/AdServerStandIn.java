/*
 * Runs a JDK HttpServer on an ephemeral loopback port from construction until close. Each request
 * to /amazon is handled on the server's thread, which appends the id to requestedIds and writes a
 * fixed JSON body. Tests read that list from their own thread, which is why it is a copy-on-write
 * list. url() reports the port the system actually assigned.
 */
package com.appsflyer.adx;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ad server, on loopback: /amazon?id=ID answers ten product records, or an
 * empty body for the id "empty", or no records for the id "none". It records the ids asked for.
 */
public class AdServerStandIn implements AutoCloseable {
    public final List<String> requestedIds = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public AdServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/amazon", exchange -> {
            // Takes everything after the first three characters of the query, so id=a1 is recorded
            // as a1; any further parameters would stay in the recorded id.
            String id = exchange.getRequestURI().getQuery().substring("id=".length());
            requestedIds.add(id);
            String text = id.equals("empty") ? "" : id.equals("none") ? "{\"NumRecords\":0,\"results\":[]}" : records();
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which the empty case needs; 0
            // would mean a chunked body.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static String records() {
        StringBuilder results = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            // Record i gets the title Lens i, the price $1i.00 and URLs ending in i. For i = 3 the
            // price is $13.00 and the page URL ends in /product/3, which lets a test match every
            // field to a single record.
            results.append(i == 0 ? "" : ",").append("{\"Title\":\"Lens ").append(i)
                    .append("\",\"Price\":\"$1").append(i).append(".00\",\"Subtitle\":\"Sharp\",\"ImageUrl\":\"img")
                    .append(i).append("\",\"LargeImageUrl\":\"large").append(i).append("\",\"ThumbImageUrl\":\"thumb")
                    .append(i).append("\",\"Rating\":\"4.5\",\"TotalReviews\":\"120\",\"category\":\"Camera\","
                    + "\"DetailPageURL\":\"http://127.0.0.1/product/").append(i).append("\"}");
        }
        return "{\"NumRecords\":10,\"results\":[" + results + "]}";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
