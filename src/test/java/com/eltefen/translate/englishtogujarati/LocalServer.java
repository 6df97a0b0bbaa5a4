package com.eltefen.translate.englishtogujarati;

/** Starts the stand-in server of stubs/ for the start and the tests (filled once there is one). */
public class LocalServer {

    public static void start() {
    }
}
