/*
 * Shows a paginated list, driven by an injected presenter, inside a NestedScrollView. Above it sit
 * an auto-scrolling carousel and a row of quick-entry shortcuts fetched over HTTP. Loading more
 * pages is triggered by the scroll view's listener reaching the bottom, not by the RecyclerView.
 * onCreate registers an event-bus subscriber and two broadcast receivers and starts the shortcut
 * request, and onDestroy undoes all three registrations. Shortcuts reload on pull-to-refresh and
 * on a qualifying "login" broadcast, while the carousel is filled whenever the presenter calls
 * updateCarouselHeader.
 */
package com.torrolix.weidou.genuine.feature.info.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.adapter.haodian.HomeGwAdapter;
import com.torrolix.weidou.bean.HomeHeadBean;
import com.torrolix.weidou.fragment.HomePageFragment;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment;
import com.torrolix.weidou.genuine.feature.info.event.InfoUpdateLikeEvent;
import com.torrolix.weidou.genuine.feature.weight.AutoScrollViewPager;
import com.torrolix.weidou.genuine.model.InfoCarouselModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.recyclerview.LinearLayoutManagerWithSmoothScroller;
import com.torrolix.weidou.genuine.utils.viewpager.ZoomOutPageTransformer;
import com.torrolix.weidou.util.CacheUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.MyGv;
import com.squareup.otto.Subscribe;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@SuppressWarnings("ConstantConditions")
public class InfoListFragment extends BaseRecyclerViewFragment implements
    InfoListContract.View {

  /**
   * Both injected fields stay null until onActivityCreated runs the component injection.
   */
  @Inject protected Navigator mNavigator;
  @Inject InfoListPaginationPresenter mInfoListPaginationPresenter;

  InfoListAdapter mInfoListAdapter;
  SharedPreferences sharedPreferences;
  /**
   * Filled lazily from requireActivity() by getHeadList and the shortcut click listener, while
   * homeActivity holds the same activity from onCreate.
   */
  private HomeActivity activity;
  /**
   * The layout must supply an AutoScrollViewPager here, because onViewCreated casts it to that
   * type.
   */
  private ViewPager mViewPager;
  CarouselPagerAdapter mCarouselPagerAdapter;
  private NestedScrollView mNestedScrollView;
  private HomeGwAdapter homeGwAdapter;
  private MyGv gw;
  private MenuItem menuItem1;
  private HomeActivity homeActivity;
  private MyInfoBrodCast brodCast;
  private LoginBraoCast braoCast;
  private LinearLayout llGw;
  /**
   * Parsed list from the last successful quick-list response, also handed to homeGwAdapter, so
   * grid click positions index straight into it.
   */
  private List<HomeHeadBean> headList;

  @Override public void onCreate(final Bundle savedInstanceState) {
    setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
    BusProvider.register(this);
    sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(requireActivity());
    homeActivity = (HomeActivity) requireActivity();


    // Each receiver registered here has a matching unregisterReceiver in onDestroy, so adding or
    // removing one needs both sides changed.
    IntentFilter filter = new IntentFilter();
    filter.addAction("info_list");
    brodCast = new MyInfoBrodCast();
    // From Android 13 (TIRAMISU) an export flag must be passed to registerReceiver, and
    // RECEIVER_EXPORTED also accepts broadcasts sent by other apps.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      requireActivity().registerReceiver(brodCast, filter, Context.RECEIVER_EXPORTED);
    } else {
      requireActivity().registerReceiver(brodCast, filter);
    }
    initBrodCast();

    // Fetches the quick-entry shortcuts, and the same call is repeated by onRefresh and by the
    // login receiver.
    getHeadList();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base class inflates getLayout(), and the carousel, shortcut grid and scroll view are
    // then looked up in that tree.
    final View v = super.onCreateView(inflater, container, savedInstanceState);
    mViewPager  = v.findViewById(R.id.view_pager);
    gw  = v.findViewById(R.id.gw);
    llGw  = v.findViewById(R.id.llGw);
    mNestedScrollView = v.findViewById(R.id.nested_scrollview);
    return v;
  }

  @Override public int getLayout() {
    return R.layout.fragment_info_main;
  }

  /**
   * Injection runs before super so the injected fields are already set while the base class's
   * onActivityCreated runs.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    ((HomeActivity) requireActivity()).getInfoComponent().inject(this);
    super.onActivityCreated(savedInstanceState);
  }

  @Override public void setupRecyclerView() {
    super.setupRecyclerView();

    // Nested scrolling is turned off so the outer NestedScrollView scrolls the whole page, the
    // list included.
    mRecyclerView.setNestedScrollingEnabled(false);

    // Remove OnScrollListener for recyclerView since we are handling scroll for NestedScrollView
    mRecyclerView.clearOnScrollListeners();

    mNestedScrollView.setOnScrollChangeListener(
        (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
          // An empty scroll view has no child to measure, so nothing happens until content exists.
          if (v.getChildAt(v.getChildCount() - 1) != null) {
            // Fires only when the offset reaches the last child's height minus the viewport height
            // while moving down. For example, with 3000px of content and an 1800px viewport,
            // scrolling down to 1200 calls onLastItem, but scrolling back up from there does not.
            if (scrollY >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight()) && scrollY > oldScrollY) {
              onLastItem();
            }
          }
        });
  }

  @Override protected RecyclerView.LayoutManager getLayoutManager() {
    return new LinearLayoutManagerWithSmoothScroller(mActivity);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    homeGwAdapter = new HomeGwAdapter(requireActivity());
    gw.setAdapter(homeGwAdapter);



    // Logs an analytics event for the tapped shortcut, taking its code, name and query parameter
    // from headList at the clicked position.
    gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity == null){
          activity = (HomeActivity) requireActivity();
        }
        // Logging is skipped when the activity has no event logger, and the "" + prefix turns a
        // null field into the text "null" instead of throwing.
        if (activity.mEventLogger != null){
          Bundle bundle = new Bundle();
          bundle.putString("id", ""+headList.get(position).modCode);
          bundle.putString("category", ""+headList.get(position).modName);
          bundle.putString("item_id", ""+headList.get(position).queryParam);
          activity.mEventLogger.logFirebase("click_quickly_enter",bundle);
        }

      }
    });


    // The carousel is sized and configured only if it is visible when the view is created.
    if (mViewPager.getVisibility() == View.VISIBLE){
      ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
      // Width is the screen width minus 50dp, and height is 12/25 of that width. For example, a
      // 1080px screen where 50dp is 150px gives 930 × 446px after integer division.
      layoutParams.width = UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(),50);
      layoutParams.height = (UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(),50)) * 12/25;

      ((AutoScrollViewPager) mViewPager).startAutoScroll();
      ((AutoScrollViewPager) mViewPager).setInterval(1000*6);
      // Keeps two pages on each side of the current one attached.
      mViewPager.setOffscreenPageLimit(2);
      // The margin is 10dp minus 3/50 and 4/90 of (screen − 10dp), using integer division. With
      // 1080px and 10dp = 30px that is 30 − 63 − 46 = −79px, and the negative margin makes
      // adjacent pages overlap the current one.
      mViewPager.setPageMargin(Utils.dip2px(requireActivity(), 10) - (UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(), 10))*3/50 - (UIUtils.getScreenWidth() - Utils.dip2px(requireActivity(), 10))*4/90);
      mViewPager.setLayerType(View.LAYER_TYPE_NONE, null);
      //设置自定义的View切换效果
      mViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }


  }

  /**
   * Keeps the new adapter in mInfoListAdapter as well as returning it, wired to the same presenter
   * the base class gets.
   */
  @Override public PaginationRecyclerViewAdapter getAdapter() {
    return mInfoListAdapter = new InfoListAdapter(mActivity, getPaginationRecyclerViewPresenter(),
        mNavigator, getAnalyticsContext());
  }

  @Override public View getEmptyView(LayoutInflater inflater) {
    return inflater.inflate(R.layout.item_empty, mRootView, false);
  }

  @Override public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
    return getInfoListPaginationPresenter();
  }

  public InfoListPaginationPresenter getInfoListPaginationPresenter() {
    return mInfoListPaginationPresenter;
  }

  /**
   * Fixed label passed to InfoListAdapter as its analytics context, and subclasses can override
   * it.
   */
  protected String getAnalyticsContext() {
    return "主折扣列表";
  }

  public void trackHideInfoOption(final String action) {

  }

  public void trackRateApp() {
  }

  /**
   * Otto delivers this event because onCreate registered the fragment with BusProvider, and it
   * forwards the new like count for the item id to the list adapter.
   */
  @Subscribe
  public void onInfoLikeCountEvent(InfoUpdateLikeEvent event) {
    InfoListAdapter adapter = (InfoListAdapter) mAdapter;
        adapter.updateLikeCount(event.getId(), event.getCount());
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    BusProvider.unregister(this);
    requireActivity().unregisterReceiver(brodCast);
    requireActivity().unregisterReceiver(braoCast);
  }

  /**
   * Picks the country icon from homeActivity.countryCode. Codes "1" to "5" each have their own
   * icon and any other non-empty code gets qi_fr, matching the table MyInfoBrodCast uses for its
   * isFg extra. With no code, the menu's default icon stays.
   */
  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_info_country_switch, menu);
    // Kept in a field so MyInfoBrodCast can change the icon after the menu has been built.
    menuItem1 = menu.findItem(R.id.switch_country);

    if (homeActivity != null && !TextUtils.isEmpty(homeActivity.countryCode)) {
      switch (homeActivity.countryCode) {
        case "1":
          menuItem1.setIcon(R.mipmap.qi_ge);
          break;
        case "2":
          menuItem1.setIcon(R.mipmap.qi_xi);
          break;
        case "3":
          menuItem1.setIcon(R.mipmap.qi_yi);
          break;
        case "4":
          menuItem1.setIcon(R.mipmap.hl_yi);
          break;
        case "5":
          menuItem1.setIcon(R.mipmap.qi_uk);
          break;
        default:
          menuItem1.setIcon(R.mipmap.qi_fr);
          break;
      }
    }
  }

  /**
   * Returns true for every item, so any selection is reported as handled.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    if (item.getItemId() == R.id.switch_country) {
          if (requireActivity() instanceof HomeActivity){
            ((HomeActivity)requireActivity()).showCountryClick();
          }

    }

    return true;
  }



  @Override public PaginationRecyclerViewAdapter getAdapter(int i) {
    return null;
  }

  /**
   * Every country branch behaves the same way: an empty list hides the pager and stops, otherwise
   * the pager is shown, given a fresh CarouselPagerAdapter, and started on item 1 when there are
   * several models so a page exists to the left. If no country flag is true, the pager is left
   * untouched.
   */
  @Override public void updateCarouselHeader(ArrayList<InfoCarouselModel> infoCarouselModels) {
    Timber.tag("ying").e("infoCarouselModels.size::%s", infoCarouselModels.size());

    // Flags are tested in the order France, Germany, Spain, Italy, Netherlands, UK, and only the
    // first true one is acted on.
    boolean isFr = CountryEndpoint.get(mSharedPreferences).isFrance();
    boolean isGe = CountryEndpoint.get(mSharedPreferences).isGermany();
    boolean isSu = CountryEndpoint.get(mSharedPreferences).isSpain();
    boolean isIn = CountryEndpoint.get(mSharedPreferences).isItaly();
    boolean isNe = CountryEndpoint.get(mSharedPreferences).isNetherlands();
    boolean isUK = CountryEndpoint.get(mSharedPreferences).isUnitedKingdom();
    if (isFr) {
      if (!CollectionUtils.isNotEmpty(infoCarouselModels)) {
        mViewPager.setVisibility(View.GONE);
        return;
      } else {
        mViewPager.setVisibility(View.VISIBLE);
      }

      // A new adapter on each call replaces the pages built for the previous list.
      mCarouselPagerAdapter =
          new CarouselPagerAdapter(getChildFragmentManager(), infoCarouselModels);
      mViewPager.setAdapter(mCarouselPagerAdapter);

      // 默认显示第二个
      if (infoCarouselModels.size() > 1) {
        mViewPager.setCurrentItem(1);
      }
    } else if (isGe) {
      if (!CollectionUtils.isNotEmpty(infoCarouselModels)) {
        mViewPager.setVisibility(View.GONE);
        return;
      } else {
        mViewPager.setVisibility(View.VISIBLE);
      }

      mCarouselPagerAdapter =
          new CarouselPagerAdapter(getChildFragmentManager(), infoCarouselModels);
      mViewPager.setAdapter(mCarouselPagerAdapter);

      // 默认显示第二个
      if (infoCarouselModels.size() > 1) {
        mViewPager.setCurrentItem(1);
      }
    } else  if (isSu) {
      if (!CollectionUtils.isNotEmpty(infoCarouselModels)) {
        mViewPager.setVisibility(View.GONE);
        return;
      } else {
        mViewPager.setVisibility(View.VISIBLE);
      }

      mCarouselPagerAdapter =
          new CarouselPagerAdapter(getChildFragmentManager(), infoCarouselModels);
      mViewPager.setAdapter(mCarouselPagerAdapter);

      // 默认显示第二个
      if (infoCarouselModels.size() > 1) {
        mViewPager.setCurrentItem(1);
      }
    }else  if (isIn) {
      if (!CollectionUtils.isNotEmpty(infoCarouselModels)) {
        mViewPager.setVisibility(View.GONE);
        return;
      } else {
        mViewPager.setVisibility(View.VISIBLE);
      }

      mCarouselPagerAdapter =
          new CarouselPagerAdapter(getChildFragmentManager(), infoCarouselModels);
      mViewPager.setAdapter(mCarouselPagerAdapter);

      // 默认显示第二个
      if (infoCarouselModels.size() > 1) {
        mViewPager.setCurrentItem(1);
      }
    } else if (isNe) {
      if (!CollectionUtils.isNotEmpty(infoCarouselModels)) {
        mViewPager.setVisibility(View.GONE);
        return;
      } else {
        mViewPager.setVisibility(View.VISIBLE);
      }

      mCarouselPagerAdapter =
          new CarouselPagerAdapter(getChildFragmentManager(), infoCarouselModels);
      mViewPager.setAdapter(mCarouselPagerAdapter);

      // 默认显示第二个
      if (infoCarouselModels.size() > 1) {
        mViewPager.setCurrentItem(1);
      }
    }else if (isUK){
      // Gives the same outcome as the other branches, with the emptiness test inverted.
      if (CollectionUtils.isNotEmpty(infoCarouselModels)) {
      mViewPager.setVisibility(View.VISIBLE);

      mCarouselPagerAdapter =
          new CarouselPagerAdapter(getChildFragmentManager(), infoCarouselModels);
      mViewPager.setAdapter(mCarouselPagerAdapter);

      // 默认显示第二个
      if (infoCarouselModels.size() > 1) {
        mViewPager.setCurrentItem(1);
      }
      }else {
        mViewPager.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Reloads the shortcut grid alongside the base class's list refresh.
   */
  @Override
  public void onRefresh() {
    Timber.tag("hdimg").e("onRefresh");
    getHeadList();
    super.onRefresh();

  }

  /**
   * Sends nothing unless the activity has an endpoint host. On success it caches the raw body
   * under the path key, parses it into HomeHeadBean items, and shows the grid only for exactly 4
   * or 5 items, one column per item. For example, 5 items give a single 5-column row, while 3 or 6
   * items hide the block.
   */
  private void getHeadList(){

    if (activity == null){
      activity = (HomeActivity) requireActivity();
    }

    if (activity != null && activity.mApiEndpoint != null && activity.mApiEndpoint.host != null && activity != null){
      // The tag names this request in OkGo so it can be found or cancelled by that name.
      OkGo.<String>get(activity.mApiEndpoint.host + "api/quick/list")
              .tag("info_list_quick_list")
              .headers("countryCode", ""+ activity.countryCode)
              .headers("Accept-Language", LanguageUtil.getLanguageType())
              .headers("isHlj", "1")
              .params("v", "1.0.1")
              .params("activityVersion", "1.0.1")
              .params("devType", "1")
              .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                  String data = response.body();
                  Timber.tag("hdimg").e("onSuccess:%s", data);
                  // Any parse or view error is caught and only printed, leaving the views as they
                  // were.
                  try {
                    // The body is cached before parsing, so it is stored even if parsing then
                    // fails.
                    CacheUtils.saveCache(requireActivity(), "api/quick/list", data);
                    Gson gson = new Gson();
                    headList = gson.fromJson(data, new TypeToken<List<HomeHeadBean>>() {
                    }.getType());

                    Timber.tag("zying").e("size%s",headList.size());
                    if (headList != null && headList.size() > 0 ) {
                      //headList.size()  只显示四个或者五个,四个 -五个
                      if (headList.size() == 4 || headList.size() == 5) {
                        llGw.setVisibility(View.VISIBLE);
                        gw.setVisibility(View.VISIBLE);
                        gw.setNumColumns(headList.size());
                        homeGwAdapter.setData(headList);
                      } else {
                        llGw.setVisibility(View.GONE);
                        gw.setVisibility(View.GONE);
                      }
                    } else {
                      // An empty list hides only the grid and not its llGw container.
                      gw.setVisibility(View.GONE);
                    }

                  } catch (Exception e) {
                    e.printStackTrace();
                  }

                }

                // Only logs, so the grid keeps whatever state it already had.
                @Override
                public void onError(Response<String> response) {
                  super.onError(response);
                  if (response == null){
                    Object[] args = new Object[1];
                    args[0] = response.message();
                    Timber.tag("hdimg").e("onError:%s", args);
                  }else {
                    Timber.tag("hdimg").e("onError:" + response.message() + "response=" + response.code());
                  }

                }
              });
    }

  }



  /**
   * Sets the country icon from the int extra "isFg": values 1 to 5 select their own icons, and 0
   * or any other value selects qi_fr. Broadcasts arriving before the menu is built are ignored,
   * because menuItem1 is still null.
   */
  private class MyInfoBrodCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null) {
        int anInt = intent.getIntExtra("isFg", 0);
        if (menuItem1 != null){
          if (anInt == 0){
            menuItem1.setIcon(R.mipmap.qi_fr);
          }else if (anInt == 1){
            menuItem1.setIcon(R.mipmap.qi_ge);
          }else if (anInt == 2){
            menuItem1.setIcon(R.mipmap.qi_xi);
          }else if (anInt == 3){
            menuItem1.setIcon(R.mipmap.qi_yi);
          }else if (anInt == 4){
            menuItem1.setIcon(R.mipmap.hl_yi);
          }else if (anInt == 5){
            menuItem1.setIcon(R.mipmap.qi_uk);
          }else {
            menuItem1.setIcon(R.mipmap.qi_fr);
          }
        }

      }
    }
  }

  /**
   * Registers the login receiver with the same Android 13 export-flag handling as the receiver in
   * onCreate.
   */
  private void initBrodCast() {
    braoCast = new LoginBraoCast();
    IntentFilter filter = new IntentFilter();
    filter.addAction("login");
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      requireActivity().registerReceiver(braoCast, filter, Context.RECEIVER_EXPORTED);
    } else {
      requireActivity().registerReceiver(braoCast, filter);
    }
  }

  /**
   * Acts only when both the "login" and "code" extras are true, and missing extras count as false.
   */
  private class LoginBraoCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent != null) {
        Timber.tag("zying").e("GzFragment广播");
        final boolean login = intent.getBooleanExtra("login", false);

        final boolean code = intent.getBooleanExtra("code", false);

        if (login && code) {
          // Reloads the shortcuts, returns both the list and the outer scroll view to the top,
          // refreshes the paginated list and clears the "country_code_changed" preference.
          getHeadList();
          mRecyclerView.smoothScrollToPosition(0);
          mNestedScrollView.scrollTo(0,0);
          mInfoListPaginationPresenter.refresh();
          mSharedPreferences.putBoolean("country_code_changed", false);
        }

      }
    }
  }



  /**
   * Reports Integer.MAX_VALUE pages and wraps each position onto the model list, so the pager can
   * keep scrolling forward with no end.
   */
  public static class CarouselPagerAdapter extends FragmentStatePagerAdapter {
    public ArrayList<InfoCarouselModel> mInfoCarouselModels;

    public CarouselPagerAdapter(FragmentManager fm, ArrayList<InfoCarouselModel> infoCarouselModels) {
      super(fm);
      mInfoCarouselModels = infoCarouselModels;
    }

    /**
     * Takes the position modulo the list size, so with 3 models position 7 shows the model at
     * index 1. The list must be non-empty, which updateCarouselHeader checks before building this
     * adapter, and each call creates a new HomePageFragment.
     */
    @Override public Fragment getItem(int position) {
      final InfoCarouselModel infoCarouselModel =
          mInfoCarouselModels.get(position % mInfoCarouselModels.size());

      final HomePageFragment fragment= new HomePageFragment();
      fragment.setMolder(infoCarouselModel);
      return fragment;
    }

    @Override public int getCount() {
      return Integer.MAX_VALUE;
    }

  }

}
