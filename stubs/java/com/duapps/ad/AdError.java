// Stand-in for the DU Ad Platform SDK: the error handed to DuAdListener.onError.
package com.duapps.ad;

public class AdError {

    public static final AdError NO_FILL_ERROR = new AdError(1001, "No Fill");

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
