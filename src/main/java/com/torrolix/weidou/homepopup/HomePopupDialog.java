/*
 * Shows a full-screen DialogFragment over a local image that is decoded before the fragment
 * exists, and sorts each tap through HomePopupHit into an image click, a transparent-area close or
 * a mask close. The decoded bitmap lives only in an instance field, so an instance the framework
 * recreates has none and dismisses itself in onCreate. A shared closing flag is set as soon as any
 * close or click starts: after that no further onClose or onImageClick comes from the instance,
 * and a pending onShown is suppressed. Callbacks go to a single process-wide Listener set through
 * setListener.
 */
package com.torrolix.weidou.homepopup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torrolix.weidou.R;

/**
 * 首页全屏弹窗：DialogFragment 展示本地图片，点击按像素分类命中（{@link #onImageTouch}），
 * 图片在 create 时经 {@link BitmapFactory} 解码。
 */
public final class HomePopupDialog extends DialogFragment {

    /**
     * Keys under which create stores the ad id and image path in the fragment arguments; the
     * bitmap itself is never put in the Bundle.
     */
    private static final String ARG_AD_ID = "ad_id";
    private static final String ARG_IMAGE_PATH = "image_path";

    /** 进程级监听器，接收弹窗展示、点击与关闭回调。 */
    public interface Listener {
        void onShown();

        /** The image was tapped. */
        void onImageClick();

        /** Called after {@link #onImageClick} once the dialog has been dismissed. */
        default void onImageClickDismissed() {
        }

        /** 关闭方式为 {@code CLOSE_*} 之一。 */
        void onClose(String closeType);
    }

    /**
     * Close types passed to Listener.onClose; HomePopupEvents.isCloseType accepts exactly these
     * four.
     */
    public static final String CLOSE_X = "x";
    public static final String CLOSE_MASK = "mask";
    public static final String CLOSE_TRANSPARENT = "transparent";
    public static final String CLOSE_BACK = "back";

    /**
     * Volatile and static, so every callback site copies it into a local first, and a concurrent
     * setListener(null) can't null it between the check and the call.
     */
    private static volatile @Nullable Listener sListener;

    /**
     * Set only by create and cleared in onDestroy; classifyUp and onCreateView treat null as "no
     * image".
     */
    private @Nullable Bitmap bitmap;
    private @Nullable ImageView image;
    private @Nullable View root;
    /**
     * Becomes true once dismissal has begun and never resets; each callback path checks it first.
     */
    private boolean closing;
    private boolean restored;

    /**
     * Decodes the image up front. Returns null when the image can't be decoded, so no popup is shown.
     */
    public static @Nullable HomePopupDialog create(Resources resources, long adId,
            @Nullable String imagePath) {
        // The decode cap comes from screen density; for example, a missing or corrupt file yields
        // a null bitmap, so create returns null and the caller shows nothing.
        Bitmap bitmap = decode(imagePath,
                HomePopupHit.maxImageWidthPx(resources.getDisplayMetrics().density));
        if (bitmap == null) {
            return null;
        }
        HomePopupDialog dialog = new HomePopupDialog();
        Bundle args = new Bundle();
        args.putLong(ARG_AD_ID, adId);
        args.putString(ARG_IMAGE_PATH, imagePath);
        dialog.setArguments(args);
        // Assigned straight to the field rather than the arguments, so it is lost on process death
        // or recreation, which onCreate detects.
        dialog.bitmap = bitmap;
        return dialog;
    }

    public static void setListener(@Nullable Listener listener) {
        sListener = listener;
    }

    /** Not shown when the activity is finishing or destroyed. */
    static boolean showSafely(FragmentActivity activity, HomePopupDialog dialog) {
        // Passes false for stateSaved because the FragmentManager overload checks isStateSaved
        // next anyway.
        if (!canShow(false, activity.isFinishing() || activity.isDestroyed())) {
            return false;
        }
        return showSafely(activity.getSupportFragmentManager(), dialog);
    }

    /** Not shown after the state is saved, once destroyed, or while a popup is already added. */
    static boolean showSafely(FragmentManager fragmentManager, HomePopupDialog dialog) {
        // Showing after onSaveInstanceState would risk a state-loss exception, so both saved and
        // destroyed managers refuse.
        if (!canShow(fragmentManager.isStateSaved(), fragmentManager.isDestroyed())) {
            return false;
        }
        // Only one popup at a time.
        if (fragmentManager.findFragmentByTag("home_popup_dialog") != null) {
            // The same tag is used by showNow below, so any popup already added under it blocks a
            // second one.
            return false;
        }
        try {
            // showNow commits synchronously, so the fragment is added when this returns; an
            // IllegalStateException from a bad lifecycle state is logged and reported as false.
            dialog.showNow(fragmentManager, "home_popup_dialog");
            return true;
        } catch (IllegalStateException e) {
            HomePopupRepository.log(android.util.Log.WARN,
                    "dialog show failed reason=" + e.getClass().getSimpleName());
            return false;
        }
    }

