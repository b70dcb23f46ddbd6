/*
 * Shows the articles of one category and lets the user search inside that category, switching
 * between three panes: the category list, the search results and an empty state with a hot list.
 * The category list is fetched in pages whose cursor is the id of the last shown article; search
 * asks for numbered pages and appends or replaces results according to isLoadMore. The server
 * address and country code come from the "save" preferences and are sent with every request. The
 * presenter is built in onCreate, before any search reply can ask it for the hot list, and the
 * title and category arrive as arguments.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.ArticleHotListAdapter;
import com.torrolix.weidou.adapter.ArticleTypeListAdapter;
import com.torrolix.weidou.adapter.search.SearchArticleListAdapter1;
import com.torrolix.weidou.base.BaseFragment;
import com.torrolix.weidou.bean.ArticleHotBean;
import com.torrolix.weidou.bean.ArticleTypeBean;
import com.torrolix.weidou.bean.SearchArticleBean;
import com.torrolix.weidou.databinding.FragmentArticleClassifyListBinding;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailActivity;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.Utils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.peldezo.domain.bean.ArticleBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleClassifyListFragment extends BaseFragment<FragmentArticleClassifyListBinding> implements ArticleClassifyListUi
{
	/**
	 * Replaced by a new adapter each time initView succeeds; loadMore reads its data to find the
	 * paging cursor, so loadMore only works once a first load has filled it.
	 */
	private ArticleTypeListAdapter listAdapter;
	private String cateId;
	private SharedPreferences sps;
	/**
	 * Search page index, reset to 0 for each new keyword and raised by one per scroll: typing a
	 * keyword and then scrolling twice asks for pages 0, 1 and 2.
	 */
	private int mPageNum = 0;
	private String host;
	/**
	 * Read by the search reply: false replaces mSearchArticleInfoList, true appends to it.
	 */
	private boolean isLoadMore = false;

	@Inject
	protected EventLogger mEventLogger;

	/**
	 * Gathers search results across pages; the search adapter is handed this same list.
	 */
	private List<SearchArticleBean> mSearchArticleInfoList = new ArrayList<>();
	private SearchArticleListAdapter1 mSearchArticleListAdapter1;
	private static final String TAG = "ArticleClassifyListFragment";

	/**
	 * The hot adapter is built on this list, so onArticleHotSuccess changes its contents in place
	 * instead of replacing it.
	 */
	private List<ArticleHotBean> mArticleHotList = new ArrayList<>();
	private ArticleHotListAdapter mArticleHotListAdapter;
	private ArticleClassifyListPresenter mArticleClassifyListPresenter;
	private String countryCode;

	/**
	 * onViewCreated reads both of these keys back from the arguments, so the fragment is expected
	 * to be made here.
	 */
	public static ArticleClassifyListFragment newInstance(String title, String cateId){
		ArticleClassifyListFragment fragment = new ArticleClassifyListFragment();
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString("cateId", cateId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected FragmentArticleClassifyListBinding createViewBinding(LayoutInflater inflater, ViewGroup container)
	{
		return FragmentArticleClassifyListBinding.inflate(inflater, container, false);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Fresco.initialize(requireContext());
		// Made here so it exists before any search reply asks it for the hot list.
		mArticleClassifyListPresenter = new ArticleClassifyListPresenter(this);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		String title = getArguments().getString("title");
		binding.tiLinear.getTitleText().setText(title);
		cateId = getArguments().getString("cateId");
		// These are read once for search; initView and loadMore read the same keys again.
		// countryCode falls back to "5" when it was never stored.
		sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
		host = sps.getString("host", "");
		countryCode = sps.getString("countryCode", "5");
		initView();
		// A pull to refresh runs the first load again, which rebuilds the category list from
		// scratch.
		binding.vSwipeRefreshLayout1.setOnRefreshListener(this::initView);

		// The category pane stays visible under the search bar until the first search reply
		// switches to the search pane.
		binding.layoutDefault.setOnClickListener(v -> {
			binding.layoutDefault.setVisibility(View.GONE);
			binding.vSearchLayout.setVisibility(View.VISIBLE);
			showRv1();
			binding.etSearch.requestFocus();
			UIUtils.openKeyboard(binding.etSearch, requireActivity());
			Bundle bundle = new Bundle();
			if(mEventLogger != null){
				mEventLogger.logFirebase("ll_article_classify_child_search_click", bundle);
			}
		});

		binding.vCancelTv.setOnClickListener(v -> {
			isLoadMore = false;
			binding.layoutDefault.setVisibility(View.VISIBLE);
			binding.vSearchLayout.setVisibility(View.GONE);
			showRv1();
			// Clearing the text goes through afterTextChanged's empty branch, which empties the
			// results and shows the category pane again.
			binding.etSearch.setText("");
			UIUtils.hideKeyboard(binding.etSearch, requireActivity());
		});

		binding.etSearch.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
			{

			}

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
			{

			}

			@Override
			public void afterTextChanged(final Editable s)
			{
				final String s1 = s.toString();
				// This fires on every edit, so each non-empty text sends its own request for the
				// first page. Setting the text to "" from the cancel or delete button comes
				// through the empty branch and goes back to the category list.
				if(!TextUtils.isEmpty(s1)){
					isLoadMore = false;
					mPageNum = 0;
					search(s1, mPageNum, cateId);
					binding.deleteButton.setVisibility(View.VISIBLE);
				}
				else{
					mSearchArticleInfoList.clear();
					binding.deleteButton.setVisibility(View.GONE);
					showRv1();
				}
			}
		});

		binding.deleteButton.setOnClickListener(v -> {
			binding.etSearch.setText("");
		});

		binding.vRecycleView2.setLayoutManager(new LinearLayoutManager(requireActivity()));
		mSearchArticleListAdapter1 = new SearchArticleListAdapter1(requireActivity());
		binding.vRecycleView2.setAdapter(mSearchArticleListAdapter1);

		// The search pane only pulls up for more pages; pull to refresh is turned off there.
		binding.vSmartRefreshLayout1.setEnableRefresh(false);
		binding.vSmartRefreshLayout1.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener()
		{
			@Override
			public void onLoadMore(final RefreshLayout refreshLayout)
			{
				isLoadMore = true;
				// The page number is raised before the request, and finishLoadMore is called at
				// once, so the footer does not wait for the reply.
				mPageNum++;
				search(binding.etSearch.getText().toString().trim(), mPageNum, cateId);
				binding.vSmartRefreshLayout1.finishLoadMore(true);
			}

			@Override
			public void onRefresh(final RefreshLayout refreshLayout)
			{
				binding.vSmartRefreshLayout1.finishRefresh(true);
			}
		});

		binding.vSmartRefreshLayout1.setRefreshHeader(new MaterialHeader(requireActivity()).setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.text_black)));
		binding.vSmartRefreshLayout1.setRefreshFooter(new ClassicsFooter(requireActivity()));

		binding.vRecycleView3.setLayoutManager(new LinearLayoutManager(requireActivity()));
		mArticleHotListAdapter = new ArticleHotListAdapter(R.layout.item_article_hot, mArticleHotList);
		binding.vRecycleView3.setAdapter(mArticleHotListAdapter);
		// 设置item点击事件
		mArticleHotListAdapter.setOnItemClickListener((adapter, view1, position) -> {
			// The position indexes mArticleHotList, the same list the hot adapter holds.
			ArticleHotBean articleHotBean = mArticleHotList.get(position);
			if(articleHotBean != null){
				int articleId = articleHotBean.getId();
				// 跳转到具体文章页面
				if(articleId != -1){
					Intent callingIntent = ArticleDetailActivity.getCallingIntent(requireActivity(), articleId, "Article List", null);
					requireActivity().startActivity(callingIntent);
				}
			}
		});

		// The back arrow closes the whole host activity.
		binding.tiLinear.getLeftImg().setOnClickListener(v -> _mActivity.finish());
	}

	@Override
	public void fail(String msg)
	{
		// Called by the presenter when a request fails; the message is shown as a toast.
		Utils.showToast(getContext(), msg);
	}

	@Override
	public void onArticleHotSuccess(List<ArticleHotBean> articleHotBeans)
	{
		// The list is emptied even when the reply has no items, but the adapter is only told to
		// redraw when at least one item came back.
		mArticleHotList.clear();
		mArticleHotList.addAll(articleHotBeans);
		if(mArticleHotList.size() > 0){
			mArticleHotListAdapter.notifyDataSetChanged();
		}
	}

	/***
	 * 以传入的关键词在当前分类下查询相应的数据
	 */
	private void search(String text, int pageNum, String cateId)
	{
		// The keyword is URL-encoded and cateId is not: with keyword "a b", page 1 and cateId 7
		// the part after host is api/algolia/app/article/page/1?keyword=a%20b&cateId=7.
		String url = host + "api/algolia/app/article/page/" + pageNum + "?keyword=" + Uri.encode(text) + "&cateId=" + cateId;
		OkGo.<String>get(url)//
				.tag("article_classify_list_algolia_app_type_page_key_cateId")//
				.headers("countryCode", countryCode)
				.headers("Accept-Language", LanguageUtil.getLanguageType())
				.headers("isHlj", "1")//
				.execute(new StringCallback()
				{

					@Override
					public void onSuccess(Response<String> response)
					{
						String body = response.body();

						// 显示rv2
						showRv2();
						Bundle bundle = new Bundle();
						if(mEventLogger != null){
							mEventLogger.logFirebase("ll_article_search_classify_child_search_success", bundle);
						}
						try
						{
							JSONObject jsonObject = new JSONObject(body);
							if(!isLoadMore){
								mSearchArticleInfoList.clear();
							}
							if(jsonObject.has("articles")){
								// "articles" is an object whose "articleDTOList" holds the array;
								// optString gives its JSON text for Gson, and a missing key gives
								// an empty string, for which Gson returns null and the check below
								// skips.
								JSONObject jsonArray = jsonObject.optJSONObject("articles");
								if(jsonArray != null){
									Gson gson = new Gson();
									List<SearchArticleBean> articleInfoBeans1 = gson.fromJson(jsonArray.optString("articleDTOList"), new TypeToken<List<SearchArticleBean>>()
									{
									}.getType());
									if(articleInfoBeans1 != null){
										mSearchArticleInfoList.addAll(articleInfoBeans1);
									}
								}
							}
							// When nothing is found or the body has no "articles" object or list,
							// the adapter is given an empty list and the hot list is fetched instead.
							if(mSearchArticleInfoList.size() > 0){
								// The adapter receives the shared list itself, so later appends
								// show after the next notify.
								mSearchArticleListAdapter1.setData(mSearchArticleInfoList);
								mSearchArticleListAdapter1.notifyDataSetChanged();
							}else{
								// With no results the empty pane and hot list take over, and the
								// search adapter is given a new empty list.
								unShowRv1AndRv2();
								List<SearchArticleBean> articleInfoBeans1 = new ArrayList<>();
								if(mSearchArticleListAdapter1 != null){
									mSearchArticleListAdapter1.setData(articleInfoBeans1);
								}

								// 若没有搜索结果，显示热门排行榜
								mArticleClassifyListPresenter.getArticleNewHot(host, countryCode);

							}

						}
						catch(JSONException e)
						{
							// A parse error ends here, with no hot list requested and the search
							// pane left on screen.
							e.printStackTrace();
						}

					}

					@Override
					public void onError(Response<String> response)
					{
						super.onError(response);
						// requireActivity would throw once the fragment has been detached, so a
						// late error reply stops here.
						if (!isAdded()) return;
						unShowRv1AndRv2();
						Utils.showToast(requireActivity(), _mActivity.getString(R.string.fragment_me_new_text_344));
						List<SearchArticleBean> articleInfoBeans1 = new ArrayList<>();
						if(mSearchArticleListAdapter1 != null){
							mSearchArticleListAdapter1.setData(articleInfoBeans1);
						}

						// 搜索失败时显示热门排行榜
						mArticleClassifyListPresenter.getArticleNewHot(host, countryCode);
					}
				});
	}

	private void initView()
	{
		// These locals hide the fields of the same names and are read fresh from preferences on
		// each load.
		String host = sps.getString("host", "");
		String countryCode = sps.getString("countryCode", "5");

		OkGo.<String>get(host + "api/discovery/v3/articles/cate/" + cateId)//
				.tag("article_classify_list_discovery_v3_articles_cateId")//
				.headers("countryCode", countryCode)//
				.headers("isHlj", "1")//
				.execute(new StringCallback()
				{

					@Override
					public void onSuccess(Response<String> response)
					{
						// A reply that comes after the user has left the screen is dropped.
						if (!isAdded()) return;
						String body = response.body();
						if(binding.vSwipeRefreshLayout1 != null){
							if(binding.vSwipeRefreshLayout1.isRefreshing()){
								binding.vSwipeRefreshLayout1.setRefreshing(false);
							}
							binding.pbProgress.vPrLayout.setVisibility(View.GONE);
						}
						// The whole body maps onto ArticleTypeBean, whose article list feeds the
						// new adapter.
						ArticleTypeBean articleTypeBean = new Gson().fromJson(body, ArticleTypeBean.class);
						List<ArticleBean> articleList = articleTypeBean.getArticleList();
						if(binding.vRecycleView1 != null){
							binding.vRecycleView1.setLayoutManager(new LinearLayoutManager(requireActivity()));
							// A new adapter on each load or refresh drops any pages loadMore had
							// appended; its listeners are set again below.
							listAdapter = new ArticleTypeListAdapter(R.layout.item_article_main, articleList);
							binding.vRecycleView1.setAdapter(listAdapter);

							// The adapter calls loadMore when the list is scrolled near its end.
							listAdapter.setOnLoadMoreListener(() -> loadMore(), binding.vRecycleView1);

							listAdapter.setOnItemClickListener((adapter, view, position) -> {
								// Reads from the adapter's data, which also holds the items
								// loadMore appended.
								ArticleBean articleBean = (ArticleBean) adapter.getData().get(position);
								if(articleBean != null){
									int articleId = articleBean.getId();
									// 跳转到具体文章页面
									if(articleId != -1){
										Intent callingIntent = ArticleDetailActivity.getCallingIntent(requireActivity(), articleId, "Article List", null);
										requireContext().startActivity(callingIntent);
									}
								}
							});
						}
					}

					@Override
					public void onError(Response<String> response)
					{
						super.onError(response);
						if (!isAdded()) return;
						binding.vSwipeRefreshLayout1.setRefreshing(false);
						binding.pbProgress.vPrLayout.setVisibility(View.GONE);
						Utils.showToast(getContext(), response.message());
					}
				});
	}

	private void loadMore()
	{
		// The cursor is the id of the last shown article: if it is 120, the next request ends in
		// /from/120. The list needs at least one item.
		List<ArticleBean> listData = listAdapter.getData();
		// 将数据集合的最后一条数据的id用到下次请求
		ArticleBean articleBean = listData.get(listData.size() - 1);

		String host = sps.getString("host", "");
		String countryCode = sps.getString("countryCode", "5");

		OkGo.<String>get(host + "api/discovery/v3/articles/cate/" + cateId + "/from/" + articleBean.getId())//
				.tag("article_classify_list_discovery_v3_articles_cateId_from_id")//
				.headers("countryCode", countryCode)//
				.headers("isHlj", "1")//
				.execute(new StringCallback()
				{
					@Override
					public void onSuccess(Response<String> response)
					{
						String body = response.body();

						ArticleTypeBean articleTypeBean = new Gson().fromJson(body, ArticleTypeBean.class);
						// 显示rv1
						showRv1();
						// The loading footer is cleared first; an empty or missing list then ends
						// paging so the adapter stops calling loadMore.
						listAdapter.loadMoreComplete();
						if(articleTypeBean.getArticleList() != null){
							if(articleTypeBean.getArticleList().size() > 0){
								listAdapter.addData(articleTypeBean.getArticleList());
							}else{
								listAdapter.loadMoreEnd();
							}
						}else{
							listAdapter.loadMoreEnd();
						}
					}

					@Override
					public void onError(Response<String> response)
					{
						super.onError(response);
						if (!isAdded()) return;
						// Marking the load as failed lets the adapter offer the same page again.
						listAdapter.loadMoreFail();
						Utils.showToast(getContext(), response.message());
					}
				});
	}

	/**
	 * Category pane: the swipe layout and its list are shown; the search list, empty view and hot
	 * list are hidden.
	 */
	private void showRv1()
	{
		if(binding.vSwipeRefreshLayout1 != null){
			binding.vSwipeRefreshLayout1.setVisibility(View.VISIBLE);
		}
		if(binding.vSmartRefreshLayout1 != null){
			binding.vSmartRefreshLayout1.setVisibility(View.GONE);
		}
		if(binding.vRecycleView1 != null){
			binding.vRecycleView1.setVisibility(View.VISIBLE);
		}
		if(binding.vRecycleView2 != null){
			binding.vRecycleView2.setVisibility(View.GONE);
		}
		if(binding.vViewEmptyLayout != null){
			binding.vViewEmptyLayout.setVisibility(View.GONE);
		}
		if(binding.vRecycleView3 != null){
			binding.vRecycleView3.setVisibility(View.GONE);
		}
	}

	/**
	 * Search pane: the paging layout and the search list are shown, everything else hidden.
	 */
	private void showRv2()
	{
		if(binding.vSwipeRefreshLayout1 != null){
			binding.vSwipeRefreshLayout1.setVisibility(View.GONE);
		}
		if(binding.vSmartRefreshLayout1 != null){
			binding.vSmartRefreshLayout1.setVisibility(View.VISIBLE);
		}
		if(binding.vRecycleView1 != null){
			binding.vRecycleView1.setVisibility(View.GONE);
		}
		if(binding.vRecycleView2 != null){
			binding.vRecycleView2.setVisibility(View.VISIBLE);
		}
		if(binding.vViewEmptyLayout != null){
			binding.vViewEmptyLayout.setVisibility(View.GONE);
		}
		if(binding.vRecycleView3 != null){
			binding.vRecycleView3.setVisibility(View.GONE);
		}
	}

	/**
	 * Empty state: both lists are hidden and the empty view is shown together with the hot list.
	 */
	private void unShowRv1AndRv2()
	{
		if(binding.vSwipeRefreshLayout1 != null){
			binding.vSwipeRefreshLayout1.setVisibility(View.GONE);
		}
		if(binding.vSmartRefreshLayout1 != null){
			binding.vSmartRefreshLayout1.setVisibility(View.GONE);
		}
		if(binding.vRecycleView1 != null){
			binding.vRecycleView1.setVisibility(View.GONE);
		}
		if(binding.vRecycleView2 != null){
			binding.vRecycleView2.setVisibility(View.GONE);
		}
		if(binding.vViewEmptyLayout != null){
			binding.vViewEmptyLayout.setVisibility(View.VISIBLE);
		}
		if(binding.vRecycleView3 != null){
			binding.vRecycleView3.setVisibility(View.VISIBLE);
		}
	}
}
