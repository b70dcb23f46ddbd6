/*
 * Fetches the invited-friends list once in onCreate and shows it in a RecyclerView backed by
 * mUsers. When the code is 0, the success callback replaces mUsers with the array in data. Every
 * outcome then calls show, which refreshes the adapter and the count and picks the list or the
 * empty block, and failures add a toast. onDestroy cancels the request by its tag.
 */
package com.torrolix.weidou.genuine.feature.menew.newuser;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The friends the user invited (GET api/invite/list): name and the date they joined, with their
 * number on top; with none, the empty block and its invite button, which returns to the invite
 * page.
 */
public class NewUserYqListActivity extends BaseActivity {
    /**
     * Tag shared by the request and the cancel in onDestroy.
     */
    private static final String TAG = "invite_list";

    @BindView(R.id.User_list)
    RecyclerView MRecycleView;
    @BindView(R.id.bt_yq)
    TextView bt_yq;
    @BindView(R.id.vNoListLl)
    LinearLayout vNoListLl;
    @BindView(R.id.vYqUserTv)
    TextView vYqUserTv;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    /**
     * Backs the adapter directly, so the list is changed in place and the adapter notified; it is
     * never replaced.
     */
    private final List<JSONObject> mUsers = new ArrayList<>();
    private BaseQuickAdapter<JSONObject, BaseViewHolder> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_yq_list);
        ButterKnife.bind(this);
        // Uses the platform two-line row: the name on the first line and addTime on the second,
        // each empty when absent.
        mAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(android.R.layout.simple_list_item_2, mUsers) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                helper.setText(android.R.id.text1, item.optString("name"))
                        .setText(android.R.id.text2, item.optString("addTime"));
            }
        };
        MRecycleView.setLayoutManager(new LinearLayoutManager(this));
        MRecycleView.setAdapter(mAdapter);
        // Finishing returns to whichever screen opened this list.
        bt_yq.setOnClickListener(v -> finish());
        String host = getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        OkGo.<String>get(host + "api/invite/list")
                .tag(TAG)
                .headers("Authorization", mPreferences.getString("token", ""))
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // A missing code reads as -1 and skips the replacement, leaving mUsers
                            // as it was.
                            if (obj.optInt("code", -1) == 0) {
                                JSONArray list = obj.optJSONArray("data");
                                mUsers.clear();
                                // A null or missing array leaves the list empty; the null check
                                // runs on each pass, and three entries give three rows.
                                for (int i = 0; list != null && i < list.length(); i++) {
                                    mUsers.add(list.optJSONObject(i));
                                }
                                show();
                                return;
                            }
                        } catch (JSONException | RuntimeException e) {
                            e.printStackTrace();
                        }
                        // A failure still calls show before the toast, so the count and the empty
                        // block match the current list, which is empty on the first load.
                        show();
                        ToastUtils.showShort(NewUserYqListActivity.this, getString(R.string.fragment_me_new_text_74));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        show();
                        ToastUtils.showShort(NewUserYqListActivity.this, getString(R.string.fragment_me_new_text_74));
                    }
                });
    }

    private void show() {
        mAdapter.notifyDataSetChanged();
        // The count is the list size: with three friends it reads 3, the list shows and the empty
        // block hides; with none it reads 0 and only the empty block shows.
        vYqUserTv.setText(String.valueOf(mUsers.size()));
        vNoListLl.setVisibility(mUsers.isEmpty() ? View.VISIBLE : View.GONE);
        MRecycleView.setVisibility(mUsers.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(TAG);
    }
}
