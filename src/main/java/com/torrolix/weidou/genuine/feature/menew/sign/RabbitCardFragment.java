/*
 * Shows one category of card, chosen by the "data" argument "1" to "4". When the card list passed
 * in is empty, it shows a placeholder image for that category and possibly a button; otherwise it
 * shows the cards in a horizontal RecyclerView that snaps to one card at a time. Callers create it
 * through newInstance, which packs every value into the argument Bundle. initView then calls init,
 * which reads those values back into fields and sets which views are visible. The button does no
 * local work: it posts a SignNewUsingPilfer event on the default EventBus, so whichever subscriber
 * handles that event decides what follows.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.FuListChildAdapter;
import com.torrolix.weidou.bean.SignNewUserCoupletBean;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.view.NoDoubleClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RabbitCardFragment extends NetWorkLazyFragment {
    private static final String TAG = "RabbitCardFragment";
    /**
     * Filled by RabbitCardFragment_ViewBinding from views with these ids in the inflated layout;
     * null before binding and after unbind.
     */
    @BindView(R.id.vRecyclerView)
    RecyclerView vRecyclerView;
    @BindView(R.id.vRabbitCardInitRl)
    RelativeLayout vRabbitCardInitRl;
    /**
     * Placeholder image whose drawable init swaps per category when the card list is empty.
     */
    @BindView(R.id.vPropertyRabbitCardInitImg)
    ImageView vPropertyRabbitCardInitImg;
    /**
     * An ImageView despite its suffix; it is the button that posts the pilfer event.
     */
    @BindView(R.id.vBtnTv)
    ImageView vBtnTv;

    /**
     * Category key from the "data" argument; init switches on it, and the same key string is
     * handed to the adapter.
     */
    private String mType;

    /**
     * Cards for this category; null or empty selects the placeholder branch in init.
     */
    private ArrayList<SignNewUserCoupletBean.HappyCardListBean> mHappyCardListBean;
    /**
     * Not read by init except to pass it through to FuListChildAdapter.
     */
    private int mDefenseStatus;
    /**
     * Only compared with zero: zero hides the button whatever the stage is.
     */
    private int mPilferCount;
    /**
     * With a nonzero pilfer count, a value of 1 shows the button and any other value hides it; it
     * is also passed to the adapter.
     */
    private int mStage;

    /**
     * Layout the base fragment inflates; it must contain all four bound ids, or binding throws
     * before init runs.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fu_list_item;
    }

    /**
     * Values go into the argument Bundle so they are restored when the system re-creates the
     * fragment. The list is cast to Serializable, so the List given must be a Serializable type
     * such as ArrayList, or the cast throws ClassCastException.
     */
    public static RabbitCardFragment newInstance(String data, List<SignNewUserCoupletBean.HappyCardListBean> happyCardListBean, int defenseStatus, int pilferCount, int stage) {
        RabbitCardFragment fragment = new RabbitCardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putSerializable("happyCardListBean", (Serializable) happyCardListBean);
        bundle.putInt("defenseStatus", defenseStatus);
        bundle.putInt("pilferCount", pilferCount);
        bundle.putInt("stage", stage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        // Base initialization runs first; init then touches the bound views directly, so they must
        // already be set by this point.
        super.initView();
        init();
    }

    /**
     * Reads the arguments back, then picks one of two view states for the category key. Example:
     * data "2", an empty list, pilferCount 3 and stage 1 show the category-2 placeholder with a
     * visible button; the same input with stage 2 hides the button. A non-empty list shows the
     * RecyclerView instead. A key other than "1" to "4" matches no case and leaves the views as
     * inflated.
     */
    private void init() {
        if (getArguments() != null) {
            mType = getArguments().getString("data");
            mHappyCardListBean = getArguments().getParcelableArrayList("happyCardListBean");
            mDefenseStatus = getArguments().getInt("defenseStatus");
            mPilferCount = getArguments().getInt("pilferCount");
            mStage = getArguments().getInt("stage");
        }
        // The four cases differ only in the placeholder drawable and the key string given to the
        // adapter.
        switch (mType) {
            case "1":
                // Empty state: the list is made INVISIBLE rather than GONE, so it keeps its layout
                // space while the placeholder shows.
                if (mHappyCardListBean == null || mHappyCardListBean.size() == 0) {
                    vRabbitCardInitRl.setVisibility(View.VISIBLE);
                    vRecyclerView.setVisibility(View.INVISIBLE);
                    vPropertyRabbitCardInitImg.setImageResource(R.mipmap.property_rabbit_card_1_init_icon);
                    // Button rule: hidden when the pilfer count is 0; otherwise shown only in
                    // stage 1.
                    if (mPilferCount == 0) {
                        vBtnTv.setVisibility(View.GONE);
                    } else if (mStage == 1) {
                        vBtnTv.setVisibility(View.VISIBLE);
                        // The click goes through NoDoubleClickListener's onNoDoubleClick; posting
                        // the event hands the action to subscribers elsewhere.
                        vBtnTv.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                EventBus.getDefault().post(new RefreshMsgEvent.SignNewUsingPilfer());
                            }
                        });
                    } else {
                        vBtnTv.setVisibility(View.GONE);
                    }
                } else {
                    // Paging setup: a horizontal LinearLayoutManager plus a PagerSnapHelper, so a
                    // swipe settles with a single card centred.
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    vRecyclerView.setLayoutManager(layoutManager);
                    // The adapter gets the list, the category key, the list size, the host
                    // activity, the defense status and the stage; requireActivity throws
                    // IllegalStateException if the fragment is not attached.
                    FuListChildAdapter adapter = new FuListChildAdapter(R.layout.fu_list_item_child, mHappyCardListBean, "1", mHappyCardListBean.size(), requireActivity(), mDefenseStatus, mStage);
                    vRecyclerView.setAdapter(adapter);
                    pagerSnapHelper.attachToRecyclerView(vRecyclerView);
                    // Cards present: the placeholder is hidden, the list is shown, and the button
                    // is always hidden in this state.
                    vRabbitCardInitRl.setVisibility(View.INVISIBLE);
                    vRecyclerView.setVisibility(View.VISIBLE);
                    vBtnTv.setVisibility(View.GONE);
                }
                break;
            case "2":
                // Same logic as case "1", with the category-2 placeholder and key "2".
                if (mHappyCardListBean == null || mHappyCardListBean.size() == 0) {
                    vRabbitCardInitRl.setVisibility(View.VISIBLE);
                    vRecyclerView.setVisibility(View.INVISIBLE);
                    vPropertyRabbitCardInitImg.setImageResource(R.mipmap.property_rabbit_card_2_init_icon);
                    if (mPilferCount == 0) {
                        vBtnTv.setVisibility(View.GONE);
                    } else if (mStage == 1) {
                        vBtnTv.setVisibility(View.VISIBLE);
                        vBtnTv.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                EventBus.getDefault().post(new RefreshMsgEvent.SignNewUsingPilfer());
                            }
                        });
                    } else {
                        vBtnTv.setVisibility(View.GONE);
                    }
                } else {
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    vRecyclerView.setLayoutManager(layoutManager);
                    FuListChildAdapter adapter = new FuListChildAdapter(R.layout.fu_list_item_child, mHappyCardListBean, "2", mHappyCardListBean.size(), requireActivity(), mDefenseStatus, mStage);
                    vRecyclerView.setAdapter(adapter);
                    pagerSnapHelper.attachToRecyclerView(vRecyclerView);
                    vRabbitCardInitRl.setVisibility(View.INVISIBLE);
                    vRecyclerView.setVisibility(View.VISIBLE);
                    vBtnTv.setVisibility(View.GONE);
                }
                break;
            case "3":
                // Same logic as case "1", with the category-3 placeholder and key "3".
                if (mHappyCardListBean == null || mHappyCardListBean.size() == 0) {
                    vRabbitCardInitRl.setVisibility(View.VISIBLE);
                    vRecyclerView.setVisibility(View.INVISIBLE);
                    vPropertyRabbitCardInitImg.setImageResource(R.mipmap.property_rabbit_card_3_init_icon);
                    if (mPilferCount == 0) {
                        vBtnTv.setVisibility(View.GONE);
                    } else if (mStage == 1) {
                        vBtnTv.setVisibility(View.VISIBLE);
                        vBtnTv.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                EventBus.getDefault().post(new RefreshMsgEvent.SignNewUsingPilfer());
                            }
                        });
                    } else {
                        vBtnTv.setVisibility(View.GONE);
                    }
                } else {
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    vRecyclerView.setLayoutManager(layoutManager);
                    FuListChildAdapter adapter = new FuListChildAdapter(R.layout.fu_list_item_child, mHappyCardListBean, "3", mHappyCardListBean.size(), requireActivity(), mDefenseStatus, mStage);
                    vRecyclerView.setAdapter(adapter);
                    pagerSnapHelper.attachToRecyclerView(vRecyclerView);
                    vRabbitCardInitRl.setVisibility(View.INVISIBLE);
                    vRecyclerView.setVisibility(View.VISIBLE);
                    vBtnTv.setVisibility(View.GONE);
                }
                break;
            case "4":
                // Same logic as case "1", with the category-4 placeholder and key "4".
                if (mHappyCardListBean == null || mHappyCardListBean.size() == 0) {
                    vRabbitCardInitRl.setVisibility(View.VISIBLE);
                    vRecyclerView.setVisibility(View.INVISIBLE);
                    vPropertyRabbitCardInitImg.setImageResource(R.mipmap.property_rabbit_card_4_init_icon);
                    if (mPilferCount == 0) {
                        vBtnTv.setVisibility(View.GONE);
                    } else if (mStage == 1) {
                        vBtnTv.setVisibility(View.VISIBLE);
                        vBtnTv.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                EventBus.getDefault().post(new RefreshMsgEvent.SignNewUsingPilfer());
                            }
                        });
                    } else {
                        vBtnTv.setVisibility(View.GONE);
                    }
                } else {
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    vRecyclerView.setLayoutManager(layoutManager);
                    FuListChildAdapter adapter = new FuListChildAdapter(R.layout.fu_list_item_child, mHappyCardListBean, "4", mHappyCardListBean.size(), requireActivity(), mDefenseStatus, mStage);
                    vRecyclerView.setAdapter(adapter);
                    pagerSnapHelper.attachToRecyclerView(vRecyclerView);
                    vRabbitCardInitRl.setVisibility(View.INVISIBLE);
                    vRecyclerView.setVisibility(View.VISIBLE);
                    vBtnTv.setVisibility(View.GONE);
                }
                break;
        }
    }
}
