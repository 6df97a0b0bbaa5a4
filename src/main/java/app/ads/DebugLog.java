/*
 * Both methods ignore their arguments, so every call produces no output.
 */
package app.ads;

public class DebugLog {
    public static void logDebug(String tag, String message){
    }

    public static void logRequest(String tag, String message) {
    }
}
