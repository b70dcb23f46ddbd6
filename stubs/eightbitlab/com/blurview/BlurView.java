// Small stand-in for BlurView 3.x (eightbitlab.com.blurview): draws the part of its target behind it, scaled down, box-blurred and tinted.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {

    /** The target is drawn at 1/SCALE of its size before blurring. */
    private static final int SCALE = 6;

    private BlurTarget mTarget;
    private float mRadius = 16f;
    private boolean mAutoUpdate = true;
    private boolean mEnabled = true;
    private int mOverlayColor;
    private boolean mCapturing;
    private Bitmap mBitmap;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final int[] mTargetLocation = new int[2];
    private final int[] mLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener mPreDraw = () -> {
        if (mAutoUpdate && isShown()) {
            invalidate();
        }
        return true;
    };

    public BlurView(Context context) {
        this(context, null);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** Blurs what the target shows behind this view. */
    public BlurViewFacade setupWith(BlurTarget target) {
        mTarget = target;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        mRadius = radius;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        mAutoUpdate = enabled;
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        mEnabled = enabled;
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        mOverlayColor = overlayColor;
        invalidate();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mPreDraw);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mPreDraw);
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(Canvas canvas) {
        // While the target is drawn into the blur bitmap this view must not draw itself into it.
        if (mCapturing) {
            return;
        }
        if (mEnabled && mTarget != null && getWidth() > 0 && getHeight() > 0) {
            Bitmap blurred = captureAndBlur();
            if (blurred != null) {
                canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), mPaint);
            }
        }
        if (mOverlayColor != 0) {
            canvas.drawColor(mOverlayColor);
        }
        super.draw(canvas);
    }

    private Bitmap captureAndBlur() {
        int width = Math.max(1, getWidth() / SCALE);
        int height = Math.max(1, getHeight() / SCALE);
        if (mBitmap == null || mBitmap.getWidth() != width || mBitmap.getHeight() != height) {
            mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        mBitmap.eraseColor(0);
        Canvas canvas = new Canvas(mBitmap);
        mTarget.getLocationOnScreen(mTargetLocation);
        getLocationOnScreen(mLocation);
        canvas.scale(1f / SCALE, 1f / SCALE);
        canvas.translate(mTargetLocation[0] - mLocation[0], mTargetLocation[1] - mLocation[1]);
        mCapturing = true;
        try {
            mTarget.draw(canvas);
        } finally {
            mCapturing = false;
        }
        boxBlur(mBitmap, Math.max(1, Math.round(mRadius / SCALE)));
        return mBitmap;
    }

    /** Two passes (rows, then columns) of a box blur of the given radius. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPass(pixels, out, w, h, radius, 1, w);
        blurPass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** Blurs along lines of the given length; step moves along a line, lineStep to the next line. */
    private static void blurPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
