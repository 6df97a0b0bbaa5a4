package stubserver;

import com.sun.net.httpserver.HttpServer;

/** Stand-in for the Google and Yandex translate endpoints. */
class Translate {

    static void register(HttpServer server) {
    }
}
