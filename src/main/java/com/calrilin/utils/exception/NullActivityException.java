/*
 * Unchecked exception for a null activity, with a fixed default message or a caller-supplied one.
 */
package com.calrilin.utils.exception;

public class NullActivityException extends RuntimeException {

    public NullActivityException() {

        super("Activity is null");
    }

    public NullActivityException(String message) {
        super(message);
    }
}
