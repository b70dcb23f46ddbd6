/*
 * Shows a two-column staggered list of "treasure" items that the server returns page by page, with
 * pull-to-refresh and load-more driven by XRecyclerView and an auto-scrolling banner carousel as
 * the list header. getData picks one of four endpoints from two things: whether a token is stored,
 * and whether the cursor is 0. It hands the reply to a Result callback whose code, 100 or 101,
 * tells a first page apart from an appended page. The fields list, lastId, hasRefresh and
 * firstLoad are shared between those requests and their callbacks. Bus events update a like count
 * in place or trigger the same path as a pull-to-refresh.
 */
package com.torrolix.weidou.genuine.feature.treasure.all;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.bean.HwZkBean;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.databinding.FragmentTreasureNewMainBinding;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.inject.EntryInject;
import com.torrolix.weidou.entry.inject.EntryInjectRules;
import com.torrolix.weidou.entry.inject.EntryInjectViews;
import com.torrolix.weidou.fragment.HomePageFragment;
import com.torrolix.weidou.fragment.NetWorkFragment;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.menew.DraftsActivity;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureNewLikeCountEvent;
import com.torrolix.weidou.genuine.feature.treasure.event.TreasureRefreshEvent;
import com.torrolix.weidou.genuine.feature.weight.AutoScrollViewPager;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.viewpager.ZoomOutPageTransformer;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.Utils;
import com.squareup.otto.Subscribe;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public class TreasureSelectedNewListFragment extends NetWorkFragment implements XRecyclerView.LoadingListener {

  /**
   * Counts load-more replies that returned at least one item; it is only used as the page number
   * sent to Firebase.
   */
  private int mPage = 0;

  /**
   * 精选好物列表
   */
  private List<TreasureBean> list = new ArrayList<>();
  private TreasureListNewAdapter2 adapter;
  /**
   * Cursor for the next load-more: the id of the last item of the latest non-empty reply. While it
   * is still 0, a load-more is treated by getData as a first-page request.
   */
  private int lastId;

  /**
   * Set before a first-page request so its callback ends the refresh animation exactly once, then
   * cleared.
   */
  private boolean hasRefresh;
  /**
   * Decides whether a first-page request builds the carousel header (addHeader) or only reloads
   * its banners (RefreshHeader).
   */
  private boolean firstLoad = true;

  private HomeActivity homeActivity;
  /**
   * The "save" preferences, holding the "host" base URL and "countryCode"; assigned in createView,
   * before any getData call reads it.
   */
  private SharedPreferences sps;
  @Inject
  Navigator mNavigator;
  @Inject
  EventLogger mEventLogger;
  @Inject
  ISharedPreferences mPreferences;

  private ViewPager mViewPager;
  private List<HwZkBean> mBannerList = new ArrayList<>();
  private CarouselPagerAdapter mCarouselPagerAdapter;
  private FragmentTreasureNewMainBinding binding;

  /**
   * Injects mNavigator, mEventLogger and mPreferences through the host activity's treasure
   * component; the cast requires the host to be a HomeActivity.
   */
  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    ((HomeActivity) requireActivity()).getTreasureComponent().inject(this);
    super.onActivityCreated(savedInstanceState);
  }

  /**
   * Builds the views, registers on the bus (undone in onDestroy), sets up the recycler and fires
   * the first-page request. sps and adapter must both exist before getData runs, because it reads
   * the host from one and the activity from the other.
   */
  @Override protected View createView(LayoutInflater inflater) {
    Fresco.initialize(requireActivity());
    setHasOptionsMenu(true);
    binding = FragmentTreasureNewMainBinding.inflate(inflater);
    BusProvider.register(this);
    sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);

    binding.itemEmpty.errorText.setText(getLoadingText());
    binding.fabTakePhoto.setVisibility(View.VISIBLE);
    binding.fabTakePhoto.setOnClickListener(v -> showPhotoSelectorPopwindow());

    Constants.initXrecycleView(requireActivity(), true, true, binding.rv);
    adapter =
        new TreasureListNewAdapter2((AppCompatActivity) requireActivity(), mNavigator, UIUtils.getScreenWidth(requireActivity()),
            getAnalyticsContext(), -1L, "", mEventLogger,mPreferences);
    // Two columns laid out vertically, so items of different heights pack into a staggered grid.
    binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    binding.rv.setAdapter(adapter);

    int spacing = getResources().getDimensionPixelSize(R.dimen.dp_5);
    binding.rv.addItemDecoration(new GridSpacingItemDecoration(spacing));

    binding.rv.setLoadingListener(this);

    // A cursor of 0 selects the first-page endpoint and, on this first call, builds the carousel
    // header too.
    getData(0);
    return binding.getRoot();
  }

  /**
   * Chinese text is returned only when the stored language is exactly "zh"; a missing, empty or
   * any other value gives the English text.
   */
  private String getLoadingText() {
    String ecentime_language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
    if (!TextUtils.isEmpty(ecentime_language) && ecentime_language.equals("zh")) {
      return "载入中…";
    } else {
      return "Loading…";
    }
  }

  /**
   * Marks a refresh as pending so the first-page callback calls refreshComplete.
   */
  @Override public void onRefresh() {
    hasRefresh = true;
    this.getData(0);
  }

  @Override public void onLoadMore() {
    Timber.tag("loadmore").e("onLoadMore");
    this.getData(lastId);
  }

  /**
   * A stored token selects the "selectedLogin" endpoints, which also send Accept-Language; without
   * one the "selected" endpoints are used. In both cases a last_id of 0 asks for the first page,
   * handled by Result(100), and any other value asks for the page after that id, handled by
   * Result(101). The header is built or refreshed only when the language is "zh" or unset.
   */
  private void getData(int last_id) {
    String ip = sps.getString("host", "");
    sps.getString("countryCode", "5");

    // The token comes from a SharedPreferencesImpl built on the adapter's activity, so this call
    // needs the adapter to be created first.
    SharedPreferencesImpl mPreferences = new SharedPreferencesImpl(adapter.mActivity);
    String token = mPreferences.getString("token", "");
    GetRequest<String> headers;
    if (!token.isEmpty()) {
      // In this logged-in branch firstLoad is cleared only when addHeader actually runs, so with a
      // language other than "zh" it stays true.
      if (last_id == 0) {
        String ecentime_language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(ecentime_language)) {
          if (ecentime_language.equals("zh")) {
            if (firstLoad) {
              addHeader();
              firstLoad = false;
            } else {
              RefreshHeader();
            }
          }
        } else {
          if (firstLoad) {
            addHeader();
            firstLoad = false;
          } else {
            RefreshHeader();
          }
        }
        // 0为首页
        Result callback = new Result(100);
        // Example: token present and last_id 0 gives GET host + "api/treasure/v5/selectedLogin"
        // carrying the Authorization, Accept-Language and version headers.
        headers = OkGo.<String>get(ip + "api/treasure/v5/selectedLogin")
            .tag("treasure_v5_selectedLogin")
            .headers("Authorization", token);
        headers.headers("Accept-Language",LanguageUtil.getLanguageType())
                .headers("version","1.0");
            headers
            .execute(callback);
        return;
      }
      // 非首页
      Result callback2 = new Result(101);
      // Example: last_id 57 gives GET host + "api/treasure/v5/selectedLogin/from/57".
      headers = OkGo.<String>get(ip + "api/treasure/v5/selectedLogin/from/" + last_id)
          .tag("treasure_v5_selectedLogin_from_lastId").headers("Authorization", token);
      headers.headers("Accept-Language",LanguageUtil.getLanguageType())
              .headers("version","1.0");
      headers
          .execute(callback2);
      return;
    }
    if (last_id == 0) {
      String ecentime_language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
      // Unlike the logged-in branch, firstLoad is cleared on the first call whatever the language,
      // so every later first-page request takes the RefreshHeader branch.
      if (firstLoad) {
        if (!TextUtils.isEmpty(ecentime_language)) {
          if (ecentime_language.equals("zh")) {
            addHeader();
          }
        } else {
          addHeader();
        }
        firstLoad = false;
      } else {
        if (!TextUtils.isEmpty(ecentime_language)) {
          if (ecentime_language.equals("zh")) {
            RefreshHeader();
          }
        } else {
          RefreshHeader();
        }
      }

      // 0为首页
      Result callback = new Result(100);
      // The token is empty in this branch, so the Authorization header carries an empty string.
      headers = OkGo.<String>get(ip + "api/treasure/v5/selected")
          .tag("treasure_v5_selected").headers("Authorization", token);
      headers.headers("version", "1.0");
      headers
          .execute(callback);
      return;
    }
    // 非首页
    Result callback2 = new Result(101);
    headers = OkGo.<String>get(ip + "api/treasure/v5/selected/from/" + last_id)
        .tag("treasure_v5_selected_from_lastId").headers("Authorization", token);
    headers.headers("version", "1.0");
    headers
        .execute(callback2);
  }

  /**
   * Reads the token from the default preferences of the activity and returns "" when none is
   * stored.
   */
  @NonNull public String getToken() {
    SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(requireActivity());
    return preference.getString("token", "");
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Matches BusProvider.register in createView, so no events are delivered to a destroyed
    // fragment.
    BusProvider.unregister(this);
  }

  protected String getAnalyticsContext() {
    return "精选好物列表";
  }

  public void showPhotoSelectorPopwindow() {

    // Replaces the injected Navigator with a new instance; from the first popup on, the field no
    // longer holds the injected one.
    mNavigator = new Navigator();
    LayoutInflater inflater = LayoutInflater.from(requireActivity());
    View popView = inflater.inflate(R.layout.photo_pop, null);
    final PopupWindow popupWindow = new PopupWindow(popView,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    backgroundAlpha(1.f);
    // A non-null background together with focusable and outside-touchable lets outside taps and
    // the back key dismiss the popup.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());
    popupWindow.setFocusable(true);
    popupWindow.setOutsideTouchable(true);

    // Anchored to the bottom of the window; the offsets are zero, so the popup sits flush at the
    // bottom edge.
    popupWindow.showAtLocation(binding.fabTakePhoto, Gravity.BOTTOM, 0, 0);

    popupWindow.setOnDismissListener(() -> {
      backgroundAlpha(1.f);

    });

    popView.findViewById(R.id.tv_caogaoxiang).setOnClickListener((view) -> {
      startActivity(new Intent(requireActivity(), DraftsActivity.class));
      popupWindow.dismiss();
    });

    popView.findViewById(R.id.ll_baoliao).setOnClickListener((view) -> {
      mNavigator.baoliao(requireActivity());
      popupWindow.dismiss();
    });

    popView.findViewById(R.id.ll_haowen).setOnClickListener((view) -> {
      mNavigator.haowen(requireActivity(), "community");
      popupWindow.dismiss();
    });

    popView.findViewById(R.id.ll_haowu).setOnClickListener((view) -> {
      mNavigator.postTreasure(requireActivity(), null, "community");
      popupWindow.dismiss();
    });

    // vView and tv_clear only dismiss the popup; each of the other three entries opens a screen
    // first and then dismisses.
    popView.findViewById(R.id.vView).setOnClickListener(v -> {
      popupWindow.dismiss();
    });

    popView.findViewById(R.id.tv_clear).setOnClickListener((view) -> {
      popupWindow.dismiss();
    });
  }

  /**
   * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque); both callers
   * pass 1.
   */
  public void backgroundAlpha(float bgAlpha) {
    WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
    lp.alpha = bgAlpha;
    requireActivity().getWindow().setAttributes(lp);
  }

  /**
   * Updates the first item whose id matches and then pushes the list to the adapter; when no id
   * matches, nothing changes.
   */
  @Subscribe public void onArticleLikeCountEvent(TreasureNewLikeCountEvent event) {
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getId() == event.getId()) {
        list.get(i).setLikeCount(event.getCount());
        adapter.setData(list);
        break;
      }
    }
  }
  /**
   * Behaves like a pull-to-refresh: reloads the first page and refreshes the carousel.
   */
  @Subscribe public void onTreasureRefreshEvent(TreasureRefreshEvent event) {
    hasRefresh=true;
    this.getData(0);
  }

  /**
   * Makes the pager look endless: getCount reports Integer.MAX_VALUE and getItem folds the
   * position back onto the banner list. Example: with 3 banners, position 7 maps to index 1.
   */
  public static class CarouselPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Holds the last folded index; getItem overwrites it on each call and then uses it for the
     * banner, the position and the injection id.
     */
    int mPosition = 0;
    List<HwZkBean> infoCarouselModels;
    final List<String> entryInjectIds;

    public CarouselPagerAdapter(androidx.fragment.app.FragmentManager fm, List<HwZkBean> models, List<String> ids) {
      super(fm);
      infoCarouselModels = models;
      entryInjectIds = ids;
    }

    @Override public androidx.fragment.app.Fragment getItem(int position) {
      if (infoCarouselModels.size() > 0) {
        mPosition = position % infoCarouselModels.size();
      }
      HwZkBean infoCarouselModel = infoCarouselModels.get(mPosition);
      HomePageFragment fragment = new HomePageFragment();
      fragment.setMolder1(infoCarouselModel);
      fragment.setJumpType("好物");
      fragment.setPlacement(Placement.TREASURE_CAROUSEL);
      fragment.setPosition(mPosition);
      if (entryInjectIds != null) {
        // The id list is indexed by the same folded index, so it must be at least as long as the
        // banner list.
        fragment.setEntryInjectId(entryInjectIds.get(mPosition));
      }
      return fragment;
    }

    @Override public int getCount() {
      return Integer.MAX_VALUE;
    }
  }


  /**
   * Inflates the header, starts the pager's auto-scroll every 6000 ms and then requests the
   * banners. The header is attached to the recycler only when that request returns a non-empty
   * list; otherwise the pager height is set to 0.
   */
  public void addHeader() {
    // 添加轮播
    View headerView =
        getLayoutInflater().inflate(R.layout.item_treasure_title, binding.rv, false);
    // The header layout must hold an AutoScrollViewPager under view_pager, since the casts below
    // depend on it.
    mViewPager = headerView.findViewById(R.id.view_pager);
    ViewGroup.LayoutParams mViewPagerParams = mViewPager.getLayoutParams();
    ((AutoScrollViewPager) mViewPager).startAutoScroll();
    ((AutoScrollViewPager) mViewPager).setInterval(6000L);
    mViewPager.setOffscreenPageLimit(2);
    if (OSUtils.isMiui()) {
      // Example: if dip2px(10) gives 30 and the screen is 1080 px wide, then (1080-30)=1050,
      // 1050*3/50=63 and 1050*4/90=46, so the margin is 30-63-46=-79, which makes neighbouring
      // pages overlap.
      mViewPager.setPageMargin(Utils.dip2px(requireActivity(), 10) - ((UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(), 10)) * 3 / 50) - ((UIUtils.getScreenWidth()
          - Utils.dip2px(requireActivity(), 10)) * 4 / 90));
    } else {
      // Example: if dip2px gives 84, 150 and 51 for 28, 50 and 17 dp on a 1080 px screen, then
      // 930*3/50=55 and 930*7/90=72, so the margin is 84-55-72-51=-94.
      mViewPager.setPageMargin(Utils.dip2px(requireActivity(), 28) - ((UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(), 50)) * 3 / 50) - (
          (UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(), 50)) * 7 / 90) - Utils.dip2px(requireActivity(), 17));
    }
    mViewPager.setLayerType(View.LAYER_TYPE_NONE, null);
    // Reverse drawing order is true, so pages to the right are drawn first while
    // ZoomOutPageTransformer scales the pages.
    mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());

    SharedPreferences sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
    String ip = sps.getString("host", "");
    // Falls back to "5" when no country code is stored; it is sent with the banner request as the
    // countryCode header.
    String countryCode = sps.getString("countryCode", "5");

    ((GetRequest) OkGo.get(ip + "api/v2/info/carouselTreasure")
        .tag("info_carouselTreasure")).headers("countryCode", countryCode).headers("isHlj","1").execute(new StringCallback() {
      @Override public void onSuccess(Response<String> response) {
        String body = response.body();
        try {
          // A body that is not a JSON array of banners throws into the catch below, which leaves
          // the header detached.
          mBannerList =
              new Gson().fromJson(body, new TypeToken<List<HwZkBean>>() {
              }.getType());

          // The merge runs before the size check, so injected entries alone can make the list
          // non-empty.
          EntryInjectRules.Merged<HwZkBean> injectResult = injectBanners();

          if (mBannerList != null && mBannerList.size() > 0) {
            // Example: a 1080 px screen with dip2px(50)=150 gives a height of 930*12/25=446 px.
            mViewPagerParams.height = (UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(), 50)) * 12 / 25;
            mCarouselPagerAdapter = new CarouselPagerAdapter(getChildFragmentManager(), mBannerList, injectResult == null ? null : injectResult.ids);
            mViewPager.setAdapter(mCarouselPagerAdapter);
            // With injected entries the pager jumps to the first injected one and stops
            // auto-scrolling; otherwise a list of two or more banners starts on item 1.
            if (injectResult != null) {
              showInjected(injectResult);
            } else if (mBannerList.size() > 1) {
              mViewPager.setCurrentItem(1);
            }
            // The header is attached to the recycler only here, and the adapter is told that a
            // header is present.
            binding.rv.addHeaderView(headerView);
            adapter.setHaveHeader(true);
          } else {
            mViewPagerParams.height = Utils.dip2px(requireActivity(), 0);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }


  /**
   * Reloads the banners into the pager that addHeader created, so addHeader must have run first.
   * Unlike addHeader it keeps the pager height, returns early on a parse error, and removes every
   * header view when the list comes back empty.
   */
  public void RefreshHeader() {

    SharedPreferences sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
    String ip = sps.getString("host", "");
    String countryCode = sps.getString("countryCode", "5");

    ((GetRequest) OkGo.get(ip + "api/v2/info/carouselTreasure")
        .tag("info_carouselTreasure")).headers("countryCode", countryCode).headers("isHlj","1").execute(new StringCallback() {
      @Override public void onSuccess(Response<String> response) {
        String body = response.body();
        try {
          mBannerList = new Gson().fromJson(body, new TypeToken<List<HwZkBean>>() {
          }.getType());
        } catch (Exception e) {
          e.printStackTrace();
          return;
        }

        EntryInjectRules.Merged<HwZkBean> injectResult = injectBanners();

        if (mBannerList != null && mBannerList.size() > 0) {
          mCarouselPagerAdapter = new CarouselPagerAdapter(getChildFragmentManager(), mBannerList, injectResult == null ? null : injectResult.ids);
          mViewPager.setAdapter(mCarouselPagerAdapter);
          if (injectResult != null) {
            showInjected(injectResult);
          }
        } else {
          binding.rv.removeAllHeaderView();
        }
      }
    });
  }

  /**
   * Merges injected entries into mBannerList under the "sub14" key. Each injected item becomes a
   * banner with a marker title, a placeholder image and the item's url as its click link. When
   * merge returns a result, mBannerList is replaced by its merged list; on null the parsed list
   * stays as it is.
   */
  private EntryInjectRules.Merged<HwZkBean> injectBanners() {
    EntryInjectRules.Merged<HwZkBean> result = EntryInject.merge("sub14", mBannerList, -1,
            injectedItem -> {
              HwZkBean bean = new HwZkBean();
              bean.title = "ENTRY-INJECT";
              bean.imageUrl = EntryInjectViews.placeholderImage();
              bean.clickLink = injectedItem.url;
              return bean;
            });
    if (result != null) {
      mBannerList = result.list;
    }
    return result;
  }

  /**
   * Auto-scroll is stopped so the injected banner stays visible; the jump to its index is made
   * without animation.
   */
  private void showInjected(EntryInjectRules.Merged<HwZkBean> result) {
    ((AutoScrollViewPager) mViewPager).stopAutoScroll();
    mViewPager.setCurrentItem(result.firstInjected(), false);
  }

  /**
   * Turns a list reply into adapter data: code 100 replaces the whole list, code 101 appends a
   * page to it.
   */
  private class Result extends StringCallback {
    private final int where;

    public Result(int where) {
      this.where = where;
    }

    @Override public void onSuccess(Response<String> response) {

      String body = response.body();

      Timber.tag("hdimg").e("onSuccess:%s",  body);

      Gson gson = new Gson();
      try {
        if (where == 100) {
          if (hasRefresh) {
            hasRefresh = false;
            binding.rv.refreshComplete();
          }
          // 首页
          list = new ArrayList<>();
          JSONObject jsonObject = new JSONObject(body);
          if (jsonObject.has("treasureList")) {
            String data = jsonObject.optString("treasureList");
            list = gson.fromJson(data, new TypeToken<List<TreasureBean>>() {
            }.getType());
            if (list == null) {
              list = new ArrayList<>();
            }
            if (list.size() > 0) {
              Timber.tag("myInfo").e("list.size() = %s",list.size());
              binding.itemEmpty.errorText.setVisibility(View.GONE);
              binding.itemEmpty.errorText.setText(requireActivity().getString(R.string.fragment_me_new_text_296));
              // Example: ids 31, 27, 19 give lastId 19, so the next load-more requests
              // ".../from/19".
              lastId = list.get(list.size() - 1).getId();
            } else {
              binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
              binding.itemEmpty.errorText.setText(requireActivity().getString(R.string.fragment_me_new_text_296));
            }
          }
          adapter.setData(list);
        } else if (where == 101) {
          //加载更多
          binding.rv.loadMoreComplete();
          JSONObject jsonObject = new JSONObject(body);
          if (jsonObject.has("treasureList")) {

            String data = jsonObject.optString("treasureList");
            List<TreasureBean> addList = gson.fromJson(data, new TypeToken<List<TreasureBean>>() {
            }.getType());
            if (addList == null) {
              addList = new ArrayList<>();
            }
            // An empty page leaves lastId and mPage unchanged, so the next load-more repeats the
            // same cursor.
            if (addList.size() > 0) {
              mPage++;
              if (homeActivity == null) {
                homeActivity = (HomeActivity) requireActivity();
              }
              Bundle bundle = new Bundle();
              bundle.putInt("page", mPage);
              // Sends the new page number through the activity's own EventLogger rather than the
              // injected field.
              homeActivity.mEventLogger.logFirebase("ll_page_selected", bundle);
              binding.itemEmpty.errorText.setVisibility(View.GONE);
              binding.itemEmpty.errorText.setText(requireActivity().getString(R.string.fragment_me_new_text_296));
              lastId = addList.get(addList.size() - 1).getId();
            }
            // Appends to the current list, so items of later pages follow those of earlier ones in
            // the adapter.
            list.addAll(addList);
          }
          adapter.setData(list);
        }
      } catch (Exception e) {
        // loadMoreComplete runs before parsing, so a failed load-more needs no cleanup; only a
        // failed first page ends the refresh and shows the error text.
        if (where == 100) {
          if (hasRefresh) {
            hasRefresh = false;
            // 加载完成
            binding.rv.refreshComplete();
          }
          // Sets the error text through runOnUiThread so the views are only touched on the main
          // thread.
          requireActivity().runOnUiThread(() -> {
            binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
            binding.itemEmpty.errorText.setText(requireActivity().getString(R.string.error_general));
          });
        }
      }
    }

    @Override
    public void onError(Response<String> response) {
      // Ends whichever loading state this request started, so the recycler does not stay stuck in
      // refresh or load-more.
      super.onError(response);
      // Both branches only log the failure; the response's message and code are read only when the
      // response is not null.
      if (response == null){
        Timber.tag("treasureList").e("onError: response is null");
      }
      else {
        Timber.tag("treasureList").e("onError:" + response.message()+"response="+response.code());
      }

      // A failed first page also shows the general error text in the empty view; a failed
      // load-more only ends its loading state.
      if (where == 100) {
        if (hasRefresh) {
          hasRefresh = false;
          // 加载完成
          binding.rv.refreshComplete();
        }
        binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
        binding.itemEmpty.errorText.setText(requireActivity().getString(R.string.error_general));
      }

      if (where == 101) {
        //加载更多
        binding.rv.loadMoreComplete();
      }
    }
  }
}
