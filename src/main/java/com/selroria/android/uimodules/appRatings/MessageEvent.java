package com.selroria.android.uimodules.appRatings;

/**
 * For sending the EventBus Message to have access the result of BDA screen
 */

public class MessageEvent {
    public String mMessage;

    /**
     * BookingActivity posts this with its bdaCalledFrom value as the message, which may be null.
     */
    public MessageEvent(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
