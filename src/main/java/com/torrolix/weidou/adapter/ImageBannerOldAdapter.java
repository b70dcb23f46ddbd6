/*
 * Drives a banner carousel from GeneralListBody entries. onCreateHolder inflates the same
 * single-image slide layout, and onBindView uses data.url both as the image source and as the
 * click target. A tap either opens that url with an ACTION_VIEW intent or, when it is empty, picks
 * a detail screen from data.type and passes data.id as a string.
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
import com.torrolix.weidou.activity.DiscountDetailActivity;
import com.torrolix.weidou.activity.TopicDetailActivity;
import com.torrolix.weidou.pojo.GeneralListBody;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageBannerOldAdapter extends BannerAdapter<GeneralListBody, ImageBannerOldAdapter.ViewHolder> {

    private Context context;

    public ImageBannerOldAdapter(Context context, List<GeneralListBody> datas) {
        super(datas);
        this.context = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public ImageBannerOldAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.banner_image_adapter, parent, false);
        ImageBannerOldAdapter.ViewHolder vh = new ImageBannerOldAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindView(ViewHolder holder, GeneralListBody data, int position, int size) {
        // The same url is both the picture and the link. An empty one leaves a recycled slide with
        // its previous image and switches the click to type-based routing.
        if (!TextUtils.isEmpty(data.url)) {
            holder.sdvImage.setImageURI(data.url);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty url routes by type: "deal" opens the discount screen, "topic" opens the
                // topic screen, and any other type does nothing. A null url routes the same way,
                // and for those two types id must be non-null.
                if (TextUtils.isEmpty(data.url)) {
                    // Type matching is exact and case-sensitive, so "Deal" or "Topic" match
                    // neither case and the tap does nothing.
                    switch (data.type) {
                        case "deal":
                            Intent intent1 = new Intent(context, DiscountDetailActivity.class);
                            intent1.putExtra("id", data.id.toString());
                            context.startActivity(intent1);
                            break;
                        case "topic":
                            Intent intent2 = new Intent(context, TopicDetailActivity.class);
                            intent2.putExtra("id", data.id.toString());
                            context.startActivity(intent2);
                            break;
                    }
                } else {
                    // Unlike jumpUriToBrowser, this path checks no scheme: any non-empty url is
                    // sent as ACTION_VIEW. If no installed app can handle it, startActivity throws
                    // ActivityNotFoundException.
                    Uri uri = Uri.parse(data.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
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
