/*
 * Binds ClassListBean category rows in a BaseQuickAdapter grid and sends taps to the right screen.
 * convert loads the row image through Fresco, using a color resource when the URL is empty, and
 * sets the name. A tap logs a "click_category_button" Firebase event, then opens a Custom Tab on a
 * fixed web address for the three theatre-ticket names, or opens ClassCateInfoListActivity with
 * the title and category id. The static jumpUriToBrowser hands http or https links to an outside
 * browser.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.ClassCateInfoListActivity;
import com.torrolix.weidou.entity.ClassListBean;
import com.torrolix.weidou.util.FrescoUtils;

import java.util.List;

public class ClassListAdapter extends BaseQuickAdapter<ClassListBean, BaseViewHolder>{

    private Context mContext;

    // Firebase Analytics
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Only the context is stored here. The analytics instance is fetched inside each click
     * handler.
     */
    public ClassListAdapter(int layoutResId, @Nullable List<ClassListBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ClassListBean item) {

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.vAllBrandsImg);
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            FrescoUtils.loadImageFromUrl(simpleDraweeView, item.getImageUrl());
        } else {
            FrescoUtils.loadImageFromResource(simpleDraweeView, R.color.text_detail);
        }

        helper.setText(R.id.vAllBrandsText,item.getName());

        helper.itemView.setOnClickListener(view -> {
            //賦值
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

            // mFirebaseAnalytics is assigned just above on every click, and logEventCategoryButton
            // dereferences it, so the assignment must stay before this call.
            logEventCategoryButton(item.getName());
            // The same category is matched by its simplified Chinese, traditional Chinese and
            // English names, so a name in any of those three languages takes the Custom Tab path.
            if(item.getName().equals("剧院票务") ||
                    item.getName().equals("劇院票務") ||
                    item.getName().equals("Theatre tickets")){
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.addDefaultShareMenuItem();
                builder.setToolbarColor(ContextCompat.getColor(mContext,R.color.white));
                CustomTabsIntent customTabsIntent = builder.build();
                String packageName = mContext.getPackageName();
                customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse(Intent.URI_ANDROID_APP_SCHEME + "//" + packageName));

                customTabsIntent.launchUrl(mContext, Uri.parse("https://honglingjin.londontheatredirect.com"));
            }else {
                Intent intent = new Intent(mContext, ClassCateInfoListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getName());
                // ClassCateInfoListActivity receives the display name as "title" and the numeric
                // id as "cateId" in one Bundle.
                bundle.putInt("cateId", item.getId());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    // 用外部浏览器打开
    public static void jumpUriToBrowser(@NonNull final Context context, String uri) {
        if (uri.startsWith("www.")){
            uri="http://"+uri;
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri contentUrl = Uri.parse(uri);
            intent.setData(contentUrl);
            context.startActivity(intent);
        } else {
            Toast.makeText(context,context.getString(R.string.url_error),Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Records the tapped category name under the "category" key. mFirebaseAnalytics must already
     * be set by the click handler.
     */
    private void logEventCategoryButton(String category) {
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        mFirebaseAnalytics.logEvent("click_category_button", bundle);
    }

}
