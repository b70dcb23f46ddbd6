package com.torrolix.weidou.customwidget;

/** The home lists' name for the rounded-corner transform; the work is the feature one. */
public class GlideRoundTransform extends com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform {

    public GlideRoundTransform(int dp) {
        super(dp);
    }
}
