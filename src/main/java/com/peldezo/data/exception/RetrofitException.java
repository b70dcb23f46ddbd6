package com.peldezo.data.exception;

import java.io.IOException;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * A failed call sorted by kind: NETWORK when the server could not be reached or the connection
 * broke, HTTP when the server answered with a non-2xx status (the response is kept), UNEXPECTED
 * for anything else, such as a body that did not parse or an error thrown by the use case. The
 * original error stays the cause.
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    private final String mUrl;
    private final Response<?> mResponse;
    private final Kind mKind;

    RetrofitException(String message, String url, Response<?> response, Kind kind, Throwable exception) {
        super(message, exception);
        mUrl = url;
        mResponse = response;
        mKind = kind;
    }

    public static RetrofitException httpError(String url, Response<?> response, Throwable exception) {
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, Kind.HTTP, exception);
    }

    public static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception);
    }

    /**
     * Sorts any error a Retrofit call or a use case can end with.
     */
    public static RetrofitException asRetrofitException(Throwable throwable) {
        if (throwable instanceof RetrofitException) {
            return (RetrofitException) throwable;
        }
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            Response<?> response = httpException.response();
            String url = response != null ? response.raw().request().url().toString() : null;
            if (response == null) {
                return unexpectedError(throwable);
            }
            return httpError(url, response, throwable);
        }
        if (throwable instanceof IOException) {
            return networkError((IOException) throwable);
        }
        return unexpectedError(throwable);
    }

    public String getUrl() {
        return mUrl;
    }

    /**
     * The server's answer for HTTP errors; null for the other kinds.
     */
    public Response<?> getResponse() {
        return mResponse;
    }

    public Kind getKind() {
        return mKind;
    }
}
