/*
 * Runs a user's profile page. onActivityCreated injects from the hosting ProfileActivity's user
 * component, points the pagination presenter at the user id and lets the base fragment set up the
 * list. It then asks ProfilePresenter for the profile, which comes back through the updateHeader
 * callbacks. Follow state is kept in isGz and the follower count in gzCount. queryFollow seeds
 * isGz from the server, and toggleFollow flips both values locally and then posts the change.
 * Requests carry tags so that onDestroy can cancel them.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment;
import com.torrolix.weidou.genuine.feature.treasure.all.TreasureListAdapter;
import com.torrolix.weidou.genuine.model.TreasureModel;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * A user's page in one list: the header (avatar, name, level, city, gender, short id, synopsis,
 * post/view/follower counts) over the user's hauls, paged by ProfileTreasurePaginationPresenter.
 * On someone else's page the button follows or unfollows them (api/attention/...UserFavorite); on
 * one's own page it opens the profile editor. A withdrawn account shows only its message.
 */
public class ProfileFragment extends BaseRecyclerViewFragment implements ProfileContract.View {

    /**
     * Id of the user whose page this is. It is compared with the stored user_id to decide mIsMe
     * and sent as OtherUid in the follow requests.
     */
    String mId;

    @Inject ProfileTreasurePaginationPresenter mProfileTreasurePaginationPresenter;
    @Inject Navigator mNavigator;
    @Inject ProfilePresenter mPresenter;
    @Inject ISharedPreferences mPreferences;

