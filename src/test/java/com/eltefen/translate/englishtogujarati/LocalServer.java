/*
 * start returns the local server's base URL with a trailing slash.
 */
package com.eltefen.translate.englishtogujarati;

import com.sun.net.httpserver.HttpServer;

import api.ApiService;
import app.ads.ApiClient;
import stubserver.StubServer;

/**
 * Starts the stand-in server of stubs/ once, on a free port of 127.0.0.1, and points the app's
 * server settings at it. Retrofit takes the device's main-thread callbacks only when the VM says
 * it is Dalvik, as on a phone.
 */
public class LocalServer {

    public static HttpServer server;

    public static String start() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        // The server is static, so one server serves every test in the JVM, and later calls only
        // re-point the URLs.
        if (server == null) {
            // Port 0 lets the system choose a free port, which is read back from getAddress.
            server = StubServer.start(0);
        }
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Every call rewrites these URLs, so a test that wants another base URL must set it after
        // calling start.
        ApiService.BASE_URL = url;
        ApiService.GOOGLE_URL = url;
        ApiService.YANDEX_URL = url;
        ApiClient.baseUrl = url;
        return url;
    }
}
