// Small stand-in for RichText (com.zzhoujay.richtext): the settings of one rendering.
package com.zzhoujay.richtext;

import android.widget.TextView;

public final class RichTextConfig {

    final String source;
    final boolean autoPlay;
    final CacheType cacheType;
    final Object tag;

    private RichTextConfig(RichTextConfigBuild build) {
        source = build.source;
        autoPlay = build.autoPlay;
        cacheType = build.cacheType;
        tag = build.tag;
    }

    public static final class RichTextConfigBuild {

        private final String source;
        private boolean autoPlay;
        private CacheType cacheType = CacheType.all;
        private Object tag;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Whether animated images play at once; images are shown as still pictures here, so it is only kept. */
        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        public RichTextConfigBuild cache(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /** Ties the rendering to a tag, so RichText.clear(tag) stops its image loads. */
        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Renders the HTML into the view; images appear as they arrive. */
        public RichText into(TextView textView) {
            RichText richText = new RichText(new RichTextConfig(this), textView);
            richText.generateAndSet();
            return richText;
        }
    }
}
