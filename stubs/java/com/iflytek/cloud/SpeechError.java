// Stand-in for iflytek's SpeechError: an error code with a plain description.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    /** Code of the stand-in's only error: there is no speech engine in this build. */
    public static final int NO_ENGINE = 21001;

    private final int code;

    public SpeechError(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (error " + code + ")" : getMessage();
    }
}
