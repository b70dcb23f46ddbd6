package com.torrolix.weidou.customwidget;

import android.content.Context;

/** The home lists' name for the chosen-corner transform; the work is the feature one. */
public class GlideRoundTopTransform extends com.torrolix.weidou.genuine.feature.weight.GlideRoundTopTransform {

    public GlideRoundTopTransform(Context context, float radius) {
        super(context, radius);
    }
}
