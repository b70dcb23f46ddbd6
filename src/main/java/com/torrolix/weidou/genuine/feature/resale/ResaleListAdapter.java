/*
 * Binds a list of ResalePartnerListBean items into RecyclerView cards and, on a tap, checks the
 * item's status with the server before opening its detail page. setData swaps in the list and
 * rebinds everything. onCreateViewHolder inflates one card per holder. ViewHolder.setData fills
 * the card from the bean at its position and sizes the picture with caculateNewHeight against the
 * screen width given at construction. The holder's click listener calls getResaleStatus. Its
 * callback then opens the detail screen, shows a tip and posts a SecondhandRefreshEvent, or shows
 * a generic error toast.
 */
package com.torrolix.weidou.genuine.feature.resale;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.treasure.event.SecondhandRefreshEvent;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.view.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ResaleListAdapter extends RecyclerView.Adapter {

    protected AppCompatActivity mActivity;
    private List<ResalePartnerListBean> data = new ArrayList<>();
    private View views;
    private Navigator mNavigator;
    private EventLogger mEventLogger;
    private String mCountryCode;
    /**
     * caculateNewHeight scales every picture to half of this width.
     */
    private final int mScreenWidth;
    /**
     * Base URL that the status endpoint path is appended to directly, so it has to end with a
     * slash.
     */
    private String mHost;
    /**
     * Passed through to Navigator.secondhand when a card opens its detail page.
     */
    private String mSource;

    public ResaleListAdapter(AppCompatActivity activity, Navigator navigator, EventLogger mEventLogger, String countryCode, int screenWidth, String mHost, String source) {
        this.mActivity = activity;
        this.mNavigator = navigator;
        this.mEventLogger = mEventLogger;
        this.mCountryCode = countryCode;
        this.mScreenWidth = screenWidth;
        this.mHost = mHost;
        this.mSource = source;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show only
     * after another notify call. notifyDataSetChanged rebinds every visible card.
     */
    public void setData(List<ResalePartnerListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the card itself while
        // parent still supplies the layout params.
        views = LayoutInflater.from(mActivity).inflate(R.layout.resale_item_layout, parent, false);
        return new ViewHolder(views);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is declared without a holder type, so the cast is guarded and holders of any
        // other type are left unbound.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Computes the display height for a picture drawn at half the screen width. It keeps the
     * aspect ratio but caps the height at twice the width. Example with width 500, height 1500 and
     * a 1080 screen: the cap is 1000, so the result is 1000 * 540 / 500 = 1080. A width of 0
     * returns the raw height unscaled, which avoids dividing by zero.
     */
    private int caculateNewHeight(ResalePartnerListBean bean) {
        int imgHeight = bean.height;
        int imgWidth = bean.width;
        if (imgWidth == 0) {
            return imgHeight;
        }
        int standardHeight = 2 * imgWidth;//标准高度以宽度2倍为准
        int newHeight = imgHeight;
        if (imgHeight > standardHeight) {
            newHeight = standardHeight;
        }
        // Multiplying before dividing by imgWidth keeps integer precision, but mScreenWidth / 2
        // drops the half pixel on odd widths.
        newHeight = newHeight * (mScreenWidth / 2) / imgWidth;
        return newHeight;
    }

    /**
     * Asks the server for the item's current status and acts on the reply in the callback. The
     * detail page opens only after this reply, never straight from the click.
     */
    private void getResaleStatus(int secondhandId, Navigator navigator) {
        // The id is appended to the path. The tag names the request within OkGo so that it can be
        // grouped or cancelled by tag.
        OkGo.<String>get(mHost + "api/secondhand/secondhandStatus/" + secondhandId)
                .tag("resale_secondhand_secondhandStatus_id").headers("isHlj", "1").headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        if (TextUtils.isEmpty(body)) {
                            ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                        } else {
                            try {
                                JSONObject object = new JSONObject(body);
                                // A body without a code field falls through with no toast and no
                                // navigation.
                                if (object.has("code")) {
                                    int errorCode = object.optInt("code");
                                    int secondhandStatusCode = object.optInt("data");
                                    if (errorCode == 0) {
                                        // Status 1 or 2 opens the detail page. Status 3 shows a
                                        // tip and posts a refresh event so subscribers can reload
                                        // the list. Any other status does nothing.
                                        if (secondhandStatusCode == 1 || secondhandStatusCode == 2) {
                                            // 跳转二手板块详情
                                            navigator.secondhand(mActivity, secondhandId, mSource, null);
                                        } else if (secondhandStatusCode == 3) {
                                            ToastUtils.showShort(mActivity, mActivity.getString(R.string.resale_verity_status_tips));
                                            BusProvider.get().post(new SecondhandRefreshEvent());
                                        }
                                    } else {
                                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                                    }
                                }

                            } catch (JSONException e) {
                                // Unparseable JSON is logged and gets the same generic error toast
                                // used for empty bodies and failed requests.
                                e.printStackTrace();
                                ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback runs first, then the generic error toast is shown.
                        super.onError(response);
                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                    }
                });

    }

    /**
     * Holds one card's views, looked up once, and registers the card's click handler here so it is
     * not recreated on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView vPicture;
        TextView vCityTv;
        TextView vDescription;
        TextView vChargeKeyTv;
        TextView vChargeValueTv;
        SimpleDraweeView vAuthorPicture;
        TextView vAuthorName;
        TextView vDateTv;
        View mask_view_img;
        ImageView iv_image_remove;
        View mask_view;

        public ViewHolder(View itemView) {
            super(itemView);
            vPicture = itemView.findViewById(R.id.picture);
            vCityTv = itemView.findViewById(R.id.vCityTv);
            vDescription = itemView.findViewById(R.id.description);
            vChargeKeyTv = itemView.findViewById(R.id.vChargeKeyTv);
            vChargeValueTv = itemView.findViewById(R.id.vChargeValueTv);
            vAuthorPicture = itemView.findViewById(R.id.author_picture);
            vAuthorName = itemView.findViewById(R.id.author_name);
            vDateTv = itemView.findViewById(R.id.date_tv);
            mask_view_img = itemView.findViewById(R.id.mask_view_img);
            iv_image_remove = itemView.findViewById(R.id.iv_image_remove);
            mask_view = itemView.findViewById(R.id.mask_view);
            itemView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // The bean is read at click time from the holder's current adapter position,
                    // not from a value captured at bind time.
                    ResalePartnerListBean bean = data.get(getAbsoluteAdapterPosition() - 1);
                    if (bean == null) {
                        return;
                    }
                    int secondhandId = bean.id;
                    // Beans whose id is -1 are ignored, so no status request is sent for them.
                    if (secondhandId == -1) {
                        return;
                    }
                    // 点击item展示详情页
                    if (mNavigator == null) {
                        // Created on first need when no navigator was passed in, then kept on the
                        // adapter for later taps.
                        mNavigator = new Navigator();
                    }
                    // 跳转页面之前先请求一下接口
                    getResaleStatus(secondhandId, mNavigator);
                }
            });
        }

        /**
         * Holders are recycled, so overlay visibility, picture height, price and author fields are
         * set in both branches and a reused card does not keep the previous bean's state. A null
         * bean leaves the card unchanged.
         */
        public void setData(int position) {
            ResalePartnerListBean bean = data.get(position);
            if (bean != null) {

                // Status 2 shows the grey overlay, the remove icon and the card mask. Every other
                // status hides all three views.
                if (bean.status == 2) {//二手图片上加一层透明灰色
                    mask_view_img.setVisibility(View.VISIBLE);
                    iv_image_remove.setVisibility(View.VISIBLE);
                    mask_view.setVisibility(View.VISIBLE);
                } else {
                    mask_view_img.setVisibility(View.GONE);
                    iv_image_remove.setVisibility(View.GONE);
                    mask_view.setVisibility(View.GONE);
                }
                //设置图片高度

                mask_view_img.getLayoutParams().height = caculateNewHeight(bean);
                // The picture and its overlay get the same scaled height so that the mask covers
                // the image exactly.
                vPicture.getLayoutParams().height = caculateNewHeight(bean);
                // A zero height replaces the scaled value with two thirds of the screen width, for
                // example 1080 / 3 * 2 = 720. Both branches then load the same cover URL.
                if (bean.height == 0) {
                    vPicture.getLayoutParams().height = UIUtils.getScreenWidth(mActivity) / 3 * 2;
                    //设置透明灰色遮罩
                    mask_view_img.getLayoutParams().height = UIUtils.getScreenWidth(mActivity) / 3 * 2;
                    FrescoUtils.loadImageFromUrl(vPicture, bean.coverImageUrl);
                } else {
                    FrescoUtils.loadImageFromUrl(vPicture, (bean.coverImageUrl));
                }
                //设置城市
                if (!TextUtils.isEmpty(bean.city)) {
                    vCityTv.setText(bean.city);
                } else {
                    // Without a city, the numeric country code is turned into a string and mapped
                    // to a fixed country name. Any code other than 1 to 4 shows the same name as
                    // code 5.
                    switch (String.valueOf(bean.country)) {
                        case "1":
                            vCityTv.setText("德国");
                            break;
                        case "2":
                            vCityTv.setText("西班牙");
                            break;
                        case "3":
                            vCityTv.setText("意大利");
                            break;
                        case "4":
                            vCityTv.setText("荷兰");
                            break;
                        case "5":
                            vCityTv.setText("英国");
                            break;
                        default:
                            vCityTv.setText("英国");
                            break;
                    }
                }
                //设置描述
                if (!TextUtils.isEmpty(bean.desc)) {
                    // Line breaks are replaced by spaces so the description reads as one run of
                    // text.
                    vDescription.setText(bean.desc.replace("\n", " "));
                }
                //设置价格
                if (!bean.price.equals(mActivity.getString(R.string.resale_list_no_price))) {
                    vChargeKeyTv.setVisibility(View.VISIBLE);
                    String price = bean.price;
                    //取到小数点后面的进行变化
                    int start = price.indexOf(".");
                    if (start != -1) {
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(price);
                        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
                        spannableStringBuilder.setSpan(absoluteSizeSpan, start + 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        vChargeValueTv.setText(spannableStringBuilder);
                        vChargeValueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    } else {
                        vChargeValueTv.setText(price);
                        vChargeValueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    }
                } else {
                    vChargeKeyTv.setVisibility(View.GONE);
                    vChargeValueTv.setText(mActivity.getString(R.string.resale_list_no_price));
                    vChargeValueTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                //设置作者头像
                vAuthorPicture.setController(null);
                vAuthorName.setText("");
                if (!TextUtils.isEmpty(bean.creator.thumbnail)) {
                    FrescoUtils.loadImageFromUrl(vAuthorPicture, bean.creator.thumbnail, 20, 20);
                }
                //设置作者名
                if (!TextUtils.isEmpty(bean.creator.nickname)) {
                    vAuthorName.setText(bean.creator.nickname);
                }
                //设置日期
                if (bean.updateTime == 0) {//后端的updateTime
                    vDateTv.setText(DateUtil.getCommentTime(mActivity, bean.publishTime));
                } else {
                    vDateTv.setText(DateUtil.getCommentTime(mActivity, bean.updateTime));
                }
            }
        }

    }


}
