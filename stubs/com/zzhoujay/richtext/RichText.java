// Small stand-in for RichText (com.zzhoujay.richtext): shows HTML in a TextView, loading its images over OkHttp.
package com.zzhoujay.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class RichText {

    private static final String TAG = "RichText";

    /** Logs each image load when true. */
    public static boolean debugMode = false;

    private static File cacheDir;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Renderings bound to a tag, so clear(tag) can stop them. */
    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();

    private final RichTextConfig config;
    private final WeakReference<TextView> textViewRef;
    private final List<Future<?>> loads = new ArrayList<>();
    private volatile boolean cleared;

    RichText(RichTextConfig config, TextView textView) {
        this.config = config;
        this.textViewRef = new WeakReference<>(textView);
    }

    /** Images are cached under the app's cache directory, in "richText". */
    public static void initCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "richText");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        cacheDir = dir;
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    /** Stops the image loads of every rendering bound to this tag. */
    public static void clear(Object tag) {
        List<RichText> list;
        synchronized (BOUND) {
            list = BOUND.remove(tag);
        }
        if (list != null) {
            for (RichText richText : list) {
                richText.cancel();
            }
        }
    }

    private void cancel() {
        cleared = true;
        synchronized (loads) {
            for (Future<?> load : loads) {
                load.cancel(true);
            }
            loads.clear();
        }
    }

    void generateAndSet() {
        TextView textView = textViewRef.get();
        if (textView == null) {
            return;
        }
        if (config.tag != null) {
            synchronized (BOUND) {
                List<RichText> list = BOUND.get(config.tag);
                if (list == null) {
                    list = new ArrayList<>();
                    BOUND.put(config.tag, list);
                }
                list.add(this);
            }
        }
        String source = config.source == null ? "" : config.source;
        textView.setText(Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, this::loadImage, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Returns an empty picture at once and fills it when the image has loaded. */
    private Drawable loadImage(final String url) {
        final ImageHolder holder = new ImageHolder();
        if (url == null || url.isEmpty()) {
            // While an image loads, and for good if it fails, the picture here stays empty and
            // zero-sized; the library's builder offers placeholder and error images, which this
            // stub has no setting for.
            return holder;
        }
        Future<?> load = LOADER.submit(() -> {
            final Bitmap bitmap = fetch(url);
            if (bitmap == null || cleared) {
                return;
            }
            MAIN.post(() -> showImage(holder, bitmap));
        });
        synchronized (loads) {
            loads.add(load);
        }
        return holder;
    }

    private void showImage(ImageHolder holder, Bitmap bitmap) {
        TextView textView = textViewRef.get();
        if (textView == null || cleared) {
            return;
        }
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        float density = textView.getResources().getDisplayMetrics().density;
        int width = Math.round(bitmap.getWidth() * density);
        int height = Math.round(bitmap.getHeight() * density);
        if (maxWidth > 0 && width > maxWidth) {
            height = Math.round(height * maxWidth / (float) width);
            width = maxWidth;
        }
        holder.drawable = new BitmapDrawable(textView.getResources(), bitmap);
        holder.drawable.setBounds(0, 0, width, height);
        holder.setBounds(0, 0, width, height);
        // Setting the same text again makes the view lay the new picture size out.
        textView.setText(textView.getText());
    }

    private Bitmap fetch(String url) {
        // Only CacheType.all caches anything in this stub, and layout acts like none; in the
        // library, layout keeps the image sizes.
        File cached = config.cacheType == CacheType.all && cacheDir != null
                ? new File(cacheDir, md5(url)) : null;
        try {
            byte[] bytes = null;
            if (cached != null && cached.exists()) {
                bytes = Files.readAllBytes(cached.toPath());
            } else {
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        bytes = body.bytes();
                    }
                }
                if (bytes != null && cached != null) {
                    try (FileOutputStream out = new FileOutputStream(cached)) {
                        out.write(bytes);
                    }
                }
            }
            if (debugMode) {
                Log.d(TAG, "image " + url + (bytes == null ? " failed" : " loaded"));
            }
            return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException | IllegalArgumentException e) {
            if (debugMode) {
                Log.d(TAG, "image " + url + " failed", e);
            }
            return null;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }

    /** The drawable given to the text; it draws the image once it has arrived. */
    private static final class ImageHolder extends BitmapDrawable {

        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
