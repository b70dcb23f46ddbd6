/*
 * Holds one process-wide Volley RequestQueue and an ImageLoader built on it, reached through the
 * synchronized get factories; the static addRequest and cancelAll go through the no-argument get.
 * The loader fetches images decoded as ARGB_8888 and caches them in
 * TorroLixApplication.BITMAP_CACHE. object builds JSON requests that carry a countryCode header
 * and an isHlj header set to "1", using the retry policy defined below. The nested listeners and
 * the network checks are standalone helpers.
 */
package com.torrolix.weidou.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public final class VolleyManager {
    private static VolleyManager mInstance;
    private static Context mContext;
    private RequestQueue mRequestQueue;
    private final ImageLoader mImageLoader;
    /**
     * Starts with a 10000 ms timeout and allows 2 retries; with multiplier 1.0 Volley doubles the
     * timeout on each retry, so attempts wait 10, 20 and 40 s.
     */
    private final DefaultRetryPolicy mDefaultRetryPolicy = new DefaultRetryPolicy(10000, 2, 1.0f);

    private VolleyManager(Context context)
    {
        // Must be set before getRequestQueue, which builds the queue from mContext.
        mContext = context;
        mRequestQueue = getRequestQueue();
        mImageLoader = new ImageLoader(mRequestQueue, TorroLixApplication.BITMAP_CACHE){
            @Override
            protected Request<Bitmap> makeImageRequest(String requestUrl, int maxWidth, int maxHeight,
                                                       ImageView.ScaleType scaleType, String cacheKey) {
                return new ImageRequest(requestUrl,
                        bitmap -> {
                            Timber.tag("zhang").e("图片正常");
                            onGetImageSuccess(cacheKey, bitmap);
                        }, maxWidth, maxHeight,  scaleType, Bitmap.Config.ARGB_8888,
                        error ->{
                            onGetImageError(cacheKey, error);
                            Timber.tag("zhang").e("图片异常==%s",error.getMessage());
                        }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String,String> params;
                        // Returns a mutable copy of the default headers.
                        params = new HashMap<>(super.getHeaders());
                        return params;
                    }
                };
            }
        };
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance whatever
     * context they pass, and the stored context lives as long as the singleton.
     */
    public static synchronized VolleyManager get(Context context) {
        if (mInstance == null) {
            mInstance = new VolleyManager(context);
        }
        return mInstance;
    }

    public static synchronized VolleyManager get() {
        if (mInstance == null) {
            // Falls back to the application instance, so the static helpers work without a caller
            // context.
            mInstance = new VolleyManager(TorroLixApplication.getInstance());
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            try{
                // Created lazily on first use and reused afterwards.
                mRequestQueue = Volley.newRequestQueue(mContext);
            }catch (Exception e) {
                mRequestQueue = Volley.newRequestQueue(mContext);
                e.printStackTrace();
            }
        }
        return mRequestQueue;
    }

    public static void addRequest(Request<?> request) {
        VolleyManager.get().getRequestQueue().add(request);
    }

    public static void cancelAll(String tag) {
        // Volley compares request tags by reference, so only requests tagged with this same String
        // object are cancelled.
        VolleyManager.get().getRequestQueue().cancelAll(tag);
    }

    public ImageLoader getImageLoader() {
        return this.mImageLoader;
    }

    /**
     * Ignores both the success and the error callbacks.
     */
    public static class EmptyImageListener implements ImageLoader.ImageListener {

        @Override
        public void onErrorResponse(VolleyError error) {

        }

        @Override
        public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {

        }
    }

    public JsonObjectRequest object(int method, final String countryCode, String url, JSONObject jsonRequest,
                                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(method, url, jsonRequest,
                listener, errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers;
                headers = new HashMap<>(super.getHeaders());
                // Added to a copy of the base headers, so base entries with the same names are
                // overwritten; countryCode is captured per request.
                headers.put("countryCode", countryCode);
                headers.put("isHlj", "1");
                return headers;
            }
        };
        // Replaces Volley's default retry policy with the one defined above.
        request.setRetryPolicy(mDefaultRetryPolicy);
        return request;
    }


    public static boolean checkInternetConnection(Context ctx){
        if (!isNetworkAvailable(ctx)) {
            // Toast.makeText needs a Looper thread, so this check is meant for UI-thread callers.
            Toast.makeText(ctx, R.string.no_connection, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network that is still being set up, so true does
        // not mean a request will succeed.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public static class LogErrorListener implements Response.ErrorListener{
        String tag;
        public LogErrorListener(String tag) {
            this.tag = tag;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // The message text is the same for every request; the tag given to the constructor
            // tells the sources apart.
            Timber.tag(tag).e(error, "Error while synch alarm %s", error.getMessage());
        }
    }

    public static class ToastErrorListener implements Response.ErrorListener{
        Context ctx;
        public ToastErrorListener(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Shows "Error " followed by the error's toString() for the long toast duration.
            Toast.makeText(ctx,"Error " + error, Toast.LENGTH_LONG).show();
        }
    }
}
