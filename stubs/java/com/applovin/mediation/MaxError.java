package com.applovin.mediation;

/* Stand-in for the AppLovin MAX SDK (not served here, and no ad service is reached): loads a plain
 * placeholder ad, a view saying "Ad", and calls the listeners as the SDK would. */
public class MaxError {

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
