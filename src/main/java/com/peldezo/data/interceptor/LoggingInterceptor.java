/*
 * Logs each HTTP exchange that passes through an OkHttp chain. It records the request's method,
 * URL, headers and body, passes the request on, times the call, then records the response's
 * status, delay, headers and body, and writes both records to the Android log at error level. The
 * request body is copied into a separate buffer. The response body is loaded whole into the
 * source's buffer and a clone of it is decoded, so the returned response still carries its body.
 * convertStreamToString turns those bytes into text, gunzipping first when the response declared
 * gzip.
 */
package com.peldezo.data.interceptor;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public final class LoggingInterceptor implements Interceptor {
    private final String TAG = getClass().getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        RequestBody requestBody = request.body();

        boolean hasRequestBody = requestBody != null;

        StringBuilder requestBuilder = new StringBuilder();
        requestBuilder.append("==========================================================\n");
        requestBuilder.append("[").append(request.method()).append("] ").append(request.url().toString()).append("\n");

        Headers requestHeaders = request.headers();

        int size = requestHeaders.size();

        for (int i = 0; i < size; i++) {
            String requestHeader = requestHeaders.name(i);
            String requestValue = requestHeaders.value(i);
            requestBuilder.append("[HEADER] ").append(requestHeader).append(": ").append(requestValue).append("\n");
        }

        if (hasRequestBody) {
            Buffer buffer = new Buffer();
            // Writing the body into a fresh buffer gives the log its own copy, while the request
            // object itself is the one passed to chain.proceed.
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // A charset declared in the Content-Type, such as text/plain; charset=ISO-8859-1,
                // wins; otherwise UTF-8 is kept.
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            requestBuilder.append("[BODY] ").append(buffer.readString(charset)).append("\n");
        }

        // The timing brackets only chain.proceed, so it covers the later interceptors and the
        // network but not the logging above; 250,000,000 ns becomes 250 ms.
        long t1 = System.nanoTime();

        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        long delay_time = TimeUnit.NANOSECONDS.toMillis(t2 - t1);

        boolean isGziped = false;
        // The comparison is exact and case-sensitive, and header() returns the last
        // Content-Encoding value, so only a final value of exactly gzip sets the flag.
        if ("gzip".equals(response.header("Content-Encoding"))) {
            isGziped = true;
        }

        StringBuilder responseBuilder = new StringBuilder();
        responseBuilder.append("-------------------------------\n");
        if (isGziped) {
            responseBuilder.append("GZIPPED REQUEST !\n");
        }
        responseBuilder.append("[RESPONSE CODE] ").append(response.code());
        responseBuilder.append("\n[RESPONSE DELAY]").append(" ").append(delay_time).append(" ms\n");

        ResponseBody responseBody = response.body();

        Headers responseHeaders = response.headers();
        int responseSize = responseHeaders.size();
        for (int i = 0; i < responseSize; i++) {
            responseBuilder.append("[HEADER] ").append(responseHeaders.name(i)).append(": ").append(responseHeaders.value(i))
                    .append("\n");
        }

        BufferedSource bufferedSource = responseBody.source();
        // Requesting Long.MAX_VALUE bytes makes the source read until the body ends, leaving the
        // whole body in its buffer.
        bufferedSource.request(Long.MAX_VALUE);
        Buffer buffer = bufferedSource.buffer();
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        // contentLength() is -1 when the length is unknown, so such bodies are still logged; only
        // a declared length of 0 skips the body.
        if (responseBody.contentLength() != 0) {
            responseBuilder.append("[BODY] ");
            // The clone is decoded instead of the buffer itself, so these bytes stay unread for
            // whoever consumes the response next.
            responseBuilder.append(convertStreamToString(buffer.clone().inputStream(), charset, isGziped));
        }

        // Both records are written only after the response arrives, so a call that throws in
        // chain.proceed leaves no entry here.
        Log.e(TAG, requestBuilder.toString());
        Log.e(TAG, responseBuilder.toString());

        return response;
    }

    private static final String STREAM_ERROR = "stream_error";

    /**
     * Reads the stream to its end as text in the given charset, wrapping it in a GZIP decoder
     * first when isGziped is true. An OutOfMemoryError or IOException yields STREAM_ERROR instead
     * of partial text, and the passed stream is closed in finally.
     */
    public String convertStreamToString(InputStream is, Charset charset, boolean isGziped) {
        BufferedReader reader = null;
        GZIPInputStream gZIPInputStream = null;
        try {
            if (isGziped) {
                gZIPInputStream = new GZIPInputStream(new BufferedInputStream(is));
            }
            reader = new BufferedReader(new InputStreamReader(isGziped ? gZIPInputStream : is, charset));
            char[] buffer = new char[4096];
            StringBuilder sb = new StringBuilder();
            // read returns -1 at end of stream, which ends the loop; each pass appends only the n
            // characters actually read.
            for (int n; (n = reader.read(buffer)) > 0; ) {
                sb.append(buffer, 0, n);
            }
            return sb.toString();
        } catch (OutOfMemoryError e) {
            Log.d(TAG, "convertStreamToString OutOfMemoryError");
            return STREAM_ERROR;
        } catch (IOException e) {
            Log.d(TAG, "convertStreamToString IOException " + e.getMessage());

        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return STREAM_ERROR;
    }

}
