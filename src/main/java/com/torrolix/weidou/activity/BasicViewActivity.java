/*
 * Hosts the app's five main pages in one container built in code, with a row of text tabs
 * underneath that switches between them. Each page is created on its first visit and then hidden
 * and shown, so it keeps its state. A link passed in the "url" extra opens in WebActivity on top
 * of the first launch. While the home page reports through changeRefresh that it has scrolled
 * down, tapping its tab drops that page and builds a new one. Back presses go to ExitApp.
 */
package com.torrolix.weidou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.fragment.BrandFragment;
import com.torrolix.weidou.activity.fragment.DiscountFragment;
import com.torrolix.weidou.activity.fragment.HomeFragment;
import com.torrolix.weidou.activity.fragment.MyFragment;
import com.torrolix.weidou.activity.fragment.PostFragment;

/**
 * Main screen of the legacy deals and news app: home, deals, posts, brands and "my" pages behind
 * a bottom bar. An ad that carries a link ("url") opens it over the home page. While the home
 * page is scrolled down, tapping its tab again reloads it.
 */
public class BasicViewActivity extends BaseActivity {

    /**
     * Index of the home page in mTabs, mPages and newPage.
     */
    private static final int TAB_HOME = 0;

    private final TextView[] mTabs = new TextView[5];
    /**
     * Pages created so far, indexed like the tabs; a null slot is created on its first selection.
     */
    private final Fragment[] mPages = new Fragment[5];
    /**
     * Generated at run time, since the container is built in code rather than from a layout.
     */
    private int mContainerId;
    /**
     * -1 means no page is showing, so the next select neither returns early nor hides anything.
     */
    private int mCurrent = -1;
    /**
     * Set by the home page through changeRefresh; cleared when the home page is rebuilt.
     */
    private boolean mShowRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager brings back its old pages while mPages starts
        // empty, so they are removed before initView adds fresh ones to the container.
        if (savedInstanceState != null) {
            androidx.fragment.app.FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
            for (Fragment page : getSupportFragmentManager().getFragments()) {
                restored.remove(page);
            }
            restored.commitNow();
        }
        initView();
        String url = getIntent().getStringExtra("url");
        // Only on first creation, so a rotation does not open the linked page again.
        if (savedInstanceState == null && !TextUtils.isEmpty(url)) {
            Intent web = new Intent(this, WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("title", getString(R.string.app_name));
            web.putExtras(bundle);
            startActivity(web);
        }
    }

    @Override
    public void initView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        mContainerId = View.generateViewId();
        container.setId(mContainerId);
        // A height of 0 with weight 1 gives the container all height left over by the tab bar.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int[] titles = {R.string.app_name, R.string.bottom_bar_1, R.string.bottom_bar_3, R.string.index_band,
                R.string.bottom_bar_4};
        // 12 dp in pixels: at density 2 this gives 24 px above and below each tab label.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            final int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            bar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            mTabs[i] = tab;
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        select(TAB_HOME);
    }

    private void onTabClick(int index) {
        // Only a tap on the already shown home tab while it is scrolled down; other taps just
        // switch pages.
        if (index == TAB_HOME && mCurrent == TAB_HOME && mShowRefresh) {
            // reload the home page from its top
            getSupportFragmentManager().beginTransaction().remove(mPages[TAB_HOME]).commitAllowingStateLoss();
            mPages[TAB_HOME] = null;
            // Both resets let select add a new home page instead of returning early or hiding the
            // removed one.
            mCurrent = -1;
            mShowRefresh = false;
        }
        select(index);
    }

    private Fragment newPage(int index) {
        switch (index) {
            case 1:
                return new DiscountFragment();
            case 2:
                return new PostFragment();
            case 3:
                return new BrandFragment();
            case 4:
                return new MyFragment();
            default:
                // Index 0 and any index outside 1 to 4 give the home page.
                return new HomeFragment();
        }
    }

    private void select(int index) {
        // Tapping the shown tab again does nothing here.
        if (index == mCurrent) return;
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding instead of removing keeps the previous page and its scroll state.
        if (mCurrent >= 0 && mPages[mCurrent] != null) {
            transaction.hide(mPages[mCurrent]);
        }
        if (mPages[index] == null) {
            mPages[index] = newPage(index);
            transaction.add(mContainerId, mPages[index]);
        } else {
            transaction.show(mPages[index]);
        }
        transaction.commitAllowingStateLoss();
        mCurrent = index;
        for (int i = 0; i < mTabs.length; i++) {
            // Recolours every tab so only the selected one shows the active colour.
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.bottombar_icon_activate : R.color.text_black));
        }
    }

    /**
     * Called by the home page as it scrolls: true once its brand strip has scrolled away, so a tap
     * on the home tab reloads the page.
     */
    public void changeRefresh(boolean showRefresh) {
        mShowRefresh = showRefresh;
    }

    @Override
    public void onBackPressed() {
        ExitApp();
    }
}
