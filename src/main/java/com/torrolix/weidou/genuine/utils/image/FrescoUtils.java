package com.torrolix.weidou.genuine.utils.image;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torrolix.weidou.genuine.utils.UIUtils;

import java.io.File;

/**
 * Loads pictures into Fresco views from URLs, resources and local files.
 */
public class FrescoUtils {

    private FrescoUtils() {
    }

    /** An empty URL clears the view, so a recycled row does not keep the previous picture. */
    public static void loadImageFromUrl(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /** Decodes the picture at the given size in dp, for small avatars in long lists. */
    public static void loadImageFromUrl(SimpleDraweeView view, String url, int widthDp, int heightDp) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
            return;
        }
        int width = UIUtils.convertDpToPx(view.getContext(), widthDp);
        int height = UIUtils.convertDpToPx(view.getContext(), heightDp);
        load(view, Uri.parse(url), new ResizeOptions(width, height));
    }

    public static void loadImageFromResource(SimpleDraweeView view, int resId) {
        if (view == null) {
            return;
        }
        view.setImageURI(UriUtil.getUriForResourceId(resId));
    }

    /** Accepts a URI string ("file://...", "content://...") or a plain file path. */
    public static void loadImageFromFile(SimpleDraweeView view, String uri) {
        if (view == null || TextUtils.isEmpty(uri)) {
            return;
        }
        Uri parsed = Uri.parse(uri);
        view.setImageURI(parsed.getScheme() == null ? filePathToUri(uri) : parsed);
    }

    /** Shows the picture about to be uploaded, decoded no larger than the screen width. */
    public static void loadImageFromFilePathUpload(Activity activity, SimpleDraweeView view, String path) {
        if (view == null || TextUtils.isEmpty(path)) {
            return;
        }
        int width = UIUtils.getScreenWidth(activity);
        load(view, filePathToUri(path), new ResizeOptions(width, width));
    }

    public static Uri filePathToUri(String path) {
        return Uri.fromFile(new File(path));
    }

    private static void load(SimpleDraweeView view, Uri uri, ResizeOptions resizeOptions) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(resizeOptions)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build();
        view.setController(controller);
    }
}
