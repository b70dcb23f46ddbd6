/*
 * Loads the user's saved addresses when the screen opens and lists them through AddressAdapter.
 * getAddress sends a token GET with request id 1. The base class then calls onSuccess or onFail
 * with that id, and both hide the progress bar. A label is shown in place of the list when the
 * server returns no addresses.
 */
package com.torrolix.weidou.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.util.Constants;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AddressActivity extends BaseBarNetActivity {

    private ProgressBar pb;
    private AddressAdapter adapter;
    private TextView tvNoAddress;

    @Override
    public void onSuccess(JSONObject object, int mode) {
        pb.setVisibility(View.GONE);
        // The progress bar is hidden first, so a failed response still clears the spinner.
        if(ShopUtils.isFail(this,object)){
            return;
        }
        if(mode==1){
            // When the reply has no "data" key, the list and the empty label stay as they were.
            if(object.has("data")){
                Gson gson = new Gson();
                List<AddressBean> beans = gson.fromJson(object.optString("data"), new TypeToken<List<AddressBean>>(){}.getType());
                // A null result from Gson becomes an empty list, so the empty label shows and the
                // adapter never gets null.
                if(beans==null){
                    beans = new ArrayList<>();
                }
                if(beans.size()==0){
                    tvNoAddress.setVisibility(View.VISIBLE);
                }else{
                    tvNoAddress.setVisibility(View.GONE);
                }
                adapter.setData(beans);
            }
        }
    }

    @Override
    public void onFail(int mode) {
        pb.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_address  );
        ButterKnife.bind(this);
        setToolbarTitle("");
        pb = findViewById(R.id.pb);
        tvNoAddress = findViewById(R.id.tvNoAddress);
        XRecyclerView xRecyclerView = findViewById(R.id.rv);
        Constants.initXrecycleView(this,false,false,xRecyclerView);
        adapter = new AddressAdapter(this);
        xRecyclerView.setAdapter(adapter);
        // This runs after the adapter is attached, so the reply always has an adapter to fill.
        getAddress();
    }


    public void getAddress(){
        // No query parameters are sent, and mode 1 sends the reply to the list branch of
        // onSuccess.
        sendGetToken("api/dg/address/search",new String[]{},new String[]{},1);
    }
}
