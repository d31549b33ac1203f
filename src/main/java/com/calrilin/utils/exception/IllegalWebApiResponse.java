/*
 * Unchecked exception that carries only a caller-supplied message.
 */
package com.calrilin.utils.exception;

public class IllegalWebApiResponse extends RuntimeException {

    public IllegalWebApiResponse(String message) {

        super(message);
    }
}
