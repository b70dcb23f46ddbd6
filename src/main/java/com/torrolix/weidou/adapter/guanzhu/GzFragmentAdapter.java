/*
 * Feeds a RecyclerView that mixes two kinds of row, chosen per item by the bean's isRv flag:
 * content rows bound by ViewHolderTreasure, and rows that hold a horizontal list bound by
 * ViewHolderRv. The caller hands in the main list, the brand and user lists and the uuid through
 * setters; only setData redraws, so the other setters should come before it or before rows bind.
 * Clicks in the horizontal lists come back through clickItem, which posts to the server through
 * getPostCode using the host read from the "save" preferences at construction. Clicks on content
 * rows open a detail screen through Navigator and log an event.
 */
package com.torrolix.weidou.adapter.guanzhu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.CommentGzBean;
import com.torrolix.weidou.bean.GzFragmentBean;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.Utils;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class GzFragmentAdapter extends RecyclerView.Adapter {
    /**
     * Replaced each time a row whose bean has isPp false is bound, so it holds the adapter of the
     * most recently bound user row.
     */
    public RvHorienAdapter userAdapter;
    private List<GzFragmentBean> data = new ArrayList<>();
    private List<CommentGzBean> brandList = new ArrayList<>();
    private List<CommentGzBean> userList = new ArrayList<>();
    /**
     * Read once in the constructor and used to size every cover image.
     */
    private final int mScreenWidth;
    private final Activity mActivity;
    /**
     * Sent as the caller's id in every follow request; it stays null until setUuid is called.
     */
    private String uuid;
    private final SharedPreferences sps;
    /**
     * Read once at construction and prefixed to each request path, so a host stored later is not
     * picked up by this instance.
     */
    private final String host;
    private final EventLogger mEventLogger;

    public GzFragmentAdapter(Activity activity, EventLogger eventLogger) {
        mScreenWidth = UIUtils.getScreenWidth(activity);
        this.mActivity = activity;
        sps = activity.getSharedPreferences("save", Context.MODE_PRIVATE);
        host = sps.getString("host", "");
        mEventLogger = eventLogger;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 builds a ViewHolderRv and type 0 builds a ViewHolderTreasure, so these values
        // must match the branch in onCreateViewHolder.
        if (data.get(position).isRv) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setData(List<GzFragmentBean> data) {
        // Keeps the caller's list reference rather than copying it, and clicks read from it later,
        // so changes the caller makes show up on the next bind or click.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setBrandList(List<CommentGzBean> list) {
        // No notify here: the new list is used only when a list row is next bound.
        this.brandList = list;
    }

    public void setUserList(List<CommentGzBean> list) {
        this.userList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ViewHolderTreasure(LayoutInflater.from(mActivity).inflate(R.layout.item_gz_fragment, parent, false));
        } else {
            return new ViewHolderRv(LayoutInflater.from(mActivity).inflate(R.layout.item_rv, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type, so any holder that is not a
        // ViewHolderTreasure is treated as a ViewHolderRv.
        if (holder instanceof ViewHolderTreasure) {
            ((ViewHolderTreasure) holder).setData(position);
        } else {
            ((ViewHolderRv) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolderRv extends RecyclerView.ViewHolder implements RvHorienAdapter.DoClick {

        RecyclerView rv;
        TextView tvType;

        public ViewHolderRv(@NonNull View itemView) {
            super(itemView);
            rv = itemView.findViewById(R.id.rv);
            tvType = itemView.findViewById(R.id.tvType);
        }

        /**
         * Each bind installs a new horizontal LinearLayoutManager and a new RvHorienAdapter, so a
         * recycled holder keeps none of the previous row's list state. If isPp is set it shows
         * brandList in mode 0, otherwise userList in mode 1.
         */
        public void setData(int position) {
            GzFragmentBean bean = data.get(position);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(linearLayoutManager);
            if (bean.isPp) {
                tvType.setText(mActivity.getResources().getString(R.string.fragment_me_new_text_550));
                RvHorienAdapter adapter = new RvHorienAdapter(mActivity, 0);
                rv.setAdapter(adapter);
                adapter.setData(brandList);
                adapter.setDoClick(this);
            } else {
                tvType.setText(mActivity.getResources().getString(R.string.fragment_me_new_text_551));
                userAdapter = new RvHorienAdapter(mActivity, 1);
                rv.setAdapter(userAdapter);
                userAdapter.setData(userList);
                userAdapter.setDoClick(this);
            }
        }

        @Override
        public void showEmpty() {
        }

        @Override
        public void clickItem(int type, String id, boolean isGz) {
            // Type 0 uses the attention endpoints with keys uuid, bizId and type; any other type
            // uses the user favorite endpoints with meUid and OtherUid. A toast appears only when
            // following. Example: type 0, id "42", isGz true posts host +
            // "api/attention/addAttention" with bizId=42 and type=1.
            if (type == 0) {
                if (isGz) {
                    // The type sent is type + 1, which inside this branch is always "1".
                    getPostCode("api/attention/addAttention", new String[]{"uuid", "bizId", "type"}, new String[]{uuid, id + "", (type + 1) + ""});
                    Utils.showGzToast(mActivity);
                } else {
                    getPostCode("api/attention/cancelAttention", new String[]{"uuid", "bizId", "type"}, new String[]{uuid, id + "", (type + 1) + ""});
                }
            } else {
                if (isGz) {
                    getPostCode("api/attention/addUserFavorite", new String[]{"meUid", "OtherUid"}, new String[]{uuid, id + ""});
                    Utils.showGzToast(mActivity);
                } else {
                    getPostCode("api/attention/cancelUserFavorite", new String[]{"meUid", "OtherUid"}, new String[]{uuid, id + ""});
                }
            }
        }
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


    class ViewHolderTreasure extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvType;
        TextView tvTitle;
        TextView tvComment;
        TextView tvLike;
        FlowLayout fl;
        TextView tvDesc;

        public ViewHolderTreasure(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.ivImg);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvComment = itemView.findViewById(R.id.tvComment);
            tvLike = itemView.findViewById(R.id.tvLike);
            fl = itemView.findViewById(R.id.fl);
            tvType = itemView.findViewById(R.id.tvType);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }

        /**
         * Cover width is 8/25 of the screen; height is 13/50 for type 0 and 8/25 (square)
         * otherwise, with integer division truncating. Example: on a 1080 px screen the width is
         * 345 and the height is 280 for type 0, or 345 for any other type.
         */
        public void setData(int pos) {
            GzFragmentBean bean = data.get(pos);
            ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
            layoutParams.width = mScreenWidth * 8 / 25;
            if (bean.type == 0) {
                //info
                tvDesc.setVisibility(View.GONE);
                tvDesc.setText("");
                layoutParams.height = mScreenWidth * 13 / 50;
                tvType.setText(mActivity.getResources().getString(R.string.nav_title_info));
                tvType.setBackgroundResource(R.drawable.sc_zk);
            } else {
                //treasure
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(bean.description + "");
                layoutParams.height = mScreenWidth * 8 / 25;
                tvType.setText(mActivity.getResources().getString(R.string.nav_title_treasure));
                tvType.setBackgroundResource(R.drawable.sc_hw);
            }
            tvTitle.setText(bean.title + "");
            tvComment.setText(bean.commentNum + "");
            tvLike.setText(bean.likeNum + "");
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .error(R.drawable.bg_write_6)
                    .placeholder(R.drawable.bg_write_6)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(6));
            // Loads a thumbnail at 1/16 size first and requests the full image at half size. It
            // skips the memory cache, caches on disk, and uses the options for the placeholder,
            // error drawable and rounded corners.
            Glide.with(mActivity).load(bean.coverImg + "").thumbnail(0.0625f).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).sizeMultiplier(0.5f).apply(options).into(ivImg);
            // Tags are cleared before re-adding, because a recycled holder would otherwise show
            // the previous row's tags. A null or empty tag list leaves the layout empty, and empty
            // tag strings are skipped.
            fl.removeAllViews();
            if (bean.tag != null && bean.tag.size() > 0) {
                for (int i = 0; i < bean.tag.size(); i++) {
                    if (!TextUtils.isEmpty(bean.tag.get(i))) {
                        TextView biaoqian = createBiaoqian(bean.tag.get(i));
                        fl.addView(biaoqian);
                    }
                }
            }
            // The listener reads data.get(pos) when the click happens, so it acts on whatever list
            // is current at that time. For type 0, isAmz 0 with ptype 7 goes to infoBaicai, other
            // ptypes go to info, and isAmz 1 goes to infoProduct. Any other isAmz value opens
            // nothing but is still logged.
            itemView.setOnClickListener(v -> {
                Bundle params = new Bundle();
                Navigator navigator = new Navigator();
                if (data.get(pos).type == 0) {
                    //info
                    if (data.get(pos).isAmz == 0) {
                        if (data.get(pos).ptype == 7) {
                            navigator.infoBaicai(mActivity, data.get(pos).id, "关注页", getAbsoluteAdapterPosition(), null);
                        } else {
                            navigator.info(mActivity, data.get(pos).id, "关注页", getAbsoluteAdapterPosition(), null);
                        }
                    } else if (data.get(pos).isAmz == 1) {
                        Navigator navigator1 = new Navigator();
                        navigator1.infoProduct(mActivity, data.get(pos).id, "关注页", getAbsoluteAdapterPosition(), null);
                    }
                    params.putString("type", "click_deal");
                    params.putString("deal_information", data.get(pos).id + ":" + data.get(pos).title);
                } else {
                    //treasure
                    navigator.treasure(mActivity, data.get(pos).id, "好物详情", null);
                    params.putString("type", "click_treasure");
                    params.putString("treasure_information", data.get(pos).id + ":" + data.get(pos).title);
                }
                // The event is logged only when a logger was passed to the constructor; navigation
                // happens either way.
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_in_follow_list", params);
                }
            });
        }
    }

    /**
     * Builds one tag chip as 10sp grey centered text. Its horizontal padding is three times the
     * pixel value of 2 dp, with the pixel values of 1 dp on top and 2 dp at the bottom.
     */
    private TextView createBiaoqian(String title) {
        int padding2 = UIUtils.convertDpToPx(mActivity, 2);
        int padding1 = UIUtils.convertDpToPx(mActivity, 1);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(mActivity);
        textView.setText(title);
        textView.setTextSize(10);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setPadding(padding2 * 3, padding1, padding2 * 3, padding2);
        textView.setBackgroundResource(R.drawable.bg_gz_fragment);
        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        // The margins are set after setLayoutParams and still apply, because the view holds this
        // same params object.
        layoutParams.setMargins(padding2, padding2, padding2, padding2);
        return textView;
    }


    /**
     * Keys and values are paired by index, so values needs at least as many entries as keys. The
     * countryCode header comes from preferences, defaulting to "5". The "post_code" tag lets OkGo
     * cancel these requests as a group. Both outcomes are only logged, so the UI does not change
     * on success or failure.
     */
    public void getPostCode(String path, String[] keys, String[] values) {
        HttpParams params = new HttpParams();

        for (int i = 0; i < keys.length; i++) {
            params.put(keys[i], values[i]);
        }
        String countryCode = sps.getString("countryCode", "5");
        OkGo.<String>post(host + path)
                .tag("post_code")
                .headers("countryCode", countryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Timber.tag("zying").e("onSucces  %s", response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Timber.tag("zying").e("onError  %s", response.body());
                    }
                });
    }
}
