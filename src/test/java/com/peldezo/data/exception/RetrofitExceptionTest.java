/*
 * Checks how RetrofitException.asRetrofitException sorts throwables into kinds: an HttpException
 * becomes HTTP and keeps its Response, a SocketTimeoutException becomes NETWORK, and a
 * ContentRemoved.RemovedException becomes UNEXPECTED while ContentRemoved.isRemoved still
 * recognises the wrapped error. The second test shows DefaultRetrofitSubscriber converting a plain
 * IOException before its onError(RetrofitException) overload runs.
 */
package com.peldezo.data.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peldezo.domain.entry.ContentRemoved;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** Presenters show "no internet", "name taken" or "removed" from the error's kind, status and cause. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RetrofitExceptionTest {

    @Test
    public void errorsAreSortedByKindAndKeepTheirStatusAndCause() {
        // Retrofit's Response.error rejects codes below 400; 409 is then read back through
        // getResponse() to show the status survives the wrapping.
        Response<Object> conflict = Response.error(409,
                ResponseBody.create(MediaType.parse("application/json"), "{}"));
        RetrofitException http = RetrofitException.asRetrofitException(new HttpException(conflict));
        assertEquals(RetrofitException.Kind.HTTP, http.getKind());
        assertEquals(409, http.getResponse().code());

        assertEquals(RetrofitException.Kind.NETWORK,
                RetrofitException.asRetrofitException(new SocketTimeoutException()).getKind());

        RetrofitException removed = RetrofitException.asRetrofitException(
                new ContentRemoved.RemovedException("offline"));
        assertEquals(RetrofitException.Kind.UNEXPECTED, removed.getKind());
        assertTrue(ContentRemoved.isRemoved(removed));
    }

    @Test
    public void theSubscriberHandsOnTheSortedError() {
        // A one-element array lets the anonymous subclass hand the converted error out, since an
        // inner class can only capture effectively final locals.
        RetrofitException[] received = new RetrofitException[1];
        new DefaultRetrofitSubscriber<Object>() {
            @Override
            public void onError(RetrofitException e) {
                received[0] = e;
            }
        }.onError(new java.io.IOException("reset"));
        // The IOException passed in is sorted as NETWORK, like the timeout above.
        assertEquals(RetrofitException.Kind.NETWORK, received[0].getKind());
    }
}
