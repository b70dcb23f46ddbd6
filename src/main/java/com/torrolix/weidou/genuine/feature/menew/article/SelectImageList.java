/*
 * Shows the images passed from SearchWebActivity in a three-column staggered grid and sends the
 * tapped image to ShopMessageAddActivity as a Serializable extra. The list arrives as the first
 * element of the "ImageList" parcelable array list, so the sender must wrap it that way.
 */
package com.torrolix.weidou.genuine.feature.menew.article;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.ArticleImageListAdapter;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.entity.res.ImageList;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.utils.UIUtils;

import java.util.List;

public class SelectImageList extends BaseActivity {

    private TextView toolbar_back;
    private static final String TAG = "ExchangeShopActivity";

    private RecyclerView MRecycleView;
    private Toolbar mToolbar;
    private List<ImageList> ImageList;
    private ArticleImageListAdapter articleImageListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册返回键回调
        BackNav.register(this, this::onBackNavigation);
        Intent intent = getIntent();
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // finish() only schedules closing, so the layout and list are still built below for an
            // intent carrying this flag.
            finish();
        }
        setContentView(R.layout.activity_article_imagelist);
        initView();

    }

    private void initView() {
        // Unwraps the single inner list; a missing extra or an empty outer list throws here.
        ImageList = (List<ImageList>) getIntent().getExtras().getParcelableArrayList("ImageList").get(0);
        articleImageListAdapter = new ArticleImageListAdapter(R.layout.item_artical_image_list, ImageList, UIUtils.getScreenWidth(this));

        mToolbar = findViewById(R.id.toolbar);
        toolbar_back = findViewById(R.id.toolbar_back);
        MRecycleView = findViewById(R.id.image_list);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL);
        //创建瀑布流布局
        MRecycleView.setLayoutManager(layoutManager);
        int item_divide = getResources().getDimensionPixelSize(R.dimen.dp_9);
        MRecycleView.addItemDecoration(new GridSpacingItemDecoration(item_divide));
        MRecycleView.setAdapter(articleImageListAdapter);
        // Nested scrolling is turned off so the grid does not pass its scrolling to an enclosing
        // scrolling parent.
        MRecycleView.setNestedScrollingEnabled(false); //禁止嵌套滚动

        //设置适配器item点击事件
        articleImageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter's current data at the tapped position, so a
            // changed list still gives the shown item.
            ImageList shopImageData =(com.torrolix.weidou.entity.res.ImageList) adapter. getData().get(position);
            Intent intent=new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Image",shopImageData);
            intent.putExtras(bundle);//把shopImageData发送传递给下一个Activity
            intent.setClass(this, ShopMessageAddActivity.class);
            startActivity(intent);

        });

        toolbar_back.setOnClickListener(view -> finish());
        mToolbar.setNavigationOnClickListener(view -> finish());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the grid each time the screen returns, such as after ShopMessageAddActivity
        // closes.
        articleImageListAdapter.notifyDataSetChanged();
    }

    /**
     * 拦截返回键事件
     */
    private void onBackNavigation(Runnable realBack) {
        // Runs the default back action and then finish(), so the screen closes even if that action
        // did not close it.
        realBack.run();
        finish();
    }
}
