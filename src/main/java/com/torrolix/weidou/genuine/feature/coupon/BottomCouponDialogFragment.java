/*
 * Shows one coupon in a bottom sheet, filled from the MycouponListModule passed to the
 * constructor. With no module, only the empty view appears. The type string decides both the
 * status text and whether the mark-used button is shown. Marking a coupon used sends a request
 * with the stored host and token. A response with code 0 posts RefreshCouponListEvent and closes
 * the sheet; any other outcome shows an error toast. The pending request is cancelled by its tag
 * in onDestroyView.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.dagger.module.MycouponListModule;
import com.torrolix.weidou.genuine.feature.treasure.event.RefreshCouponListEvent;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Bottom sheet of one of the user's coupons: its title, price, dates, activation rule and code
 * image. An unused coupon (type "1") can be marked used (POST api/coupon/change/status/{id}/1);
 * the card can be saved to the gallery.
 */
public class BottomCouponDialogFragment extends BottomSheetDialogFragment {

    /**
     * These view fields are expected to be set by ButterKnife.bind in onCreateView; onViewCreated
     * uses them without null checks.
     */
    TextView vT_userd;
    ImageView bt_close;
    ImageView bt_close1;
    LinearLayout vCancelLl;
    TextView vT_save;
    TextView title;
    TextView title1;
    TextView text2;
    TextView text4;
    TextView text6;
    TextView text8;
    TextView text10;
    ImageView vImgQrCode;
    RelativeLayout vEmptyRl;
    RelativeLayout rl_coupon;

    private final String mType;
    private final MycouponListModule mModule;
    private final String mHost;
    private final String mToken;
    private Unbinder mUnbinder;

    /**
     * Fragments are recreated through the no-argument constructor, which leaves every field null,
     * so a recreated sheet shows only the empty view.
     */
    public BottomCouponDialogFragment() {
        this(null, null, null, null);
    }

    public BottomCouponDialogFragment(String type, MycouponListModule module, String host, String token) {
        mType = type;
        mModule = module;
        mHost = host;
        mToken = token;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_coupon, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View.OnClickListener close = v -> dismiss();
        bt_close.setOnClickListener(close);
        bt_close1.setOnClickListener(close);
        vCancelLl.setOnClickListener(close);
        // Without a module, only the close listeners are attached, so save and mark-used never
        // become active.
        if (mModule == null) {
            vEmptyRl.setVisibility(View.VISIBLE);
            rl_coupon.setVisibility(View.GONE);
            return;
        }
        title.setText(mModule.getTitle());
        title1.setText(mModule.getPrice() + "￡");
        text2.setText(date(mModule.getInsertDate()));
        text4.setText(date(mModule.getExpirationDate()));
        // Activation type 0 picks text 116; any other value picks 117.
        text6.setText(mModule.getActivationType() == 0
                ? R.string.fragment_me_new_text_116 : R.string.fragment_me_new_text_117);
        text8.setText(String.valueOf(mModule.getId()));
        text10.setText(statusText());
        if (TextUtils.isEmpty(mModule.getImg())) {
            vEmptyRl.setVisibility(View.VISIBLE);
            vImgQrCode.setVisibility(View.GONE);
        } else {
            vEmptyRl.setVisibility(View.GONE);
            Glide.with(this).load(mModule.getImg()).into(vImgQrCode);
        }
        // Only type "1" shows the button; the click listener is attached for every type but cannot
        // fire while the button is hidden.
        vT_userd.setVisibility("1".equals(mType) ? View.VISIBLE : View.GONE);
        vT_userd.setOnClickListener(v -> markUsed());
        vT_save.setOnClickListener(v -> saveCard());
    }

    /** The dates come as epoch-millisecond strings; anything else is shown as it is. */
    private static String date(String millis) {
        try {
            // Long.parseLong throws NumberFormatException for null or non-numeric input, so such a
            // value is returned as given and shown as is (null shows as empty).
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(Long.parseLong(millis)));
        } catch (NumberFormatException e) {
            return millis;
        }
    }

    private int statusText() {
        // Types "2" and "3" have their own strings; "1", null or anything else falls back to text
        // 106.
        if ("2".equals(mType)) return R.string.fragment_me_new_text_107;
        if ("3".equals(mType)) return R.string.fragment_me_new_text_108;
        return R.string.fragment_me_new_text_106;
    }

    private void markUsed() {
        // The URL is plain concatenation, so mHost must end with "/". The tag lets onDestroyView
        // cancel this request.
        OkGo.<String>post(mHost + "api/coupon/change/status/" + mModule.getId() + "/1")
                .tag("bottom_coupon_change_status")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("Authorization", mToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The response can arrive after the sheet is gone; without this check,
                        // requireActivity and getString would throw.
                        if (!isAdded()) return;
                        try {
                            // An empty body becomes "{}", which has no code and so falls through
                            // to the failure toast.
                            JSONObject json = new JSONObject(TextUtils.isEmpty(response.body()) ? "{}" : response.body());
                            // Only an explicit code 0 counts as success. A missing or non-zero
                            // code, or unparseable JSON, reaches the toast below.
                            if (json.has("code") && json.optInt("code") == 0) {
                                EventBus.getDefault().post(new RefreshCouponListEvent(true));
                                dismiss();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_109));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (isAdded()) {
                            ToastUtils.showShort(requireActivity(), getString(R.string.fragment_me_new_text_109));
                        }
                    }
                });
    }

    /** Draws the coupon card into a picture in the gallery. */
    private void saveCard() {
        // Before layout the card has zero size and createBitmap would throw
        // IllegalArgumentException, so the save is silently skipped.
        if (rl_coupon.getWidth() == 0 || rl_coupon.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(rl_coupon.getWidth(), rl_coupon.getHeight(), Bitmap.Config.ARGB_8888);
        rl_coupon.draw(new Canvas(bitmap));
        // The picture is stored as "coupon_" plus the coupon id, with the coupon title as its
        // description.
        MediaStore.Images.Media.insertImage(requireContext().getContentResolver(), bitmap,
                "coupon_" + mModule.getId(), mModule.getTitle());
    }

    @Override
    public void onDestroyView() {
        // Drops any pending mark-used request before the views are unbound.
        OkGo.getInstance().cancelTag("bottom_coupon_change_status");
        if (mUnbinder != null) mUnbinder.unbind();
        super.onDestroyView();
    }
}
