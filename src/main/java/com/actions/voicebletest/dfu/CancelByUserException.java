/*
 * Checked exception whose four constructors pass a message and cause straight to Exception, so
 * callers must catch or declare it.
 */
package com.actions.voicebletest.dfu;

public class CancelByUserException extends Exception {
    public CancelByUserException() {
        super();
    }

    public CancelByUserException(String detailMessage) {
        super(detailMessage);
    }

    public CancelByUserException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CancelByUserException(Throwable throwable) {
        super(throwable);
    }
}
