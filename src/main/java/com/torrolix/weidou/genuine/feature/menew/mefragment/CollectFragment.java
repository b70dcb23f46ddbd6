/*
 * Builds a tabbed collection screen: initView reads the country code from the "save" preferences,
 * and init fills a ViewPager with child pages and tab titles chosen by that code, then links the
 * TabLayout to the pager. Only code "5" yields pages (CollectZheKouFragment,
 * CollectResaleFragment, CollectGongLueFragment); any other code leaves the pager with no pages
 * and no titles. The stored language value is read, but each language branch does the same thing,
 * so only the country code decides the outcome. For codes "0" to "2" a page-change listener posts
 * FabTakePhoto events. The EventBus handler withdrawSuccess moves the pager to the tab named by a
 * WithdrawSuccess index.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.FragmentCollectBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.util.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CollectFragment extends NetWorkLazyFragment<FragmentCollectBinding> {

    private static final String TAG = "CollectFragment";
    private SharedPreferences mSharedPreferences;
    /**
     * Never null: it is built by string concatenation in initView, so the switch statements on it
     * can't throw a NullPointerException.
     */
    private String mCountryCode;
    /**
     * Child pages in tab order; the page listener reads indexes 0 and 2 through casts to
     * CollectZheKouFragment and CollectGongLueFragment, so the order built in init must match
     * those casts.
     */
    private List<Fragment> mFragments;
    private MeNewItemFragmentAdapter mImAdapter;

    public CollectFragment() {
        super(FragmentCollectBinding.class);
    }

    /**
     * Attaches an empty argument Bundle; nothing in this class reads from it.
     */
    public static CollectFragment newInstance() {
        CollectFragment fragment = new CollectFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The same "save" file from which CollectGongLueFragment reads its country code and host.
        mSharedPreferences = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        // A missing key gives "0". A stored null would become the text "null" through the
        // concatenation instead of a null reference, because a switch on a null String throws.
        mCountryCode = ""+mSharedPreferences.getString("countryCode", "0");
        init();
    }

    private void init() {
        // An empty or missing language falls to the last branch; all three branches build the same
        // pages for the same code.
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        // Stays empty unless a case below matches, so for any code other than "5" the adapter gets
        // zero titles and zero pages.
        String[] titles = new String[0];
        mFragments = new ArrayList<>();
        mFragments.clear();
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("zh")) {
                switch (mCountryCode) {
                    // Example: code "5" gives three pages at positions 0, 1 and 2, titled 折扣
                    // (discount), 二手 (second-hand) and 攻略 (guide), in the same order as
                    // mFragments.
                    case "5":
                        mFragments.add(CollectZheKouFragment.newInstance());
                        mFragments.add(CollectResaleFragment.newInstance());
                        mFragments.add(CollectGongLueFragment.newInstance());
                        titles = new String[]{"折扣", "二手", "攻略"};
                        break;
                }
            } else {
                switch (mCountryCode) {
                    case "5":
                        mFragments.add(CollectZheKouFragment.newInstance());
                        mFragments.add(CollectResaleFragment.newInstance());
                        mFragments.add(CollectGongLueFragment.newInstance());
                        titles = new String[]{"折扣", "二手", "攻略"};
                        break;
                }
            }
        } else {
            switch (mCountryCode) {
                case "5":
                    mFragments.add(CollectZheKouFragment.newInstance());
                    mFragments.add(CollectResaleFragment.newInstance());
                    mFragments.add(CollectGongLueFragment.newInstance());
                    titles = new String[]{"折扣", "二手", "攻略"};
                    break;
            }
        }
        // The child fragment manager ties the pages to this fragment's lifecycle. Titles and
        // fragments are passed as parallel sequences, one title per page.
        mImAdapter = new MeNewItemFragmentAdapter(getChildFragmentManager(), titles, mFragments, requireContext());
        binding.viewpager.setAdapter(mImAdapter);
        // setupWithViewPager creates one tab per adapter page and keeps tab and page selection in
        // step both ways, so it has to run after setAdapter.
        binding.tablayout.setupWithViewPager(binding.viewpager);

        binding.tablayout.bindTitle(Arrays.asList(titles));
       if (!TextUtils.isEmpty(language)){
            if (language.equals("zh")){
                // The listener is attached only for codes "0", "1" and "2"; code "5", the only
                // code that creates pages, gets no listener.
                switch (mCountryCode) {
                    case "0":
                    case "1":
                    case "2":
                        // The first page is selected before the listener is set, so this selection
                        // doesn't go through onPageSelected.
                        binding.viewpager.setCurrentItem(0);

                        binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Every position from 0 to 2 posts FabTakePhoto(0, false), and
                                // both sides of each isHaveData check post the same event; a
                                // position above 2 posts nothing.
                                if (position == 0) {
                                    if (((CollectZheKouFragment) mFragments.get(0)).isHaveData()) {
                                        EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                    } else {
                                        EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                    }
                                } else if (position == 1) {
                                    EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                } else if (position == 2) {
                                    if (((CollectGongLueFragment) mFragments.get(2)).isHaveData()) {
                                        EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                    } else {
                                        EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        break;
                }
            }else {
                // Non-zh language: same codes, same selection and same listener as the zh branch.
                switch (mCountryCode) {
                    case "0":
                    case "1":
                    case "2":
                        binding.viewpager.setCurrentItem(0);

                        binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                if (position == 0) {
                                    if (((CollectZheKouFragment) mFragments.get(0)).isHaveData()) {
                                        EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                    } else {
                                        EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                    }
                                } else if (position == 1) {
                                    EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                } else if (position == 2) {
                                    if (((CollectGongLueFragment) mFragments.get(2)).isHaveData()) {
                                        EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                    } else {
                                        EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                    }
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                        break;
                }
            }
        } else {
            // No stored language: the same handling once more.
            switch (mCountryCode) {
                case "0":
                case "1":
                case "2":
                    binding.viewpager.setCurrentItem(0);

                    binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            if (position == 0) {
                                if (((CollectZheKouFragment) mFragments.get(0)).isHaveData()) {
                                    EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                } else {
                                    EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                }
                            } else if (position == 1) {
                                EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                            } else if (position == 2) {
                                if (((CollectGongLueFragment) mFragments.get(2)).isHaveData()) {
                                    EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                } else {
                                    EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    break;
            }
        }
        //取消长按提示
        for (int i = 0; i < binding.tablayout.getTabCount(); i++)
        {
            TabLayout.Tab tab = binding.tablayout.getTabAt(i);
            if (tab != null)
            {
                // tab.view is the per-tab view that Material creates, so the change affects only
                // that tab's touch behaviour.
                View view = tab.view;
                view.setLongClickable(false);
                // Turning off long click and clearing the tooltip together removes the title popup
                // that a long press on a tab would show.
                view.setTooltipText(null);
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown so the fragment no longer holds the destroyed view
        // hierarchy until a new view is created.
        binding = null;
    }

    /**
     * Delivered on the main thread because it moves the ViewPager. Index 1, 2 and 3 map to pages
     * 0, 1 and 2; for example, index 3 selects the third tab. Any other index, or any code other
     * than "5", leaves the page as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withdrawSuccess(RefreshMsgEvent.WithdrawSuccess event) {
        Log.i(TAG, "withdrawSuccess: ======" + event.getIndex());
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        // All language branches run the same index-to-page mapping.
        if (!TextUtils.isEmpty(language)){
            if (language.equals("zh")){
                switch (mCountryCode) {
                    case "5":
                        int indexZhe = event.getIndex();
                        if (indexZhe == 1) {
                            binding.viewpager.setCurrentItem(0);
                        } else if (indexZhe == 2) {
                            binding.viewpager.setCurrentItem(1);
                        } else if (indexZhe == 3) {
                            binding.viewpager.setCurrentItem(2);
                        }
                        break;
                }
            }else {
                switch (mCountryCode) {
                    case "5":
                        int indexZhe = event.getIndex();
                        if (indexZhe == 1) {
                            binding.viewpager.setCurrentItem(0);
                        } else if (indexZhe == 2) {
                            binding.viewpager.setCurrentItem(1);
                        } else if (indexZhe == 3) {
                            binding.viewpager.setCurrentItem(2);
                        }
                        break;
                }
            }
        }else {
            switch (mCountryCode) {
                case "5":
                    int indexZhe = event.getIndex();
                    if (indexZhe == 1) {
                        binding.viewpager.setCurrentItem(0);
                    } else if (indexZhe == 2) {
                        binding.viewpager.setCurrentItem(1);
                    } else if (indexZhe == 3) {
                        binding.viewpager.setCurrentItem(2);
                    }
                    break;
            }
        }
    }
}
