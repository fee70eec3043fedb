/*
 * Holds one of three outcomes, set by the factory that made it; the constructor is private, so a
 * response can only come from success, error or retry.
 */
package com.sydato.rest.requestqueue;

/**
 * What a {@link Request} ended with: a result, an error, or a request to run it again.
 */
public class Response<RESULT, ERROR> {

    /**
     * The kind, not null checks, decides the outcome, so success(null) is still a success and
     * error(null) is still an error.
     */
    private enum Kind { SUCCESS, ERROR, RETRY }

    private final Kind kind;
    private final RESULT result;
    private final ERROR error;

    private Response(Kind kind, RESULT result, ERROR error) {
        this.kind = kind;
        this.result = result;
        this.error = error;
    }

    public static <RESULT, ERROR> Response<RESULT, ERROR> success(RESULT result) {
        return new Response<>(Kind.SUCCESS, result, null);
    }

    public static <RESULT, ERROR> Response<RESULT, ERROR> error(ERROR error) {
        return new Response<>(Kind.ERROR, null, error);
    }

    public static <RESULT, ERROR> Response<RESULT, ERROR> retry() {
        return new Response<>(Kind.RETRY, null, null);
    }

    public RESULT getResult() {
        return result;
    }

    public ERROR getError() {
        return error;
    }

    public boolean isRetry() {
        return kind == Kind.RETRY;
    }

    /**
     * RETRY and ERROR both answer false here; RequestQueue checks isRetry first, so only ERROR
     * reaches onError.
     */
    public boolean isSuccess() {
        return kind == Kind.SUCCESS;
    }
}
