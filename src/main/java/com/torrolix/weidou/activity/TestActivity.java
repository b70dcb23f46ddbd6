/*
 * Renders a fixed HTML sample, with text and remote images, into a TextView through the RichText
 * library. onCreate sets RichText's cache directory and debug mode before parsing, then binds the
 * IMAGE_TEST2 markup to the text view. The other constants are alternative samples with headings,
 * repeated images and bold markers, and dip2px converts density-independent pixels to device
 * pixels.
 */
package com.torrolix.weidou.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.zzhoujay.richtext.RichText;

public class TestActivity extends BaseActivity {

    /**
     * Headings interleaved with two img tags that point at remote images.
     */
    private static final String IMAGE_TEST =
		    "<h3>温布尔登网球公开赛每年在6月底举行，这个赛事不光是体育届的节日，还非常具有时尚关注度呢。每年都有很多名人明星来到温布尔登，展现最时髦的造型。而这么多年来，温网的球衣一直都坚持使用白色，以表示对英国王室的尊重。</h3>"
				    + "<img src=\"https://www.news-portal.example/wp-content/uploads/2018/06/ownthelook3.jpg\"/>"
				    + "<h3>Test2</h3>"
				    + "<img src=\"https://www.news-portal.example/wp-content/uploads/2018/06/1170X450.jpg\"/>";
    /**
     * Paragraphs, non-breaking spaces, inline spans and img tags with explicit width and height
     * attributes.
     */
    private static final String IMAGE_TEST2 = "<p>温布尔登网球公开赛每年在<span lang=\"EN-US\">6</span>月底举行，这个赛事不光是体育届的节日，还非常具有时尚关注度呢。每年都有很多名人明星来到温布尔登，展现最时髦的造型。而这么多年来，温网的球衣一直都坚持使用白色，以表示对英国王室的尊重。</p>\n" +
		    "<p>&nbsp;</p>\n" +
		    "<p><span lang=\"EN-US\">Own The Look</span>为了庆祝这个盛大的赛事，推出了<span lang=\"EN-US\">Wimbledon Worthy</span>的折扣活动，页面上所有“温布尔登白”的单品都有<strong><span lang=\"EN-US\">20%OFF</span></strong>！复制折扣码就可以使用啦。<strong>白色的单品</strong>正好也非常适合夏天穿，搭配起来颜色也更明媚。</p>\n" +
		    "<p>&nbsp;</p>\n" +
		    "<p></p><p><img class=\"alignnone size-full wp-image-298467 aligncenter\" src=\"https://www.news-portal.example/wp-content/uploads/2018/06/ownthelook3.jpg\" alt=\"\" width=\"266\" height=\"155\" /> </p><p><img class=\"alignnone size-medium wp-image-298468 aligncenter\" src=\"https://www.news-portal.example/wp-content/uploads/2018/06/ownthelook2.jpg\" alt=\"\" width=\"266\" height=\"156\" /> </p><p><img class=\"alignnone size-medium wp-image-298469 aligncenter\" src=\"https://www.news-portal.example/wp-content/uploads/2018/06/ownthelook1.jpg\" alt=\"\" width=\"266\" height=\"158\" /></p>\n" +
		    "\n" +
		    "&nbsp;";
    /**
     * The same remote image repeated between bold Start and End markers, with single-quoted src
     * attributes.
     */
    private static final String IMAGE_TEST3 =
		    "<B>Start</B> \n<img src='http://wx1.sinaimg.cn/mw690/eaaf2affly1fihvjpekzwj21el0qotfq.jpg' />\n<img src='http://wx1.sinaimg.cn/mw690/eaaf2affly1fihvjpekzwj21el0qotfq.jpg' />\n<img src='http://wx1.sinaimg.cn/mw690/eaaf2affly1fihvjpekzwj21el0qotfq.jpg' />\n<img src='http://wx1.sinaimg.cn/mw690/eaaf2affly1fihvjpekzwj21el0qotfq.jpg' />\n<img src='http://wx1.sinaimg.cn/mw690/eaaf2affly1fihvjpekzwj21el0qotfq.jpg' />\n<img src='http://wx1.sinaimg.cn/mw690/eaaf2affly1fihvjpekzwj21el0qotfq.jpg' />\n<img src='http://wx1.sinaimg.cn/mw690/eaaf2affly1fihvjpekzwj21el0qotfq.jpg' />\n<img src='http://wx1.sinaimg.cn/mw690/eaaf2affly1fihvjpekzwj21el0qotfq.jpg' />\n<img src='http://wx1.sinaimg.cn/mw690/eaaf2affly1fihvjpekzwj21el0qotfq.jpg' />\n<B>End</B>";
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // 初始化图片缓存目录
        RichText.initCacheDir(this);
        // 配置易于调试的调试模式
        RichText.debugMode = true;

        textView = (TextView) findViewById(R.id.text);
        // fromHtml parses the markup and into binds the result, including its images, to textView.
        RichText.fromHtml(IMAGE_TEST2)
                .into(textView);
        initView();
    }

    @Override
    public void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: at density 2.0, 10.25dp gives
     * 20.5 + 0.5 = 21.0, which becomes 21 instead of being cut down to 20.
     */
    public int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
