/*
 * Manage-follows screen. Four horizontal lists show followed brands, users, products and
 * discounts, all fetched in one getUserAttentionList request (code 1). The response's data object
 * carries four arrays that are parsed into CommentGzBean lists; each empty list shows its ll
 * placeholder. The adapters report toggles through clickItem, which sends a follow (101) or
 * unfollow (102) with type set to the adapter index plus 1. Tapping a section's header or
 * placeholder opens SelectPpActivity or GzMoreCommentActivity and logs a Firebase event. onStart
 * refetches when refreshMyGz or hasChange is set and then raises hasGzChange.
 */
package com.torrolix.weidou.activity.guanzhu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.guanzhu.RvHorienAdapter;
import com.torrolix.weidou.bean.CommentGzBean;
import com.torrolix.weidou.databinding.ActivityGzSettingBinding;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 管理关注
 */
public class GzSettingActivity extends BaseRequseBarActivity
        implements View.OnClickListener, RvHorienAdapter.DoClick, RvHorienAdapter.DoHeadClick {

    private ActivityGzSettingBinding binding;
    /**
     * The four adapters are built with indexes 0 to 3 in brand, user, product, discount order.
     * clickItem turns that index into the request type.
     */
    private RvHorienAdapter ppAdapter;
    private RvHorienAdapter yhAdapter;
    private RvHorienAdapter cpAdapter;
    private RvHorienAdapter zkAdapter;

    @Override
    public void onSuccess(JSONObject json, int requestCode) {

        // Code 1 is the list load and 101 a successful follow, which shows a toast. Code 102 is
        // not handled.
        if (requestCode == 1) {

            List<CommentGzBean> list1 = new ArrayList<>();
            List<CommentGzBean> list2 = new ArrayList<>();
            List<CommentGzBean> list3 = new ArrayList<>();
            List<CommentGzBean> list4 = new ArrayList<>();
            // If data is missing or is not an object, all four lists stay empty, so every
            // placeholder shows.
            if (json != null && json.has("data")) {

                JSONObject object = json.optJSONObject("data");

                if (object != null) {

                    // optString gives "" for a missing key, and Gson then returns null; the checks
                    // below replace any null with an empty list.
                    list1 = new Gson().fromJson(object.optString("brandDTOList"), new TypeToken<List<CommentGzBean>>() {
                    }.getType());

                    list2 = new Gson().fromJson(object.optString("userDTOList"), new TypeToken<List<CommentGzBean>>() {
                    }.getType());

                    list3 = new Gson().fromJson(object.optString("productDTOList"), new TypeToken<List<CommentGzBean>>() {
                    }.getType());

                    list4 = new Gson().fromJson(object.optString("discountDTOList"), new TypeToken<List<CommentGzBean>>() {
                    }.getType());
                }
            }

            if (list1 == null) {
                list1 = new ArrayList<>();
            }
            if (list2 == null) {
                list2 = new ArrayList<>();
            }

            if (list3 == null) {
                list3 = new ArrayList<>();
            }

            if (list4 == null) {
                list4 = new ArrayList<>();
            }

            // A placeholder shows only for an empty section; for example, with no followed users,
            // ll2 is visible and rv2 is empty.
            binding.ll1.setVisibility(list1.isEmpty() ? View.VISIBLE : View.GONE);
            binding.ll2.setVisibility(list2.isEmpty() ? View.VISIBLE : View.GONE);
            binding.ll3.setVisibility(list3.isEmpty() ? View.VISIBLE : View.GONE);
            binding.ll4.setVisibility(list4.isEmpty() ? View.VISIBLE : View.GONE);

            // The status label is hidden on success and shown with error text by onFail.
            binding.load.setVisibility(View.GONE);


            ppAdapter.setData(list1);
            yhAdapter.setData(list2);
            cpAdapter.setData(list3);
            zkAdapter.setData(list4);
        } else if (requestCode == 101) {

            Utils.showGzToast(this);
        }
    }

    @Override
    public void onFail(int requestCode) {

        if (requestCode == 1) {

            binding.load.setVisibility(View.VISIBLE);
            binding.load.setText("一点小问题,请稍后重试");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGzSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                finish();
            }
        });
        setToolbarTitle(getResources().getString(R.string.fragment_me_new_text_546));

        init();
    }

    /**
     * Sets up the four lists, sends the first load (code 1) and wires every click target to
     * onClick. Only the user adapter also gets the head-click callback.
     */
    private void init() {

        setHori(binding.rv1);//品牌
        setHori(binding.rv2);//用户
        setHori(binding.rv3);//产品
        setHori(binding.rv4);//折扣

        ppAdapter = new RvHorienAdapter(this, 0);
        yhAdapter = new RvHorienAdapter(this, 1);
        cpAdapter = new RvHorienAdapter(this, 2);
        zkAdapter = new RvHorienAdapter(this, 3);

        ppAdapter.setTipText("1");
        yhAdapter.setTipText("1");
        cpAdapter.setTipText("1");
        zkAdapter.setTipText("1");

        binding.rv1.setAdapter(ppAdapter);
        binding.rv2.setAdapter(yhAdapter);
        binding.rv3.setAdapter(cpAdapter);
        binding.rv4.setAdapter(zkAdapter);

        ppAdapter.setDoClick(this);
        yhAdapter.setDoClick(this);
        cpAdapter.setDoClick(this);
        zkAdapter.setDoClick(this);

        yhAdapter.setDoHeadClick(this);

        getPostCode("api/attention/getUserAttentionList",
                new String[]{"uuid"}, new String[]{getUuid()}, 1);

        binding.ivMsg.setOnClickListener(this);
        binding.tvMore1.setOnClickListener(this);
        binding.tvMore2.setOnClickListener(this);
        binding.tvMore3.setOnClickListener(this);
        binding.tvMore4.setOnClickListener(this);
        binding.ll1.setOnClickListener(this);
        binding.ll2.setOnClickListener(this);
        binding.ll3.setOnClickListener(this);
        binding.ll4.setOnClickListener(this);

    }


    /**
     * Gives each list its own horizontal LinearLayoutManager; a RecyclerView needs a layout
     * manager before it can show items.
     */
    private void setHori(RecyclerView rv) {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rv.setLayoutManager(manager);
    }

    /**
     * The bundle only labels the clicked section for analytics. Brand opens SelectPpActivity with
     * no extras; the other sections open GzMoreCommentActivity with type 2, 3 or 4 and a title.
     */
    @Override
    public void onClick(View v) {

        Bundle bundle = new Bundle();


        if (v.getId() == R.id.ll1 ||
                v.getId() == R.id.tvMore1) {

            bundle.putString("type", "brand");

            startActivity(new Intent(this, SelectPpActivity.class));
        } else if (v.getId() == R.id.ll2 || v.getId() == R.id.tvMore2) {

            bundle.putString("type", "user");

            Intent intent = new Intent(this, GzMoreCommentActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("title", "热门用户");
            startActivity(intent);
        } else if (v.getId() == R.id.ll3 || v.getId() == R.id.tvMore3) {

            bundle.putString("type", "product_type");

            Intent intent = new Intent(this, GzMoreCommentActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("title", "产品类型");
            startActivity(intent);
        } else if (v.getId() == R.id.ll4 || v.getId() == R.id.tvMore4) {

            bundle.putString("type", "deal_type");

            Intent intent = new Intent(this, GzMoreCommentActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("title", "折扣类型");
            startActivity(intent);
        }

        // Logging is skipped when no event logger is set.
        if (mEventLogger != null){

            mEventLogger.logFirebase("click_in_follow_setting_page",bundle);
        }
    }

    /**
     * id is the adapter index. For example, the product adapter (index 2) sends type "3", the same
     * type used to open GzMoreCommentActivity for products.
     */
    @Override
    public void clickItem(int id, String bizId, boolean choose) {

        if (choose) {
            getPostCode("api/attention/addAttention",
                    new String[]{"uuid", "bizId", "type"},
                    new String[]{getUuid(), bizId, (id + 1) + ""}, 101);
        } else {

            getPostCode("api/attention/cancelAttention",
                    new String[]{"uuid", "bizId", "type"},
                    new String[]{getUuid(), bizId, (id + 1) + ""}, 102);
        }
    }

    /**
     * Shows only the user-section placeholder; the other placeholders change only when a list load
     * arrives.
     */
    @Override
    public void showEmpty() {
        binding.ll2.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // refreshMyGz is raised by GzMoreCommentActivity.doClick. Each flag is cleared before its
        // refetch, so if both are set, two requests go out. hasGzChange is raised for other
        // screens to read.
        if (Constants.refreshMyGz){

            Constants.refreshMyGz = false;

            getPostCode("api/attention/getUserAttentionList",
                    new String[]{"uuid"}, new String[]{getUuid()}, 1);
            Constants.hasGzChange = true;
        }

        if (Constants.hasChange){

            Constants.hasChange = false;

            getPostCode("api/attention/getUserAttentionList",
                    new String[]{"uuid"}, new String[]{getUuid()}, 1);
            Constants.hasGzChange = true;
        }
    }

    @Override
    public void clickItem(int type, int position) {

    }

}
