/*
 * Shows the personal tab: a vertical RecyclerView filled by MyListAdapter, a version line, and a
 * row that opens a web page in a browser. onCreateView inflates rootView and then calls initView
 * to build everything. The adapter therefore exists before onResume calls update on it each time
 * the tab comes back. Screen views go to both analytics trackers only when the "accept_privacy"
 * preference is true.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.adapter.MyListAdapter;
import com.torrolix.weidou.pojo.HotListBody;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.DisplayUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.MyPreferences;

import java.util.ArrayList;

public class MyFragment extends BaseFragment {
	private final String TAG = "MyFragment";
	
    private RecyclerView mListRecyclerView;
    private MyListAdapter mAdapter;
    private RecyclerView.LayoutManager mListLayoutManager;
	private LinearLayout vVersionLl, vICPLl, layout_info;
	private TextView mTitleView;
	private Tracker mTracker;
	private FirebaseAnalytics mFirebaseAnalytics;
	private String screen_name = "Personal_List";
	/**
	 * Holds the list whose size sets the last index in SpaceItemDecoration.
	 */
	private ArrayList<HotListBody> list_hot = new ArrayList<HotListBody>();
	private View view_404;
	
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
    	// attachToRoot is false because the fragment machinery adds the returned view to the
    	// container.
    	rootView = inflater.inflate(R.layout.fragment_my, container, false);
		// initView looks up views in rootView, so it must run after rootView is assigned.
		initView();

        return rootView;
    }
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GlobalApplication application = (GlobalApplication)getActivity().getApplication();
		mTracker = application.getDefaultTracker();
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
	}

	@Override
	public void onStart() {
	    super.onStart();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.i(TAG, "Setting screen name: AMy_List");
		// Screen tracking is skipped until privacy acceptance is recorded. The adapter refresh
		// below runs either way.
		boolean isGotPrivacy = MyPreferences.getAppPerenceBoolean("accept_privacy");

		if(isGotPrivacy) {
			mTracker.setScreenName("AMy_List");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());

			mFirebaseAnalytics.setCurrentScreen(getActivity(), screen_name, null);
		}

		// Runs on every resume, so the list is refreshed each time the tab comes back into view.
		mAdapter.update();
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
	}
	
	@Override
	public void initView() {
		setActionBarLayout(requireContext().getString(R.string.title_mine_activity),ActionBarType.TITLEONLY);
		mListRecyclerView = (RecyclerView) rootView.findViewById(R.id.list_my);
		vVersionLl = (LinearLayout) rootView.findViewById(R.id.vVersionLl);
		
		// Tells the RecyclerView that adapter changes never alter its own size, so it can skip
		// re-measuring itself.
		mListRecyclerView.setHasFixedSize(true);

		// use a linear layout manager
		mListLayoutManager = new LinearLayoutManager(getActivity());
		mListRecyclerView.setLayoutManager(mListLayoutManager);

        int verticalSpaceHeight = getResources().getDimensionPixelOffset(R.dimen.layout_margin3);
        mListRecyclerView.addItemDecoration(new SpaceItemDecoration(verticalSpaceHeight));

        // Two images share the screen width minus 66dp. For example, if dip2px returns 198, a
        // 1080-pixel-wide screen gives (1080-198)/2 = 441, with integer division dropping any
        // remainder.
        int imageSize = (GlobalApplication.getScreenWidth() -  DisplayUtil.dip2px(getActivity(), 66.0F))/2;
        mAdapter = new MyListAdapter(getActivity(), imageSize, mTracker);
        mListRecyclerView.setAdapter(mAdapter);

		layout_info = (LinearLayout)rootView.findViewById(R.id.layout_my_info);
		
		// Both views are looked up inside vVersionLl rather than rootView.
		mTitleView = (TextView) vVersionLl.findViewById(R.id.txt_my_text);
		vICPLl = (LinearLayout) vVersionLl.findViewById(R.id.vICPLl);
		mTitleView.setText("v3.2.1");
		
		// ACTION_VIEW hands the address to whichever installed app handles it, usually a browser.
		vICPLl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("https://beian.miit.gov.cn");
				Intent intent = new Intent(Intent.ACTION_VIEW,uri);//android.intent.action.VIEW  
				getActivity().startActivity(intent);
			}
		});
		
	}
	
  /**
   * Adds a fixed bottom gap under list rows.
   */
  private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // The last index comes from list_hot, not from the adapter. While list_hot is empty,
            // the comparison is against -1, so every row with a valid adapter position gets the
            // gap.
            if (parent.getChildAdapterPosition(view) != list_hot.size() - 1)
                outRect.bottom = space;
        }
    }

}
