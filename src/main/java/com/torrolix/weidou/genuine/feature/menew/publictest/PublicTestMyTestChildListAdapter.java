/*
 * Shows a list of the user's test entries and turns each entry's numeric codes into the row's
 * labels, visible sections and click actions. The data list comes in through setData and is read
 * again in each row's bind and click handlers. The action button sends control one of three ways,
 * chosen by the entry's buttonType: it opens a screen through a Navigator, posts a receive request
 * whose result is sent out as bus events, or looks for a saved editor draft before opening the
 * editor. Tapping the row body opens a details screen through ARouter.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.dagger.module.TestListMyTestModule;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.treasure.event.PublicTestCountEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.PublicTestRefreshEvent;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.richtype.DraftEditorBlockParent;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublicTestMyTestChildListAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, so getItemCount returns 0 until setData is called; setData swaps in
     * the caller's list reference, which must not be null.
     */
    private List<TestListMyTestModule> data = new ArrayList<>();
    private Navigator mNavigator;
    protected AppCompatActivity mActivity;
    /**
     * Host prefix for the receive URL built in confirm; the path is appended directly, so the host
     * must end with a slash.
     */
    private final String mhost;
    /**
     * Replaced with the stored preference token each time a buttonType 2 button is tapped, so the
     * constructor value is used only until then.
     */
    private String mtoken;
    /**
     * Passed through unchanged into every PublicTestCountEvent, so listeners can tell which list
     * the count change came from.
     */
    private final String type;

    public PublicTestMyTestChildListAdapter(AppCompatActivity activity, Navigator navigator, int isEventBus, final String mhost, final String mtoken, String type) {
        mActivity = activity;
        mNavigator = navigator;
        this.mhost = mhost;
        this.mtoken = mtoken;
        this.type = type;
    }

    public void setData(List<TestListMyTestModule> data) {
        this.data = data;
        // Redraws every row, because nothing records which entries changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_publictest_mytest, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns this ViewHolder type, so this check holds for every
        // row.
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = (ViewHolder) holder;
            holder1.setData(position);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Reopens a saved draft for the given test when one exists, otherwise starts a new article.
     * For example, with drafts whose testinIds are [7, 9] and treasureId 9, ArticleTreasure opens
     * with the draft at index 1. An empty preference value, an empty list or no matching id each
     * lead to ArticleTreasurePublicTest.
     */
    public void SummitReport(Long treasureId) {

        mNavigator = new Navigator();
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("rich_editor", Context.MODE_PRIVATE);
        // An empty default means a missing key takes the same path as a blank draft.
        String simple_string = sharedPreferences.getString("key_draft_json", "");
        if (TextUtils.isEmpty(simple_string)) {
            mNavigator.ArticleTreasurePublicTest(mActivity, treasureId);
        } else {
            Gson gson = new Gson();
            Type notesType = new TypeToken<List<DraftEditorBlockParent>>() {
            }.getType();
            List<DraftEditorBlockParent> childBlockBeanList = gson.fromJson(simple_string, notesType);
            if (childBlockBeanList.size() > 0) {
                boolean pd = false;
                // The loop does not stop at the first match, so every draft with a matching id
                // triggers its own ArticleTreasure call.
                for (int i = 0; i < childBlockBeanList.size(); i++) {
                    if (childBlockBeanList.get(i).getTestinId() != null) {
                        // Long values are compared with equals, so the match is by value rather
                        // than by boxed object identity.
                        if (childBlockBeanList.get(i).getTestinId().equals(treasureId)) {
                            mNavigator.ArticleTreasure(mActivity, childBlockBeanList.get(i), i);
                            pd = true;
                        }
                    }
                }
                if (!pd) {
                    mNavigator.ArticleTreasurePublicTest(mActivity, treasureId);
                }
            } else {
                mNavigator.ArticleTreasurePublicTest(mActivity, treasureId);
            }
        }
    }

    public void confirm(String host, String token, TestListMyTestModule testListData) {
        // For example, an entry with id 42 posts to the host followed by "api/testin/receive/42".
        // The tag lets OkGo find this request by name, for example to cancel it.
        PostRequest<String> request = OkGo.<String>post(host + "api/testin/receive/" + testListData.getId()).tag("public_test_testin_receive_id")
                .headers("Authorization", token).headers("Accept-Language", LanguageUtil.getLanguageType());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                // An empty body gets the same failure toast as a network error in onError.
                if (TextUtils.isEmpty(result)) {
                    ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_166));
                } else {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        // A response without a "code" key ends quietly, with no event and no
                        // toast.
                        if (jsonObject.has("code")) {
                            int code = jsonObject.optInt("code");
                            // Code 0 sends a count event with flag 0 and then a refresh event; any
                            // other code sends only a count event with flag 1.
                            if (code == 0) {
                                BusProvider.get().post(new PublicTestCountEvent(testListData.getId(), 0, type));
                                BusProvider.get().post(new PublicTestRefreshEvent());
                            } else {
                                BusProvider.get().post(new PublicTestCountEvent(testListData.getId(), 1, type));
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is only logged, so the user sees no message in that case.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_166));
            }

        });
    }

    /**
     * Copies the text to the system clipboard, marked as sensitive content, and then shows a
     * confirmation toast.
     */
    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(null, content);
        ClipDescription clipDescription = clip.getDescription();
        PersistableBundle persistableBundle = new PersistableBundle();
        // On API 33 and later the framework constant is used; older versions get the same extra
        // key written as a literal string.
        if (Build.VERSION.SDK_INT >= 33) {
            persistableBundle.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
        } else {
            persistableBundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
        }
        clipDescription.setExtras(persistableBundle);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_167));
    }

    /**
     * Holds the row's views, looked up once when the holder is created and reused on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mPicture;
        TextView mTitle;
        TextView mvTimeTv, mvTestStatusTv, mvStatusAboutTv, mvConvertibleIntegralTv;
        LinearLayout mll_buy,mll_wl;
        TextView mivBuy,mtv_wl,mcard;
        RelativeLayout mll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mPicture = itemView.findViewById(R.id.picture);
            mTitle = itemView.findViewById(R.id.title);
            mvTimeTv = itemView.findViewById(R.id.vTimeTv);
            mvTestStatusTv = itemView.findViewById(R.id.vTestStatusTv);
            mvStatusAboutTv = itemView.findViewById(R.id.vStatusAboutTv);
            mvConvertibleIntegralTv = itemView.findViewById(R.id.vConvertibleIntegralTv);
            mll_buy = itemView.findViewById(R.id.ll_buy);
            mll_wl = itemView.findViewById(R.id.ll_wl);
            mivBuy = itemView.findViewById(R.id.ivBuy);
            mtv_wl = itemView.findViewById(R.id.tv_wl);
            mcard = itemView.findViewById(R.id.wl_card);
            mll = itemView.findViewById(R.id.detial_ll);
        }

        /**
         * Binds one entry to a row that may be reused from another position. Switch branches with
         * unknown codes leave the text or visibility from whatever entry the view last showed.
         */
        public void setData(int position) {
            TestListMyTestModule data1 = data.get(position);
            if (data1 != null) {
                mTitle.setText(data1.getTitle());
                mvStatusAboutTv.setText(data1.getHead());
                mtv_wl.setText(data1.getTracking());
                mcard.setText(data1.getTrackingNo());
                // The click handler reads the label at tap time and copies only non-empty tracking
                // numbers.
                mcard.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(mcard.getText().toString())) {
                        copy(mcard.getText().toString());
                    }
                });
                int buttonType = data1.getButtonType();
                // Codes 1 and 5 show only the action button, codes 2 and 3 show both the button
                // and the tracking section, and code 4 hides both. Code 4 leaves the button label
                // unchanged because the button is hidden.
                switch (buttonType) {
                    case 1:
                        mivBuy.setText(mActivity.getString(R.string.fragment_me_new_text_153));
                        mll_buy.setVisibility(View.VISIBLE);
                        mll_wl.setVisibility(View.GONE);
                        break;
                    case 2:
                        mivBuy.setText(mActivity.getString(R.string.fragment_me_new_text_154));
                        mll_buy.setVisibility(View.VISIBLE);
                        mll_wl.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        mivBuy.setText(mActivity.getString(R.string.fragment_me_new_text_155));
                        mll_buy.setVisibility(View.VISIBLE);
                        mll_wl.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        mll_buy.setVisibility(View.GONE);
                        mll_wl.setVisibility(View.GONE);
                        break;
                    case 5:
                        mivBuy.setText(mActivity.getString(R.string.fragment_me_new_text_156));
                        mll_buy.setVisibility(View.VISIBLE);
                        mll_wl.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                int planType = data1.getType();
                // The entry's type code picks the status label, and codes 1 to 3 each map to one
                // string.
                switch (planType) {
                    case 1:
                        mvTestStatusTv.setText(mActivity.getString(R.string.fragment_me_new_text_157));
                        break;
                    case 2:
                        mvTestStatusTv.setText(mActivity.getString(R.string.fragment_me_new_text_158));
                        break;
                    case 3:
                        mvTestStatusTv.setText(mActivity.getString(R.string.req_quest_error));
                        break;
                    default:
                        break;
                }
                int status = data1.getStatus();
                // The status code picks the time label. Code 6 deliberately clears it, unlike an
                // unknown code, which leaves the previous text.
                switch (status) {
                    case 1:
                        mvTimeTv.setText(mActivity.getString(R.string.fragment_me_new_text_159));
                        break;
                    case 2:
                        mvTimeTv.setText(mActivity.getString(R.string.fragment_me_new_text_160));
                        break;
                    case 3:
                        mvTimeTv.setText(mActivity.getString(R.string.fragment_me_new_text_161));
                        break;
                    case 4:
                        mvTimeTv.setText(mActivity.getString(R.string.fragment_me_new_text_162));
                        break;
                    case 5:
                        mvTimeTv.setText(mActivity.getString(R.string.fragment_me_new_text_163));
                        break;
                    case 6:
                        mvTimeTv.setText("");
                        break;
                    case 7:
                        mvTimeTv.setText(mActivity.getString(R.string.fragment_me_new_text_164));
                        break;
                    case 8:
                        mvTimeTv.setText(mActivity.getString(R.string.fragment_me_new_text_165));
                        break;
                    default:
                        break;
                }
                // A missing price is shown as "0" rather than left blank or left over from a
                // reused row.
                if (data1.getPrice() != null) {
                    mvConvertibleIntegralTv.setText(data1.getPrice());
                } else {
                    mvConvertibleIntegralTv.setText("0");
                }
                // The same drawable serves as placeholder and error image, and a
                // GlideRoundTransform with argument 5 is applied to every loaded image.
                RequestOptions options = new RequestOptions()
                        .error(R.drawable.bg_write_5_line_white)
                        .placeholder(R.drawable.bg_write_5_line_white)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new GlideRoundTransform(5));
                Glide.with(mActivity).load(data1.getImg()).apply(options).into(mPicture);
                // The handler reads buttonType again when tapped, so it always uses the same entry
                // object that was bound to this row.
                mivBuy.setOnClickListener(v -> {
                    int buttonType1 = data1.getButtonType();
                    switch (buttonType1) {
                        case 1:
                            // Case 1 opens the public info screen for this entry through a new
                            // Navigator.
                            new Navigator().publicInfo(mActivity, data1, data1.getTestinId());
                            break;
                        case 2:
                            // The token is read fresh from preferences before each request and
                            // also stored in mtoken.
                            mtoken = new SharedPreferencesImpl(mActivity).getString("token", "");
                            confirm(mhost, mtoken, data1);
                            break;
                        case 3:
                            // Case 3 opens the saved draft for this test if one exists, otherwise
                            // a new article.
                            SummitReport(data1.getTestinId());
                            break;
                        case 5:
                            // Case 5 opens the entry's treasure page; code 4 has no case, so a tap
                            // on it does nothing.
                            new Navigator().treasure(mActivity, data1.getTreasureId(), "社区好物列表", null);
                        default:
                            break;
                    }
                });
                mll.setOnClickListener(v -> {
                    // Plan 2 opens the details screen with type "2", and every other plan value
                    // uses type "1". The testinId is passed as a string.
                    if (data1.getPlan() == 2) {
                        ARouter.getInstance().build("/app/public/test/PublicTestDetailsActivity").withString("id", String.valueOf(data1.getTestinId())).withString("type", "2").navigation();
                    } else {
                        ARouter.getInstance().build("/app/public/test/PublicTestDetailsActivity").withString("id", String.valueOf(data1.getTestinId())).withString("type", "1").navigation();
                    }

                });
            }
        }
    }
}
