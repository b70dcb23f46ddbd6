/*
 * Builds the tab host for this section: it reads the country code and language setting, decides
 * which child fragments and tab titles to show, and wires them into a ViewPager and its TabLayout.
 * initView must run before init, because init reads mCountryCode and the binding. The pager gets
 * content only when the country code is "5": a single resale page with one title. For any other
 * code both lists stay empty and no page listener is attached. Every language branch currently
 * produces the same result, and every page selection posts the same floating-button event.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.FragmentTieziBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.util.SpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TieZiFragment extends NetWorkLazyFragment<FragmentTieziBinding> {
    private static final String TAG = "TieZiFragment";

    /**
     * Child pages handed to the adapter. The index in this list matches the tab index, and the
     * page listener relies on this when it casts entries by position.
     */
    private List<Fragment> mFragments;
    private MeNewItemFragmentAdapter mImAdapter;

    private SharedPreferences mSharedPreferences;
    /**
     * Country code read from the "save" preferences; "5" is the only value that produces any tabs.
     */
    private String mCountryCode;

    public TieZiFragment() {
        super(FragmentTieziBinding.class);
    }

    public static TieZiFragment newInstance() {
        // The attached bundle is empty, so getArguments() later returns a non-null Bundle with no
        // entries.
        TieZiFragment newsFragment = new TieZiFragment();
        Bundle bundle = new Bundle();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding once the view is gone, so the fragment holds no reference to
        // destroyed views; init must not run after this point.
        binding = null;
    }


    @Override
    protected void initView() {
        mSharedPreferences = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        // Defaults to "0" when the key is absent. Concatenating "" guarantees a non-null string,
        // so the equals("5") checks in init cannot throw.
        mCountryCode = mSharedPreferences.getString("countryCode", "0") + "";
        init();
    }

    private void init() {
        // TextUtils.isEmpty treats null and "" alike, so a missing language setting takes the
        // final else branch.
        String ecentime_language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        String[] mTitles = {};
        mFragments = new ArrayList<>();
        mFragments.clear();
        // All three language branches add the same fragment under the same condition. For example,
        // code "5" with language "zh", "en" or unset yields a one-element list, while code "0"
        // yields an empty list.
        if (!TextUtils.isEmpty(ecentime_language)) {
            if (ecentime_language.equals("zh")) {
                if (mCountryCode.equals("5")) {
                    mFragments.add(TieZiResaleFragment.newInstance());
                }
            } else {
                if (mCountryCode.equals("5")) {
                    mFragments.add(TieZiResaleFragment.newInstance());
                }
            }
        } else {
            if (mCountryCode.equals("5")) {
                mFragments.add(TieZiResaleFragment.newInstance());
            }
        }

        // Titles follow the same branches, which keeps mTitles the same length as mFragments: one
        // title for code "5", an empty array otherwise.
        if (!TextUtils.isEmpty(ecentime_language)) {
            if (ecentime_language.equals("zh")) {
                if (mCountryCode.equals("5")) {
                    mTitles = new String[]{"二手"};
                }
            } else {
                if (mCountryCode.equals("5")) {
                    mTitles = new String[]{"二手"};
                }
            }
        } else {
            if (mCountryCode.equals("5")) {
                mTitles = new String[]{"二手"};
            }
        }


        // The child fragment manager is used because the pages are nested inside this fragment
        // rather than owned by the activity.
        mImAdapter = new MeNewItemFragmentAdapter(getChildFragmentManager(), mTitles, mFragments, requireContext());
        binding.viewpager.setAdapter(mImAdapter);
        // setupWithViewPager creates the tabs from the adapter, and bindTitle then receives the
        // same titles as a list.
        binding.tablayout.setupWithViewPager(binding.viewpager);
        binding.tablayout.bindTitle(Arrays.asList(mTitles));


        // The listener is attached only for code "5". With other codes the pager is empty and
        // nothing is posted on page change.
        if (!TextUtils.isEmpty(ecentime_language)) {
            if (ecentime_language.equals("zh")) {
                if (mCountryCode.equals("5")) {
                    // Selects the first page before the listener is set, so this initial selection
                    // does not post an event.
                    binding.viewpager.setCurrentItem(0);
                    binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Every branch posts FabTakePhoto(0, false), whatever the child's
                            // isHaveData result. The casts at positions 1 to 3 assume those
                            // indexes hold the HaoWu, HaoWen and BaoLiao fragments, while the list
                            // built above holds at most one page.
                            if (position == 0) {
                                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                            } else if (position == 1) {
                                if (((TieZiHaoWuFragment) mFragments.get(1)).isHaveData()) {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                } else {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                }
                            } else if (position == 2) {
                                if (((TieZiHaoWenFragment) mFragments.get(2)).isHaveData()) {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                } else {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                }
                            } else if (position == 3) {
                                if (((TieZiBaoLiaoFragment) mFragments.get(3)).isHaveData()) {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                } else {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
            } else {
                // Same listener as in the "zh" branch, repeated for any other non-empty language.
                if (mCountryCode.equals("5")) {
                    binding.viewpager.setCurrentItem(0);
                    binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            if (position == 0) {
                                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                            } else if (position == 1) {
                                if (((TieZiHaoWuFragment) mFragments.get(1)).isHaveData()) {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                } else {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                }
                            } else if (position == 2) {
                                if (((TieZiHaoWenFragment) mFragments.get(2)).isHaveData()) {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                } else {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                }
                            } else if (position == 3) {
                                if (((TieZiBaoLiaoFragment) mFragments.get(3)).isHaveData()) {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                } else {
                                    EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                }
            }
        } else {
            // Same listener again, for an unset language setting.
            if (mCountryCode.equals("5")) {
                binding.viewpager.setCurrentItem(0);
                binding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (position == 0) {
                            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                        } else if (position == 1) {
                            if (((TieZiHaoWuFragment) mFragments.get(1)).isHaveData()) {
                                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                            } else {
                                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                            }
                        } else if (position == 2) {
                            if (((TieZiHaoWenFragment) mFragments.get(2)).isHaveData()) {
                                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                            } else {
                                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                            }
                        } else if (position == 3) {
                            if (((TieZiBaoLiaoFragment) mFragments.get(3)).isHaveData()) {
                                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                            } else {
                                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
        // Runs after setupWithViewPager has created the tabs. It turns off long press and the
        // tooltip on each tab view, so pressing a tab only selects it.
        for (int i = 0; i < binding.tablayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = binding.tablayout.getTabAt(i);
            if (tabAt != null) {
                View tabView = tabAt.view;
                tabView.setLongClickable(false);
                tabView.setTooltipText(null);
            }
        }
    }

}
