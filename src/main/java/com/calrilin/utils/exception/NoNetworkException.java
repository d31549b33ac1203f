/*
 * Unchecked exception with a fixed no-internet message and no cause.
 */
package com.calrilin.utils.exception;

public class NoNetworkException extends RuntimeException {

    public NoNetworkException() {

        super("Internet is not connected");
    }
}
