/*
 * Unchecked exception with a fixed null-context message and no cause.
 */
package com.calrilin.utils.exception;

public class NullContextException extends RuntimeException {

    public NullContextException() {

        super("Context is null");
    }
}
