/*
 * Paged list of treasure items for the brand id passed in the intent, with a popup for posting
 * related content. getData sends request code 100 for the first page or a refresh and 101 for the
 * next page, adjusting the page counter pn. onSuccess and onFail branch on that code to replace or
 * extend the list, or to roll pn back. The join button opens a popup whose entries start the
 * drafts screen or one of the navigator's post flows. The flows for an article and an item receive
 * the negated id, the title and the image.
 */
package com.torrolix.weidou.activity.guanzhu;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.ZkHaoWuAdapter;
import com.torrolix.weidou.bean.ZkHwBean;
import com.torrolix.weidou.databinding.ActivityBrandlistBinding;
import com.torrolix.weidou.genuine.feature.menew.DraftsActivity;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class BrandListActivity extends BaseRequseBarActivity implements XRecyclerView.LoadingListener {
    private static final String TAG = "BrandListActivity";
    private ZkHaoWuAdapter zkHaoWuAdapter;
    private List<ZkHwBean> list;

    private Navigator navigator;
    private ActivityBrandlistBinding binding;
    private int pn = 1;
    private String title;
    private String img;
    private int id;
    private boolean hasRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBrandlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });

        id = getIntent().getIntExtra("id", 0);
        // Appending "" turns a missing extra into the text "null" rather than a null reference.
        title = getIntent().getStringExtra("title") + "";
        img = getIntent().getStringExtra("img") + "";

        Timber.tag(TAG).e("BrandListActivity传过来的img   %s", img);

        // This local navigator serves the item-post entry; the baoliao and article entries use the
        // inherited mNavigator.
        navigator = new Navigator();

        setToolbarTitle("一分钱");


        binding.join.setOnClickListener(v -> showPhotoSelectorPopwindow());

        Constants.initXrecycleView1(this, true, true, binding.rv);

        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.padding_s);
        binding.rv.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));
        zkHaoWuAdapter = new ZkHaoWuAdapter(this, navigator);

        binding.rv.setLoadingListener(this);

        View heardView = getLayoutInflater().inflate(R.layout.brand_head, null);
        // The header view is added before the adapter is set on the list.
        binding.rv.addHeaderView(heardView);
        binding.rv.setAdapter(zkHaoWuAdapter);
        getData(100);
    }

    private void getData(int where) {
        if (where == 100) {
            // The first page is requested as 0, not the field's starting value 1; e.g. the initial
            // load requests .../id/0, and the next load-more requests .../id/1.
            pn = 0;
        } else if (where == 101) {
            pn++;
        }
        getGet("api/zk/connect/getTreasurePageListV4/" + id + "/" + pn, new String[]{}, new String[]{}, where);
    }

    @Override
    public void onSuccess(JSONObject json, int where) {
        if (where == 100) {
            // hasRefresh is set only by onRefresh, so refreshComplete runs only after a user pull
            // and not after the first load.
            if (hasRefresh) {
                hasRefresh = false;
                binding.rv.refreshComplete();
            }
            list = new ArrayList<>();
            if (json != null && json.has("treasureList")) {
                // Gson returns null for an empty string, which the check below turns into an empty
                // list.
                list = new Gson().fromJson(json.optString("treasureList"), new TypeToken<List<ZkHwBean>>() {
                }.getType());
                if (list == null)
                    list = new ArrayList<>();
            }

            // An empty first page shows the no-data text in place of items.
            if (list.size() == 0) {
                binding.tvLoad.setText("暂无数据...");
                binding.tvLoad.setVisibility(View.VISIBLE);
            } else binding.tvLoad.setVisibility(View.GONE);
            zkHaoWuAdapter.setData(list);
        } else if (where == 101) {
            binding.rv.loadMoreComplete();

            List<ZkHwBean> listSon = new ArrayList<>();
            if (json != null && json.has("treasureList")) {
                listSon = new Gson().fromJson(json.optString("treasureList"), new TypeToken<List<ZkHwBean>>() {
                }.getType());
                if (listSon == null)
                    listSon = new ArrayList<>();
            }
            // Appends to the list built by an earlier where==100 success, or to a new one if none.
            if (list == null)
                list = new ArrayList<>();
            list.addAll(listSon);
            // The adapter receives the whole accumulated list, not only the new page.
            zkHaoWuAdapter.setData(list);
        }
    }

    @Override
    public void onFail(int where) {
        // Only a failed first page shows a message. A failed load-more only stops the footer.
        if (where == 100) {
            if (hasRefresh) {
                hasRefresh = false;
                binding.rv.refreshComplete();
            }
            binding.tvLoad.setText("一点小问题...");
            binding.tvLoad.setVisibility(View.VISIBLE);
        } else if (where == 101) {
            // Undoes the increment from getData so a retry asks for the same page again, e.g. pn 2
            // fails, drops to 1, and the next load-more requests 2.
            pn--;
            binding.rv.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        hasRefresh = true;
        getData(100);
    }

    @Override
    public void onLoadMore() {
        getData(101);
    }

    /**
     * 提交图片的流程
     */
    public void showPhotoSelectorPopwindow() {
        // The inherited mNavigator is replaced each time the popup opens.
        mNavigator = new Navigator();
        View popView = LayoutInflater.from(this).inflate(R.layout.photo_pop, null);
        PopupWindow popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Alpha is 1.0 both here and on dismiss, so the window is never dimmed.
        backgroundAlpha(1.0f);
        // A background drawable, together with focusable and outside-touchable, lets touches
        // outside the popup close it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(binding.join, Gravity.BOTTOM, 0, 0);

        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1.0f);
        });
        popView.findViewById(R.id.tv_caogaoxiang).setOnClickListener(v -> {
            startActivity(new Intent(this, DraftsActivity.class));
            popupWindow.dismiss();
        });

        popView.findViewById(R.id.ll_baoliao).setOnClickListener(v -> {
            mNavigator.baoliao(this);
            popupWindow.dismiss();
        });

        popView.findViewById(R.id.ll_haowen).setOnClickListener(v -> {
            TopicModel topicModel = new TopicModel();
            // Passes the negated brand id, e.g. 12 becomes -12; the item entry below does the
            // same.
            topicModel.setId(-id);
            topicModel.setTitle(title + "");
            topicModel.setCoverImageUrl(img);
            mNavigator.posthaowen(this, topicModel);
            popupWindow.dismiss();
        });

        popView.findViewById(R.id.ll_haowu).setOnClickListener(v -> {
            TopicModel topicModel = new TopicModel();
            topicModel.setId(-id);
            topicModel.setTitle(title + "");
            topicModel.setCoverImageUrl(img);
            navigator.postTreasure(this, topicModel);
            popupWindow.dismiss();
        });
        popView.findViewById(R.id.vView).setOnClickListener(v -> {
            popupWindow.dismiss();
        });


        popView.findViewById(R.id.tv_clear).setOnClickListener(v -> {
            //取消
            popupWindow.dismiss();
        });
    }

    /**
     * 设置窗口透明度
     *
     * @param bgAlpha 透明度
     */

    public void backgroundAlpha(float bgAlpha) {
        // Sets the whole window's alpha: 1.0 is fully opaque, and lower values make it more
        // transparent.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


}
