// Small stand-in for BlurView 3.x (eightbitlab.com.blurview): the blur settings, chained.
package eightbitlab.com.blurview;

public interface BlurViewFacade {

    BlurViewFacade setBlurRadius(float radius);

    /** Whether the blur is redrawn before every frame (true) or only when the view is invalidated. */
    BlurViewFacade setBlurAutoUpdate(boolean enabled);

    BlurViewFacade setBlurEnabled(boolean enabled);

    BlurViewFacade setOverlayColor(int overlayColor);
}
