/*
 * Shows the users of one public test as a list. onCreate reads the test id and list type from the
 * intent, starts the presenter's request at once, then looks up the views. The presenter answers
 * through UserList or fail, which set the empty text and the report block and build a new adapter.
 * onDestroy cancels the request by its tag, so a pending call is dropped when the screen closes.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.search.PublicTestUserListAdapter;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityPublictestUserlistBinding;
import com.torrolix.weidou.entity.res.PublicTestUser;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.List;

import javax.inject.Inject;

/**
 * 公共测试受试用户列表
 */
public class PublicTestUserListActivity extends BaseActivity implements PublicTestUserListUi {

    private String host;
    private PublicTestUserListPresent mpresent;

    private SharedPreferences sps;
    private LinearLayout ll_report;
    private TextView tv_empty;       //如果没有用户列表,显示此控件
    private String token;

    private List<PublicTestUser.UserListBean> UserList;
    private RecyclerView MRecycleView;
    private PublicTestUserListAdapter publicTestUserListAdapter;

    /**
     * Sent as the test id in the request path; it is 0 when the intent has no "id" extra.
     */
    private long id_2;      //检测项目ID
    /**
     * Picks the toolbar title and whether the report block shows; it is 0 when the intent lacks
     * it, and then neither is set.
     */
    private int type;
    private TextView text_one;
    private TextView text_two;
    private ActivityPublictestUserlistBinding binding;
    @Inject
    ISharedPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackNav.register(this, this::onBackNavigation);
        ARouter.getInstance().inject(this);
        binding = ActivityPublictestUserlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        id_2 = getIntent().getLongExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        sps = getSharedPreferences("save", MODE_PRIVATE);
        // Base URL from the "save" preferences, which the presenter joins directly to the API
        // path.
        host = sps.getString("host", "");
        token = new SharedPreferencesImpl(this).getString("token", "");
        mpresent = new PublicTestUserListPresent(this);

        // The request starts before the views below are found, so its callbacks rely on those
        // fields being set by the time a response arrives.
        mpresent.getPublicTestUserList(host, type, id_2);

        ll_report = findViewById(R.id.ll_report);
        text_one = findViewById(R.id.text_one);
        text_two = findViewById(R.id.text_two);

        // Types 2 and 3 share one title; any other value leaves the toolbar title unchanged.
        if (type == 2){
            setToolbarTitle(getString(R.string.fragment_me_new_text_321));

        }else if (type == 1 ){
            setToolbarTitle(getString(R.string.fragment_me_new_text_322));
        }else if (type == 3 ){
            setToolbarTitle(getString(R.string.fragment_me_new_text_321));
        }
        tv_empty = findViewById(R.id.tv_empty);
        MRecycleView = findViewById(R.id.Black_list);

        // Replaces the double-click guarded listener set in onCreate, since a toolbar keeps one
        // navigation listener.
        binding.toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back handler registered in onCreate: runs the supplied leaving action, then closes the
     * screen.
     */
    private void onBackNavigation(Runnable doOnLeaving) {
        doOnLeaving.run();
        finish();
    }

    @Override
    public void fail(String mss) {
        tv_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void UserList(PublicTestUser mPublicTestUser) {

        // An empty list shows the empty text and hides the report block for types 1 to 3. A
        // non-empty list shows the report block only for type 2, e.g. type 1 with 4 users keeps it
        // hidden.
        int size = mPublicTestUser.getUserList().size();
        if (size == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            if (type == 2){
                ll_report.setVisibility(View.GONE);
            }else if (type == 1 ){
                ll_report.setVisibility(View.GONE);
            }else if (type == 3 ){
                ll_report.setVisibility(View.GONE);
            }
        } else {
            tv_empty.setVisibility(View.GONE);
            if (type == 2){
                ll_report.setVisibility(View.VISIBLE);
            }else if (type == 1 ){
                ll_report.setVisibility(View.GONE);
            }else if (type == 3 ){
                ll_report.setVisibility(View.GONE);
            }
        }
        text_one.setText(mPublicTestUser.getOneText());
        text_two.setText(mPublicTestUser.getTwoText());
        // Each response builds a new adapter over the returned list instead of updating the old
        // one.
        UserList = mPublicTestUser.getUserList();
        publicTestUserListAdapter = new PublicTestUserListAdapter(PublicTestUserListActivity.this
                , R.layout.item_publicuser_list, UserList);
        // A one-span vertical staggered grid lays the rows out as a single column.
        MRecycleView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        MRecycleView.setAdapter(publicTestUserListAdapter);
        MRecycleView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the tag the presenter puts on its request, cancelling the request if it is still
        // running.
        OkGo.getInstance().cancelTag("testin_user_id_type");
    }
}
