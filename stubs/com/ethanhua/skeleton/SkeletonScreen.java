// Small stand-in for Skeleton (com.ethanhua.skeleton): a placeholder shown while content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    /** Takes the placeholder away and shows the real content again. */
    void hide();
}
