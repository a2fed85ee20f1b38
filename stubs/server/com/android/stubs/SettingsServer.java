package com.android.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's settings server (the maker's, which is not to be had). From the project
 * root: java stubs/server/com/android/stubs/SettingsServer.java [port] [data folder]
 * <p>
 * POST /awstart answers with the settings that the data folder holds for the posted package_name
 * (the file &lt;package_name&gt;.json), and with an empty body, which the app takes as no data,
 * for a package it holds none for. GET /ads/&lt;file&gt; serves the ad images of the folder ads/.
 */
public class SettingsServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        start(port, data);
        System.out.println("Settings server at http://localhost:" + port + "/awstart, data from " + data);
    }

    public static HttpServer start(int port, final Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/awstart", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String packageName = formValue(form, "package_name");
            Path settings = data.resolve(packageName + ".json");
            boolean known = packageName.matches("[A-Za-z0-9_.]+") && Files.isRegularFile(settings);
            reply(exchange, 200, "application/json", known ? Files.readAllBytes(settings) : new byte[0]);
        });
        server.createContext("/ads/", exchange -> {
            Path image = data.resolve("ads").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName());
            boolean found = Files.isRegularFile(image);
            reply(exchange, found ? 200 : 404, "image/png", found ? Files.readAllBytes(image) : new byte[0]);
        });
        server.start();
        return server;
    }

    private static String formValue(String form, String name) {
        for (String pair : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2 && URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
