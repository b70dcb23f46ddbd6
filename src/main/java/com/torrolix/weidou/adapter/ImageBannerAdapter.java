/*
 * Feeds a carousel from banner entries: onCreateHolder inflates one image slide, and onBindView
 * loads the entry's image and attaches a click handler. On a tap, extractParamValue reads two
 * query parameters from the entry's link. When both are found, an in-app detail screen opens with
 * the id. Otherwise the raw link goes to jumpUriToBrowser. The stored context inflates views and
 * launches every screen, so it must be able to start activities.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.DiscountDetailNewActivity;
import com.torrolix.weidou.activity.TopicDetailActivity;
import com.torrolix.weidou.entity.BannerListBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageBannerAdapter extends BannerAdapter<BannerListBean.ListBean, ImageBannerAdapter.ViewHolder> {

    private Context context;

    public ImageBannerAdapter(Context context, List<BannerListBean.ListBean> datas) {
        super(datas);
        this.context = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageBannerAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.banner_image_adapter, parent, false);
        ImageBannerAdapter.ViewHolder vh = new ImageBannerAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindView(ViewHolder holder, BannerListBean.ListBean data, int position, int size) {
        // An empty or null image URL skips setImageURI, so a recycled slide keeps showing the
        // image it last had.
        if (!TextUtils.isEmpty(data.getImageUrl())) {
            holder.sdvImage.setImageURI(data.getImageUrl());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = extractParamValue(data.getLink(), "hljItemId");
                String lh_source = extractParamValue(data.getLink(), "type");
                // Both parameters must be present. Example: a link ending ?type=2&hljItemId=57
                // gives type "2", which opens TopicDetailActivity with id "57". Type "1", or an
                // empty "type=", opens DiscountDetailNewActivity, because only a missing parameter
                // leads to the browser.
                if (lh_source == null || id == null) {
                    jumpUriToBrowser(context, data.getLink());
                } else {
                    Intent intent;
                    if (lh_source.equals("2")) {
                        intent = new Intent(context, TopicDetailActivity.class);
                    } else {
                        intent = new Intent(context, DiscountDetailNewActivity.class);
                    }
                    intent.putExtra("id", id);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static void jumpUriToBrowser(Context context, String urls) {
        if (urls.startsWith("www.")) {
            urls = "http://" + urls;
        }
        if (!urls.startsWith("http://") && !urls.startsWith("https://")) {
            Toast.makeText(context, context.getString(R.string.url_error), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(urls);//这里是网址
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    private static String extractParamValue(String url, String paramName) {
        // The name must follow ? or &, so for "type" a link holding only ?subtype=3 does not
        // match. The captured value runs up to the next & and may be empty. paramName goes into
        // the pattern unquoted, so regex characters in it act as syntax.
        String regex = "(?:\\?|&)" + paramName + "=([^&]*)";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        // When a parameter repeats, only its first occurrence is returned.
        if (matcher.find()) {
            return matcher.group(1);
        } else {
            return null;
        }
    }

    /**
     * Holds the slide's image view, looked up once for each inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdvImage;

        public ViewHolder(View view) {
            super(view);
            sdvImage = (SimpleDraweeView) view.findViewById(R.id.sdv_image);
        }
    }
}
