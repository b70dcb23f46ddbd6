/*
 * Lazy-loaded fragment that shows one news card. newInstance packs an InfoNewsEntity, a position
 * and an optional entry-inject id into the arguments, initView unpacks them, and initData fills
 * the title and description from that bean. A tap logs a Firebase click event through HomeActivity
 * and routes the link through EntryLauncher. Positions 0 to 4 each pick a coloured banner
 * background. initData reads the fields that initView fills.
 */
package com.torrolix.weidou.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.databinding.ItemTopBottomBannerBinding;
import com.torrolix.weidou.entity.res.InfoNewsEntity;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.inject.EntryInjectViews;
import com.torrolix.weidou.entry.launch.EntryLaunchRules;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.util.CategoryAndIdUtil;

import timber.log.Timber;

/**
 * 资讯Fagment
 */
public class ZixunInfoListFragment extends NetWorkLazyFragment<ItemTopBottomBannerBinding> {
    private final static String TAG = "ZixunInfoListFragment";
    /**
     * Zero-based slot index: it picks the background and is logged as info_num, one-based.
     */
    private int position;

    InfoNewsEntity bean;
    private String entryInjectId;

    /**
     * Framework no-arg constructor; it passes the binding class so the base can inflate the
     * layout.
     */
    public ZixunInfoListFragment() {
        super(ItemTopBottomBannerBinding.class);
    }

    public static ZixunInfoListFragment newInstance(InfoNewsEntity bean, int position) {
        // Same as the three-argument form with no inject id.
        return ZixunInfoListFragment.newInstance(bean, position, null);
    }

    public static ZixunInfoListFragment newInstance(InfoNewsEntity bean, int position,
                                                    String entryInjectId) {
        ZixunInfoListFragment fragment = new ZixunInfoListFragment();
        Bundle bundle = new Bundle();
        // Stored as Serializable, so the cast when it is read back depends on InfoNewsEntity being
        // Serializable.
        bundle.putSerializable("bean", bean);
        bundle.putInt("position", position);
        bundle.putString("entryInjectId", entryInjectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Without arguments the fields keep their defaults: bean null, position 0, entryInjectId
        // null.
        if (getArguments() != null) {
            bean = (InfoNewsEntity) getArguments().getSerializable("bean");
            position = getArguments().getInt("position");
            entryInjectId = getArguments().getString("entryInjectId");
        }

    }

    @Override
    protected void initData() {
        super.initData();
        binding.vTipTv1.setText(bean.getTitle());
        binding.vTipTv2.setText(bean.getDes());
        // Mark this card's view as the inject target for entryInjectId.
        EntryInjectViews.mark(binding.infoNewsRl, entryInjectId);
        binding.infoNewsRl.setOnClickListener(view -> {
            FragmentActivity activity = getActivity();
            // The click can arrive after the fragment has detached, when there is no activity to
            // log or route from.
            if (activity == null) {
                return;
            }
            String link = bean.getLink();
            // A RuntimeException here, such as the cast to HomeActivity failing, is only logged,
            // so routing below still runs.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(bean.getId()));
                bundle.putString("category", new CategoryAndIdUtil().getCategory(link));
                bundle.putString("item_id", new CategoryAndIdUtil().getCategoryId(link));
                // For example, position 2 is logged as "3".
                bundle.putString("info_num", String.valueOf(position + 1));
                ((HomeActivity) activity).mEventLogger.logFirebase("click_information", bundle);
            } catch (RuntimeException e) {
                Timber.tag(TAG).w(e, "CLICK_INFORMATION");
            }
            // Runs whether or not logging succeeded, using the news-slot URL built from the bean's
            // link.
            EntryLauncher.route(activity, EntryLaunchRules.newsSlotUrl(link),
                Placement.NEWS_SLOT, "咨讯", null);
        });
        // Positions outside 0 to 4 keep the layout's own background.
        switch (position) {
            case 0:
                binding.infoNewsRl.setBackground(getResources().getDrawable(R.drawable.new_banner_red));
                break;
            case 1:
                binding.infoNewsRl.setBackground(getResources().getDrawable(R.drawable.new_banner_purple));
                break;
            case 2:
                binding.infoNewsRl.setBackground(getResources().getDrawable(R.drawable.new_banner_yellow));
                break;
            case 3:
                binding.infoNewsRl.setBackground(getResources().getDrawable(R.drawable.new_banner_green));
                break;
            case 4:
                binding.infoNewsRl.setBackground(getResources().getDrawable(R.drawable.new_banner_blue));
                break;
        }
    }

    @Override
    protected boolean isLazyLoad() {
        // Loads lazily, deferring data loading as the base class defines.
        return true;
    }


}
