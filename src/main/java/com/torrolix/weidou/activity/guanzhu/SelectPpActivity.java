/*
 * Brand list screen for following or unfollowing brands. It uses BaseRequseBarActivity's request
 * helpers, whose results arrive in onSuccess and onFail keyed by request code. onCreate sets up
 * the indexable list and pinyin dictionary and requests the brands with code 100; onSuccess fills
 * the adapter or shows an empty hint. doClick sends add (101) or cancel (102) requests with type
 * "1" and sets Constants.refreshMyGz.
 */
package com.torrolix.weidou.activity.guanzhu;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.adapter.guanzhu.SelectPpGzAdapter;
import com.torrolix.weidou.bean.PpGzBean;
import com.torrolix.weidou.databinding.ActivitySelectPpBinding;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Desc 品牌关注列表
 */
public class SelectPpActivity extends BaseRequseBarActivity {
    private ActivitySelectPpBinding binding;
    /**
     * Brands from the last code-100 response; it is an empty list when the response had no data.
     */
    private List<PpGzBean> list;
    private SelectPpGzAdapter mAdapter;

    @Override
    public void onSuccess(JSONObject json, int requestCode) {
        if (requestCode == 100) {
            list = new ArrayList<>();
            if (json != null && json.has("data")) {
                // Gson returns null for an empty value, which the next line replaces with an empty
                // list.
                list = new Gson().fromJson(json.optString("data"), new TypeToken<List<PpGzBean>>() {
                }.getType());

                if (list == null) list = new ArrayList<>();
                for (PpGzBean bean : list) {
                    if (bean != null) {
                        // The display title joins the French and Chinese names, so nameFR "Abc"
                        // and nameCN "甲" give "Abc甲"; null entries are skipped.
                        bean.title = bean.nameFR + bean.nameCN;
                    }
                }
            }
            // The load view doubles as the empty-state label, hidden only when at least one brand
            // arrived.
            if (!list.isEmpty()) binding.load.setVisibility(View.GONE);
            else {
                binding.load.setText("暂无数据");
                binding.load.setVisibility(View.VISIBLE);
            }

            mAdapter.setDatas(list);
        } else if (requestCode == 101) {
            // Only successful adds show the follow toast; code 102 results have no branch.
            Utils.showGzToast(this);
        }
    }

    @Override
    public void onFail(int reqCode) {
        // Only the list request shows an error hint; failed add or cancel calls stay silent.
        if (reqCode == 100) {
            binding.load.setText("一点小问题...");
            binding.load.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectPpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        setToolbarTitle("品牌列表");
        binding.indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        binding.indexableLayout.setOverlayStyle_Center();
        binding.indexableLayout.setCompareMode(0);
        mAdapter = new SelectPpGzAdapter(this);
        binding.indexableLayout.setAdapter(mAdapter);
        // 初始化拼音字典，用于索引分组
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));

        // Code 100 routes the response to the list branch of onSuccess.
        getPost("api/attention/getSingleAttention/1",
                new String[]{"uuid"},
                new String[]{getUuid()},
                100);
    }


    /**
     * position 1 means follow and any other value means unfollow; both send the brand id with type
     * "1". Constants.refreshMyGz is set before the request, whatever its outcome.
     */
    public void doClick(int position, int id) {
        Constants.refreshMyGz = true;
        if (position == 1) {
            getPostCode("api/attention/addAttention",
                    new String[]{"uuid", "bizId", "type"},
                    new String[]{getUuid(), "" + id, "1"},
                    101);
        } else {
            getPostCode("api/attention/cancelAttention",
                    new String[]{"uuid", "bizId", "type"},
                    new String[]{getUuid(), "" + id, "1"},
                    102);
        }
    }

}
