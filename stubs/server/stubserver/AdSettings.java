package stubserver;

import com.sun.net.httpserver.HttpServer;

/** Stand-in for the ad-settings server: Application/getAdsSettings and AP/incrementAppClick. */
class AdSettings {

    static void register(HttpServer server) {
    }
}