    @BindView(R.id.picture) SimpleDraweeView mPicture;
    @BindView(R.id.vSmall) SimpleDraweeView vSmall;
    @BindView(R.id.vSmallSelectTv) TextView vSmallSelectTv;
    @BindView(R.id.item_count) TextView mItemCount;
    @BindView(R.id.view_count) TextView mViewCount;
    @BindView(R.id.hot_count) TextView mHotCount;
    @BindView(R.id.name) TextView mName;
    @BindView(R.id.vLocationTv) TextView vLocationTv;
    @BindView(R.id.tvSelect) TextView tvSelect;
    @BindView(R.id.vViewAuthor) View vViewAuthor;
    @BindView(R.id.vViewAccount) View vViewAccount;
    @BindView(R.id.nested_scrollview) NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_level) TextView mlevel;
    @BindView(R.id.vLinearLayout) LinearLayout vLinearLayout;
    @BindView(R.id.vPicture) SimpleDraweeView vPicture;
    @BindView(R.id.vAccountMsgTv) TextView vAccountMsgTv;
    @BindView(R.id.vSynopsisTv) TextView vSynopsisTv;
    @BindView(R.id.vUserIdTv) TextView vUserIdTv;
    @BindView(R.id.vGenderBg) ImageView vGenderBg;
    @BindView(R.id.vViewLine) View vViewLine;
    @BindView(R.id.vImgBackLeftRl) RelativeLayout vImgBackLeftRl;
    @BindView(R.id.vImgFeedbackRl) RelativeLayout vImgFeedbackRl;
    @BindView(R.id.tv_title) TextView vTitleTv;
    @BindView(R.id.vParentLayout) RelativeLayout vParentLayout;
    @BindView(R.id.appBarLayout) AppBarLayout vAppBarLayout;
    @BindView(R.id.vSmallGzLl) LinearLayout vSmallGzLl;

    /**
     * Last header model. updateHeaderDec reads its gender, so a description that arrives before
     * any header gets the non-female default text.
     */
    private UserModel mModel;
    private boolean mIsMe;
    /**
     * Whether the signed-in user follows this user. It stays false until queryFollow answers or a
     * toggle happens.
     */
    private boolean isGz;
    /**
     * Follower count as last shown. Each toggle changes it by one.
     */
    private int gzCount;
    /**
     * Base URL read from the "save" preferences. Every follow request URL is this plus a path, so
     * it must be read before queryFollow or toggleFollow runs.
     */
    private String host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before onActivityCreated, where mId is first read.
        ProfileFragmentBuilder.injectArguments(this);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_profile;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view that super inflated from getLayout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection runs before super, which builds the adapter from the injected presenter.
        ((ProfileActivity) requireActivity()).getUserComponent().inject(this);
        // The user id is also set before super, so the presenter already holds it when super wires
        // it to the list.
        mProfileTreasurePaginationPresenter.setUserId(mId);
        super.onActivityCreated(savedInstanceState);
        // host is read before queryFollow below, which builds its URL from it.
        host = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        // A null or different mId gives false, so a page without an id is treated as someone
        // else's.
        mIsMe = mPreferences.getString("user_id", "").equals(mId);
        // subscribe precedes getProfile so the header callbacks find this view.
        mPresenter.subscribe(this);
        mPresenter.getProfile(mId);
        vImgBackLeftRl.setOnClickListener(v -> requireActivity().finish());
        // The same button opens the editor on one's own page and toggles following on anyone
        // else's.
        tvSelect.setOnClickListener(v -> {
            if (mIsMe) {
                mNavigator.myProfile(requireActivity(), null, false);
            } else {
                toggleFollow();
            }
        });
        vSmallGzLl.setOnClickListener(v -> toggleFollow());
        // Follow state is only queried for other users; on one's own page the button keeps its
        // edit role.
        if (!mIsMe) {
            queryFollow();
        }
    }

    @Override public PaginationRecyclerViewAdapter getAdapter(int adapterType) {
        return null;
    }

    @Override public PaginationRecyclerViewAdapter getAdapter() {
        // The adapter pages through the same presenter that getPaginationRecyclerViewPresenter
        // returns, so the list and the paging share one source.
        return new TreasureListAdapter((AppCompatActivity) requireActivity(), mProfileTreasurePaginationPresenter, mNavigator, false, "profile");
    }

    @Override public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mProfileTreasurePaginationPresenter;
    }

    @Override
    public void updateHeader(UserModel model) {
        mModel = model;
        // A nonzero withdraw code shows the message and returns before any other header field is
        // filled, so the rest of the header keeps its layout defaults.
        if (model.getWithdraw() != 0) {
            vLinearLayout.setVisibility(View.VISIBLE);
            vAccountMsgTv.setText(model.getWithdrawMsg());
            return;
        }
        vLinearLayout.setVisibility(View.GONE);
        mPicture.setImageURI(model.getAvatarImageUrl());
        vSmall.setImageURI(model.getAvatarImageUrl());
        mName.setText(model.getName());
        vTitleTv.setText(model.getName());
        mlevel.setText(String.valueOf(model.getLevel()));
        if (TextUtils.isEmpty(model.getCity())) {
            vLocationTv.setVisibility(View.GONE);
        } else {
            vLocationTv.setVisibility(View.VISIBLE);
            // Cities longer than four characters are cut to three plus an ellipsis: "Berlin" shows
            // as "Ber…", while "Rome" shows in full.
            vLocationTv.setText(model.getCity().length() > 4 ? model.getCity().substring(0, 3) + "…" : model.getCity());
        }
        // Gender 0 picks the female icon; any other value picks the male one.
        vGenderBg.setImageResource(model.getGender() == 0 ? R.mipmap.gender_f : R.mipmap.gender_m);
        String id = model.getId();
        // Only the last six characters are shown: id "1234567890" becomes "ID 567890", and shorter
        // ids appear whole.
        vUserIdTv.setText("ID " + (id.length() > 6 ? id.substring(id.length() - 6) : id));
        vViewAuthor.setVisibility(model.isTagArticle() ? View.VISIBLE : View.GONE);
        vViewAccount.setVisibility(model.isTagOfficial() ? View.VISIBLE : View.GONE);
        // On one's own page the button gets the edit label and the small follow bar is hidden. For
        // other users, showFollow sets both once queryFollow answers.
        if (mIsMe) {
            tvSelect.setText(getString(R.string.fragment_me_new_text_330));
            vSmallGzLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateHeaderCount(int follow, int fans) {
        // Negative counts are shown as 0.
        mItemCount.setText(String.valueOf(Math.max(follow, 0)));
        mViewCount.setText(String.valueOf(Math.max(fans, 0)));
    }

    @Override
    public void updateHeaderDec(String desc) {
        if (TextUtils.isEmpty(desc)) {
            // The female text is used only when a model is known and its gender is 0.
            boolean female = mModel != null && mModel.getGender() == 0;
            vSynopsisTv.setText(getString(female ? R.string.fragment_me_new_text_331 : R.string.fragment_me_new_text_332));
        } else {
            vSynopsisTv.setText(desc);
        }
    }

    @Override
    public void updateHeaderHotCount(int hotCount) {
        // Kept so toggleFollow can adjust it: with 10 followers, following makes it 11 and
        // unfollowing brings it back to 10.
        gzCount = hotCount;
        mHotCount.setText(String.valueOf(Math.max(gzCount, 0)));
    }

    @Override
    public void getUserTreasureList(ArrayList<TreasureModel> list) {
        // The list is paged by the pagination presenter; this page needs no second copy.
    }

    /**
     * Keeps both buttons in step. Followed selects the main button, copies its label to the small
     * one and hides the small follow bar.
     */
    private void showFollow(boolean followed) {
        tvSelect.setSelected(followed);
        tvSelect.setText(getString(followed ? R.string.fragment_me_new_text_330 : R.string.fragment_me_new_text_9));
        vSmallSelectTv.setText(tvSelect.getText());
        vSmallGzLl.setVisibility(followed ? View.GONE : View.VISIBLE);
    }

    /** api/attention/queryUserIsFavorite answers code 0 when not followed. */
    private void queryFollow() {
        String meUserId = mPreferences.getString("user_id", "");
        // The query is tagged profile_gz_userstatu so that onDestroy can cancel it.
        OkGo.<String>post(host + "api/attention/queryUserIsFavorite").tag("profile_gz_userstatu")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .params("meUid", meUserId).params("OtherUid", mId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // isAdded guards against a reply that arrives after the fragment left
                            // its activity, when the getString calls in showFollow would throw.
                            if (obj.has("code") && isAdded()) {
                                // Any nonzero code counts as followed.
                                isGz = obj.optInt("code") != 0;
                                showFollow(isGz);
                            }
                        } catch (JSONException e) {
                            // A malformed body is only logged, and the follow state stays as it
                            // was.
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void toggleFollow() {
        String token = mPreferences.getString("token", "");
        // Without a token the user is sent to the WXEntry screen, and neither the state nor the
        // count changes.
        if (TextUtils.isEmpty(token)) {
            mNavigator.WXEntry(requireActivity());
            return;
        }
        // State and count change before the request is sent. For example, gzCount 0 followed by an
        // unfollow becomes -1 but is shown as 0.
        isGz = !isGz;
        gzCount += isGz ? 1 : -1;
        mHotCount.setText(String.valueOf(Math.max(gzCount, 0)));
        showFollow(isGz);
        // The follow lists reload when shown again.
        Constants.hasGzChange = true;
        // The new state picks the endpoint: true adds the follow, false cancels it.
        String url = isGz ? "api/attention/addUserFavorite" : "api/attention/cancelUserFavorite";
        OkGo.<String>post(host + url).tag("profile_url")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .params("meUid", mPreferences.getString("user_id", "")).params("OtherUid", mId)
                .execute(new StringCallback() {
                    // The reply body is not read; the local state set above stays either way.
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any follow query or follow change still pending under either tag.
        OkGo.getInstance().cancelTag("profile_gz_userstatu");
        OkGo.getInstance().cancelTag("profile_url");
        // mPresenter is null if the fragment is destroyed before onActivityCreated injected it.
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
    }
}
