package com.torrolix.weidou.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.InfoDetailBean;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryLaunchRules;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoProductDetail;
import com.torrolix.weidou.genuine.model.LinkModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.Constants;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DialogInfoAdapter extends BaseQuickAdapter<LinkModel, BaseViewHolder> {
   public  Navigator mNavigator;
   public Activity mActivity;
    public DialogInfoAdapter(Navigator navigator,
                             int layoutResId, List<LinkModel> data, Activity activity) {
        super(layoutResId, data);
        mNavigator=navigator;
        mActivity = activity;
    }

    /**
     * For the deal screen that reads the deal as InfoDetailBean: its links become LinkModel rows.
     * The deal id and title are not used by the rows.
     */
    public DialogInfoAdapter(int layoutResId, List<InfoDetailBean.LinkListBean> data, Activity activity,
                             String infoId, String infoTitle) {
        this(new Navigator(), layoutResId, toModels(data), activity);
    }

    /**
     * Null input gives an empty list, so the adapter starts with no rows. Otherwise each bean's
     * description and URL go into a new LinkModel, keeping the input order.
     */
    private static List<LinkModel> toModels(List<InfoDetailBean.LinkListBean> links) {
        List<LinkModel> models = new ArrayList<>();
        if (links == null) {
            return models;
        }
        for (InfoDetailBean.LinkListBean link : links) {
            LinkModel model = new LinkModel();
            model.setDescription(link.getDescription());
            model.setUrl(link.getUrl());
            models.add(model);
        }
        return models;
    }
    @Override
    protected void convert(BaseViewHolder holder, LinkModel linkModel) {

        holder.setText(R.id.vShopTitleTv,linkModel.getDescription());

        // The icon drawable is set on every bind, so the row shows link_buy whatever the layout
        // had before.
        ImageView imageView=holder.getView(R.id.vUrlJumpTv);
        imageView.setImageResource(R.drawable.link_buy);
        // The listener captures this bind's linkModel and is replaced when the row is recycled and
        // bound again.
        imageView.setOnClickListener(v -> {
            // A null URL makes the tap do nothing: no routing, no tracking.
            if (linkModel.getUrl() != null) {
                String link = linkModel.getUrl() + "";
                Timber.tag("InfoDetail").e("link = %s", linkModel.getUrl());
                // Only an exact string match takes this branch. It neither routes the link nor
                // tracks the click.
                if (link.equals("https://www.app.example/download?module=guanzhu")) {
                    Constants.toGz = true;
                    mActivity.finish();
                } else {
                    if (!EntryLaunchRules.hasScheme(link)) {
                        link = "http://" + link;
                    }
                    // Each detail screen opens the link through its own openBuyLink. Any other
                    // activity uses EntryLauncher with Placement.DEAL_BUY, the label "Info Link"
                    // and a null last argument.
                    if(mActivity instanceof InfoDetailNewActivity) {
                        ((InfoDetailNewActivity) mActivity).openBuyLink(link);
                    } else if(mActivity instanceof InfoProductDetail) {
                        ((InfoProductDetail) mActivity).openBuyLink(link);
                    } else {
                        EntryLauncher.route(mActivity, link, Placement.DEAL_BUY, "Info Link", null);
                    }
                    // The click is tracked after the routing, by the two detail screens only.
                    // Tracking uses a new empty LinkModel, not the link that was tapped.
                    if(mActivity instanceof InfoDetailNewActivity) {
                        ((InfoDetailNewActivity) mActivity).trackClickLink(new LinkModel(), "\u76f8\u5173\u94fe\u63a5");
                    } else if (mActivity instanceof InfoProductDetail) {
                        ((InfoProductDetail) mActivity).trackClickLink(new LinkModel(), "\u76f8\u5173\u94fe\u63a5");
                    }

                }
            }
        });
    }
}
