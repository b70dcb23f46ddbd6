/*
 * Shows the follow candidates for one category. The numeric category comes from the "type" extra
 * and is appended to the getSingleAttention path. The result, request code 100, fills a
 * RvSelectGzAdapter or sets a text label for the empty or failed case. doClick sends follow (101)
 * or unfollow (102) requests and raises Constants.refreshMyGz so the settings screen reloads.
 * Without a token, the clicked item is remembered instead, and a "login" broadcast receiver later
 * sends the follow request for it. onStart reloads the list whenever Constants.hasChange is set.
 */
package com.torrolix.weidou.activity.guanzhu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.adapter.guanzhu.RvSelectGzAdapter;
import com.torrolix.weidou.bean.CommentGzBean;
import com.torrolix.weidou.databinding.ActivityGzmoreCommentBinding;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 热门xx 预览
 */
public class GzMoreCommentActivity extends BaseRequseBarActivity implements XRecyclerView.LoadingListener{

    private ActivityGzmoreCommentBinding binding;
    private RvSelectGzAdapter adapter;
    private List<CommentGzBean> list;
    private int type;

    /**
     * Code 100 is the list load and 101 a successful follow, which shows a toast. Code 102, an
     * unfollow, gets no handling here.
     */
    @Override
    public void onSuccess(JSONObject json, int requestCode) {

        if (requestCode == 100){

            list = new ArrayList<>();
            if (json!=null && json.has("data")){

                // Gson returns null for an empty string, for example when "data" holds nothing.
                // The null check keeps list non-null for isEmpty and setData.
                list = new Gson().fromJson(json.optString("data"), new TypeToken<List<CommentGzBean>>() {}.getType());

                if (list == null){
                    list = new ArrayList<>();
                }
            }
            if (list.isEmpty()){

                binding.load.setText("暂无数据");
                binding.load.setVisibility(View.VISIBLE);
            }else {
                binding.load.setVisibility(View.GONE);

            }
            adapter.setData(list);
        }else if (requestCode == 101){

            Utils.showGzToast(this);
        }
    }

    /**
     * Only a failed list load is shown to the user; failed follow changes pass silently.
     */
    @Override
    public void onFail(int requestCode) {

        if (requestCode == 100){

            binding.load.setText("一点小问题...");
            binding.load.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGzmoreCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {

                finish();
            }
        });
        Intent intent = getIntent();

        // Defaults to 0 when the extra is missing. GzSettingActivity passes 2, 3 or 4.
        type = intent.getIntExtra("type", 0);


        setToolbarTitle(""+intent.getStringExtra("title"));

        Constants.initXrecycleView(this,false,false,binding.rv);

        binding.rv.setLoadingListener(this);

        adapter = new RvSelectGzAdapter(this,type);
        binding.rv.setAdapter(adapter);

        getPost("api/attention/getSingleAttention/"+type,
                new String[]{"uuid"},new String[]{getUuid()},100);

        initBrodCast();

    }

    /**
     * A choose value of 1 follows the item and any other value unfollows it. With no token, no
     * request is sent; type and id are stored for the login broadcast to replay.
     */
    public void doClick(int type, int id,int choose) {

        if (TextUtils.isEmpty(getToken())){

            remType = type;
            remId = id;
            return;
        }

        // GzSettingActivity.onStart sees this flag and reloads its lists when the user goes back
        // to it.
        Constants.refreshMyGz = true;

        if (choose == 1){

            getPostCode("api/attention/addAttention",new String[]{"uuid","bizId","type"},
                    new String[]{getUuid(),id+"",type+""},101);

        }else {

            getPostCode("api/attention/cancelAttention",new String[]{"uuid","bizId","type"},
                    new String[]{getUuid(),id+"",type+""},102);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        if (Constants.hasChange){
            // The flag is cleared before reloading, so one change causes one reload.
            Constants.hasChange = false;
            getPost("api/attention/getSingleAttention/"+type,
                    new String[]{"uuid"},new String[]{getUuid()},100);
        }
    }

    private LoginBraoCast braoCast;
    /**
     * Hold the item clicked while logged out. Both stay 0 if a login broadcast arrives before any
     * such click.
     */
    private int remId;
    private int remType;
    /**
     * 未登录广播
     */
    private void initBrodCast(){

        braoCast = new LoginBraoCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("login");

        // From Android 13 an export flag can be given; RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            registerReceiver(braoCast, filter, Context.RECEIVER_NOT_EXPORTED);

        } else{

            registerReceiver(braoCast,filter);

        }
    }


    private class LoginBraoCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null){

                Log.e("gzlog", "GzFragment广播");

                // The replay is always sent as a follow (addAttention), whatever choose was in the
                // stored click.
                if (intent.getBooleanExtra("login",false)){

                    getPostCode("api/attention/addAttention",new String[]{"uuid","bizId","type"},
                            new String[]{getUuid(),remId+"",remType+""},101);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate.
        unregisterReceiver(braoCast);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }
}
