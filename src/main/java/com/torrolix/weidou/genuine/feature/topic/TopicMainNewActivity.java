/*
 * Hosts one of two topic fragments in a frame, chosen by the "type" intent extra, and passes
 * activity results on to every fragment it holds. Type 0, which is also the value when the extra
 * is missing, shows TopicMainNewFragment. Any other value shows TopicMainNewAllFragment, built
 * from the "title" and serializable "list" extras. On destroy it cancels its two tagged OkGo
 * requests.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.base.BaseActivity;
import com.torrolix.weidou.bean.TopicMainNewBean;

import java.util.List;

/**
 * 话题
 */
public class TopicMainNewActivity extends BaseActivity {
    private static final String TAG = "TopicMainNewActivity";
    FrameLayout frameLayout;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideHeader();
        setContent(R.layout.activity_empty_new, this);

        frameLayout = findViewById(R.id.frameLayout);
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        if (type == 0) {
            loadRootFragment(R.id.frameLayout, TopicMainNewFragment.newInstance());
        } else {
            String title = intent.getStringExtra("title");
            List<TopicMainNewBean.TopicListBean> list = (List<TopicMainNewBean.TopicListBean>)
                    intent.getSerializableExtra("list");
            loadRootFragment(R.id.frameLayout, TopicMainNewAllFragment.newInstance(title, list));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each fragment in the support fragment manager receives the same request code, result
        // code and data, so a fragment has to ignore request codes it did not start.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag("topic_main_new_algolia_app_topicV2_page_keyword");
        OkGo.getInstance().cancelTag("topic_main_new_topic_topicListCate");
    }


    @Override
    public String getName() {
        return null;
    }
}