    /**
     * Dismisses without any callback; {@code closing} is set first so {@code onShown} won't fire either.
     */
    void dismissSilently() {
        // Set before the isAdded check, so a dialog whose first draw hasn't happened yet still
        // won't report onShown later.
        closing = true;
        if (!isAdded() || isRemoving()) {
            return;
        }
        try {
            dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            HomePopupRepository.log(android.util.Log.WARN,
                    "dialog dismiss failed reason=" + e.getClass().getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null saved state means the framework recreated the fragment, and the bitmap field
        // is then null; setShowsDialog(false) stops a dialog window from being created for it.
        if (savedInstanceState != null || bitmap == null) {
            // Restored by the system without a bitmap: close quietly.
            restored = true;
            closing = true; // no callbacks from this instance
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return;
        }
        setStyle(STYLE_NORMAL, R.style.HomePopupDialog);
        // Cancelable routes the system back press to onCancel, which reports CLOSE_BACK.
        setCancelable(true); // 系统返回 = cancel（back 关闭）
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches are off because the full-screen root handles mask taps itself through
        // its click listener.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public @Nullable View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        if (restored || bitmap == null) {
            return null; // 恢复态已在 onCreate 中关闭
        }
        View popup = inflater.inflate(R.layout.dialog_home_popup, container, false);
        root = popup;
        image = popup.findViewById(R.id.home_popup_image);
        image.setImageBitmap(bitmap);
        applySize();
        // Taps on the image never reach this listener, because the image touch listener consumes
        // its whole gesture.
        popup.setOnClickListener(v -> finishWith(CLOSE_MASK));
        popup.findViewById(R.id.home_popup_close).setOnClickListener(v -> finishWith(CLOSE_X));
        image.setOnTouchListener(this::onImageTouch);
        // Re-apply sizes on every layout change (rotation / multi-window).
        popup.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> applySize());
        popup.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs once just before the first frame; the listener removes itself and returns
                // true so drawing goes on.
                ViewTreeObserver obs = popup.getViewTreeObserver();
                if (obs.isAlive()) {
                    obs.removeOnPreDrawListener(this); // only once
                }
                Listener listener = sListener;
                // If closing began before the first draw, onShown is skipped, so no show is
                // reported for a popup that was never seen.
                if (!closing && listener != null) {
                    listener.onShown();
                }
                return true;
            }
        });
        return popup;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // A transparent window background at MATCH_PARENT, plus the layout flags and clear bar
            // colours, let the popup's own root paint the whole screen, system bars included.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.setStatusBarColor(0x00000000);
            window.setNavigationBarColor(0x00000000);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 the window may extend into display cutouts; setAttributes is needed
                // for the changed attribute to take effect.
                window.getAttributes().layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(window.getAttributes());
            }
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Skipped if a tap already started closing, so a back press during dismissal doesn't send
        // a second onClose.
        if (!closing) {
            closing = true;
            Listener listener = sListener;
            if (listener != null) {
                listener.onClose(CLOSE_BACK);
            }
        }
        super.onCancel(dialog);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applySize();
    }

    @Override
    public void onDestroyView() {
        if (root != null) {
            root.setOnClickListener(null);
        }
        if (image != null) {
            // Clearing the drawable and touch listener drops the view's hold on the bitmap and
            // this fragment when the view is torn down.
            image.setImageDrawable(null); // drop the bitmap reference
            image.setOnTouchListener(null);
        }
        root = null;
        image = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // After this, classifyUp returns MASK for any late touch instead of reading a released
        // bitmap.
        bitmap = null; // let the bitmap be collected
        super.onDestroy();
    }

    private void finishWith(String closeType) {
        // Repeated taps during dismissal become no-ops; the dialog is dismissed before the
        // listener is told the close type.
        if (closing) {
            return;
        }
        closing = true;
        dismissAllowingStateLoss();
        Listener listener = sListener;
        if (listener != null) {
            listener.onClose(closeType);
        }
    }

    private boolean onImageTouch(View v, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is consumed only while not closing, so the rest of the gesture,
                // including the up, is delivered here.
                return !closing; // consume the down so the up arrives here
            case MotionEvent.ACTION_UP:
                if (closing) {
                    return true;
                }
                // Classification is done on the up only, so a touch is judged at the point where
                // the finger lifts.
                switch (classifyUp(e.getX(), e.getY(), v)) {
                    case IMAGE:
                        // The listener is read once, so onImageClick, the dismiss request and
                        // onImageClickDismissed all run in that order against the same listener.
                        closing = true;
                        Listener listener = sListener;
                        if (listener != null) {
                            listener.onImageClick();
                        }
                        dismissAllowingStateLoss();
                        if (listener != null) {
                            listener.onImageClickDismissed();
                        }
                        return true;
                    case TRANSPARENT:
                        finishWith(CLOSE_TRANSPARENT);
                        return true;
                    // MASK and any other result close as a mask tap and send no click.
                    default: // 未命中——按 mask 关闭，不发 click
                        finishWith(CLOSE_MASK);
                        return true;
                }
            default:
                // Moves and cancels are consumed so they never fall through to the root's mask
                // click listener.
                return true;
        }
    }

    /** Classifies an up event on the image view (see {@link HomePopupHit}). */
    private HomePopupHit.Tap classifyUp(float x, float y, View imageView) {
        // Read once into a local; the alpha reader passed below samples this bitmap's pixels for
        // the transparent-area test.
        Bitmap bmp = bitmap;
        if (bmp == null) {
            return HomePopupHit.Tap.MASK; // bitmap already released
        }
        return HomePopupHit.classifyUp(x, y, imageView.getWidth(), imageView.getHeight(),
                bmp.getWidth(), bmp.getHeight(), bmp.hasAlpha(),
                (px, py) -> Color.alpha(bmp.getPixel(px, py)));
    }

    private static int imageWidthPx(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Tablet layout is chosen from smallestScreenWidthDp, so rotation doesn't flip it.
        boolean tablet = HomePopupHit.isTablet(resources.getConfiguration().smallestScreenWidthDp);
        return HomePopupHit.imageWidthForDensity(metrics.widthPixels, metrics.heightPixels,
                metrics.density, tablet);
    }

    /** Re-applies the image size for the current screen, then the close button size. */
    private void applySize() {
        ImageView imageView = image;
        if (imageView == null || !isAdded()) {
            return;
        }
        int width = imageWidthPx(getResources());
        // Height is derived from the width alone, which keeps the image's aspect fixed across
        // screen sizes.
        int height = HomePopupHit.imageHeightPx(width);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Only changed values are applied, since setLayoutParams requests a new layout that would
        // fire the layout-change listener again.
        if (lp.width != width || lp.height != height) {
            lp.width = width;
            lp.height = height;
            imageView.setLayoutParams(lp);
        }
        applyCloseSize();
    }

    /** Sizes the close button hit area and its top margin. */
    private void applyCloseSize() {
        View close = root == null ? null : root.findViewById(R.id.home_popup_close);
        if (close == null) {
            return;
        }
        Resources resources = getResources();
        int min48 = resources.getDimensionPixelSize(R.dimen.dp_48);
        // The hit size comes from the 48dp dimension and the density, and the top margin from the
        // 16dp and 32dp dimensions plus that size.
        int size = HomePopupHit.closeHitPx(min48, resources.getDisplayMetrics().density);
        int top = HomePopupHit.closeTopMarginPx(resources.getDimensionPixelSize(R.dimen.dp_16),
                resources.getDimensionPixelSize(R.dimen.dp_32), size);
        // Assumes the close button's parent gives it MarginLayoutParams; another parent type would
        // throw ClassCastException here.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) close.getLayoutParams();
        if (lp.width == size && lp.height == size && lp.topMargin == top) {
            return;
        }
        lp.width = size;
        lp.height = size;
        lp.topMargin = top;
        close.setLayoutParams(lp);
    }

    /**
     * 两步解码：先只读尺寸，再按采样率解码，避免 OOM。
     * @param maxWidthPx 展示位图上限宽
     */
    static @Nullable Bitmap decode(@Nullable String imagePath, int maxWidthPx) {
        if (imagePath == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the image bounds without allocating pixels; sampleSize
            // turns them and the width cap into a power-style downscale factor.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, bounds);
            int sample = HomePopupHit.sampleSize(bounds.outWidth, bounds.outHeight, maxWidthPx);
            // A factor below 1 is treated as undecodable, so no full decode is attempted.
            if (sample < 1) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            // ARGB_8888 keeps the alpha channel that the transparent-area hit test reads.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeFile(imagePath, options);
        } catch (RuntimeException | OutOfMemoryError e) {
            HomePopupRepository.log(android.util.Log.WARN,
                    "dialog decode failed reason=" + e.getClass().getSimpleName());
            return null;
        }
    }

    /**
     * 状态已保存或已销毁时不展示。
     */
    static boolean canShow(boolean stateSaved, boolean destroyed) {
        return !stateSaved && !destroyed;
    }
}
