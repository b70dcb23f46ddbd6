/*
 * Shows a fixed list of guide entries parsed from a JSON literal rather than fetched, and reports
 * a screen view on each resume. onCreateView runs initView, which binds the adapter to guideList
 * and sets the action bar title. onStart, which comes after onCreateView in the lifecycle, then
 * fills that same list once. onResume sends the Analytics and Firebase screen events only when the
 * stored "accept_privacy" flag is true.
 */
package com.torrolix.weidou.activity.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.adapter.GuideRecyclerAdapter;
import com.torrolix.weidou.pojo.Guide;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.DisplayUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.MyPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuideFragment extends BaseFragment {
    private RecyclerView mListRecyclerView;
    private RecyclerView.LayoutManager mListLayoutManager;
    private GuideRecyclerAdapter mAdapter;

    private final String TAG = "GuideFragment";
    private View view_404;
    private LinearLayout layout_info;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;
    private String screen_name = "Guide_List";

    /**
     * Shared by onStart, which fills it, and the adapter, which is built on this list.
     */
    private ArrayList<Guide> guideList= new ArrayList<Guide>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be assigned before initView, which looks up its views through it.
        rootView = inflater.inflate(R.layout.fragment_guide, container, false);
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
        // The tracker and Firebase instance are needed by onResume and by the adapter created in
        // initView.
        GlobalApplication application = (GlobalApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Filled only while empty, so coming back to onStart does not add the entries a second
        // time.
        if (guideList.size() == 0){
            try {
                // A fixed array of two objects with id, base and text fields, each turned into a
                // Guide.
                String tempData = "[{\"id\":0,\"base\":\"lifeguide\",\"text\":\"2131755509\"},{\"id\":1,\"base\":\"lifestyle\",\"text\":\"2131755551\"}]";
                JSONArray guidesArray = new JSONArray(tempData);
                for (int i = 0; i < guidesArray.length(); i++) {
                    JSONObject guideObject = guidesArray.getJSONObject(i);
                    Guide guide = new Guide(guideObject);
                    guideList.add(guide);
                }
            } catch (JSONException e) {
                // Any parse failure of this fixed literal is rethrown unchecked, with the
                // JSONException as its cause.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Analytics tracker gets the name with an "A" prefix, while Firebase gets screen_name
        // unprefixed.
        String name = "A" + screen_name;
        Log.i(TAG, "Setting screen name: " + name);
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")){
            mTracker.setScreenName(name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), screen_name, null /* class override */);
        }
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void initView() {
        // Sets a title-only action bar using the guide string.
        setActionBarLayout(requireActivity().getString(R.string.bottom_guide), ActionBarType.TITLEONLY);
        mListRecyclerView = rootView.findViewById(R.id.list_guides);

        mListRecyclerView.setHasFixedSize(true);

        mListLayoutManager = new LinearLayoutManager(getActivity());
        mListRecyclerView.setLayoutManager(mListLayoutManager);

        // The gap below items comes from the layout_margin3 dimension, in pixels.
        int spacingInPixels = getResources().getDimensionPixelOffset(R.dimen.layout_margin3);
        mListRecyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));

        int itemWidth = (GlobalApplication.getScreenWidth() - DisplayUtil.dip2px(getActivity(), 66)) / 2;

        mAdapter = new GuideRecyclerAdapter(getActivity(), guideList, mFirebaseAnalytics);

        mListRecyclerView.setAdapter(mAdapter);

        //==========================Error Layout=========================================
        layout_info = rootView.findViewById(R.id.layout_my_info);

    }


    /**
     * Adds bottom spacing under every item except the one at adapter position 1. For example, with
     * the two guide entries, position 0 gets the gap and position 1 gets none. A view being
     * removed reports position -1, so it still gets the gap.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if(parent.getChildAdapterPosition(view) == 1){
                return;
            }

            outRect.bottom = space;
        }
    }

}
