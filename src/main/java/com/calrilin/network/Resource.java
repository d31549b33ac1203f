package com.calrilin.network;

/**
 * What a repository hands to its observers: one of the status codes below, the data that goes
 * with it and a message (empty unless the caller gives one).
 */
public class Resource<T> {

    private static final int SUCCESS = 0;
    private static final int FAILED = 1;
    private static final int OLD_PASSWORD_NOT_MATCH = 2;
    private static final int SERVER_ERROR = 3;
    private static final int INTERNET_ERROR = 4;
    private static final int INVALID_EMAIL = 5;
    private static final int LOADING = 6;

    public final int status;
    public final T data;
    public final String message;

    private Resource(int status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(SUCCESS, data, "");
    }

    public static <T> Resource<T> failed(String msg, T data) {
        return new Resource<>(FAILED, data, msg);
    }

    public static <T> Resource<T> oldPasswordNotMatch(T data) {
        return new Resource<>(OLD_PASSWORD_NOT_MATCH, data, "");
    }

    public static <T> Resource<T> serverError(String msg, T data) {
        return new Resource<>(SERVER_ERROR, data, msg);
    }

    public static <T> Resource<T> internetError() {
        return new Resource<>(INTERNET_ERROR, null, "");
    }

    public static <T> Resource<T> invalidEmail(T data) {
        return new Resource<>(INVALID_EMAIL, data, "");
    }

    public static <T> Resource<T> loading(T data) {
        return new Resource<>(LOADING, data, "");
    }
}
