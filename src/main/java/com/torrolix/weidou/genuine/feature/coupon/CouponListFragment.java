/*
 * Shows the partner coupons on sale in a one-column list built in code, with no layout file.
 * onCreateView creates the RecyclerView and an adapter over mList, then calls load(), which
 * fetches the list and refills mList in place from the response callback. A tap opens the detail
 * screen for the tapped coupon. Every request carries TAG, so onDestroyView can cancel one still
 * in flight.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The partner coupons on sale (GET api/coupon/list): title and discount; a row opens the
 * coupon's detail (CouponDetailActivity), where it is bought.
 */
public class CouponListFragment extends Fragment {
    /**
     * Tag on the list request; onDestroyView cancels by it.
     */
    private static final String TAG = "coupon_list";

    /**
     * The adapter is given this same list object, so load() changes it in place (clear, then
     * addAll) rather than replacing it, and then notifies the adapter.
     */
    private final List<CouponPartnerDetailBean> mList = new ArrayList<>();
    private BaseQuickAdapter<CouponPartnerDetailBean, BaseViewHolder> mAdapter;

    public static CouponListFragment newInstance() {
        return new CouponListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // simple_list_item_2 gives text1 for the title and text2 for the discount; the double is
        // concatenated as it prints, so a percentValue of 15.0 shows as "-15.0%".
        mAdapter = new BaseQuickAdapter<CouponPartnerDetailBean, BaseViewHolder>(android.R.layout.simple_list_item_2, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CouponPartnerDetailBean item) {
                helper.setText(android.R.id.text1, item.title)
                        .setText(android.R.id.text2, "-" + item.percentValue + "%");
            }
        };
        // The detail screen gets "coupon_list" as its source label, together with the coupon id
        // and the row position, both taken from mList at the tapped index.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(CouponDetailActivity.getCallingIntent(requireContext(), "coupon_list", mList.get(position).id, position)));
        recyclerView.setAdapter(mAdapter);
        // Runs each time the view is created, so coming back to this fragment fetches the list
        // again.
        load();
        return recyclerView;
    }

    private void load() {
        // The base URL comes from the "save" preferences under "host" and must end with a slash,
        // because the path is appended directly to it.
        String host = requireContext().getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        OkGo.<String>get(host + "api/coupon/list")
                .tag(TAG)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The body must be a JSON object whose "data" field holds the array; a
                            // missing "data" gives "" from optString, Gson returns null for that,
                            // and the null check below leaves the list empty.
                            JSONObject obj = new JSONObject(response.body());
                            List<CouponPartnerDetailBean> list = new Gson().fromJson(obj.optString("data"),
                                    new TypeToken<List<CouponPartnerDetailBean>>() {
                                    }.getType());
                            mList.clear();
                            if (list != null) {
                                mList.addAll(list);
                            }
                            mAdapter.notifyDataSetChanged();
                        } catch (JSONException | RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending list request so its callback does not refill the adapter after the
        // view is gone.
        OkGo.getInstance().cancelTag(TAG);
    }
}
