/*
 * Shows a vertical list of products for the package id passed in the launching intent. onCreate
 * reads the host and country code from the "save" preferences, sets the loading text, wires the
 * toolbar and the right-hand button, and then calls getData. getData sends one OkGo request, whose
 * Result callback parses "infoList", marks each item as a favourite or not against the stored user
 * profile, and binds the list to a new adapter. A parse failure or a network error shows an error
 * text in the empty view. onDestroy cancels the requests by tag.
 */
package com.torrolix.weidou.genuine.feature.menew.single;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.SingleProductFragmentBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonListEntity;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SingleProductRecommendActivity extends BaseActivity {
    private static final String TAG = "SingleProductRecommendActivity";
    ISharedPreferences mPreferences;
    private SharedPreferences mSharedPreferences;
    private String mCountryCode;
    private SingleProductRecommendAdapter mSingleProductRecommendAdapter;
    private List<AmazonListEntity> amazonListEntities = new ArrayList<>();
    private SingleProductFragmentBinding binding;
    /**
     * The empty Bundle merged after putExtra adds nothing, so the "id" extra is kept, and it is
     * the only extra onCreate reads.
     */
    public static Intent getCallingIntent(Context context,int id) {
        Intent intent = new Intent(context, SingleProductRecommendActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("id", id);
        intent.putExtras(bundle);
        return intent;
    }

    private String mHost;
    /**
     * Stays 0 until onCreate reads the intent.
     */
    private int mId = 0 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_product_fragment);
        ImmersionBar.with(this).init();
        binding = SingleProductFragmentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // getExtras() must be non-null, which getCallingIntent guarantees; a missing "id" reads as
        // 0.
        mId = getIntent().getExtras().getInt("id");
        String errorLanguage = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        // Each of the three branches sets the same loading text, so the saved language does not
        // change what is shown.
        if(!TextUtils.isEmpty(errorLanguage)){
            if(errorLanguage.equals("zh")){
                binding.itemEmpty.errorText.setText("载入中…");
            }else{
                //这里应该是英文，阿语
                binding.itemEmpty.errorText.setText("载入中…");
            }
        }else{
            //没有配置语言显示中文
            binding.itemEmpty.errorText.setText("载入中…");
        }
        mSharedPreferences = getSharedPreferences("save",MODE_PRIVATE);
        mHost = mSharedPreferences.getString("host","");
        // The country code falls back to "5" when it is unset; an unset host leaves the request
        // URL as the bare relative path.
        mCountryCode = mSharedPreferences.getString("countryCode","5");
        mPreferences = new SharedPreferencesImpl(this);

        // 工具栏 绑定返回标题
        if (binding.toolbar != null) {
            binding.toolbar.setTitle("单品精选");
            binding.toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            binding.toolbar.setNavigationOnClickListener(v -> finish());
        }
        binding.tvRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                startActivity(AmazonShoppingCenterActivity.getCallingIntent(SingleProductRecommendActivity.this,"单品精选"));

            }
        });
        // Must run after mHost, mCountryCode and mPreferences are assigned, because the URL uses
        // the first two and Result reads mPreferences.
        getData();
    }

    private void getData(){
        Result result = new Result();
        // The tag must match the one cancelled in onDestroy; the request sends countryCode and
        // language headers and no Authorization.
        OkGo.<String>get(mHost+"api/v3/info/queryAmzPackageInfo/"+mId).tag("v3_info_queryAmzPackageInfo_id")
                .headers("countryCode",mCountryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(result);
    }


    private class Result extends StringCallback{
        public Result(){

        }
        @Override
        public void onSuccess(Response<String> response) {
            String body = response.body();
            // Stored user JSON; when it is empty, the favourite loop below leaves each item's sign
            // as parsed.
            String userProfile = mPreferences.getString("user", "");
            Log.e(TAG, "onSuccess:"+body );
            List<AmazonListEntity> data = null;
            Gson gson = new Gson();
            try {
                JSONObject jsonObject = new JSONObject(body);
                if(jsonObject.has("infoList")){
                    data= gson.fromJson(jsonObject.optString("infoList"),
                            new TypeToken<List<AmazonListEntity>>(){}.getType());
                    // The empty-view text is hidden for a non-empty list and shown blank for an
                    // empty one.
                    if(data.size()>0){
                        binding.itemEmpty.errorText.setVisibility(View.GONE);
                        binding.itemEmpty.errorText.setText("");
                    }else {
                        binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                        binding.itemEmpty.errorText.setText("");
                    }

                }
                // If "infoList" is absent, data is still null here and addAll throws, which lands
                // in the catch block and shows the error text; each success appends to
                // amazonListEntities instead of replacing it.
                amazonListEntities.addAll(data);
                for (AmazonListEntity item : amazonListEntities) {
                    if(!userProfile.isEmpty()) {
                        // The profile is parsed again for every item, and containInfoOfFavorite
                        // with the item id decides whether sign is set to true or false.
                        if (!new Gson().fromJson(userProfile, MeUserBean.class).containInfoOfFavorite(item.getId()))
                            item.setSign(false);
                        else {
                            item.setSign(true);
                        }
                    }
                }
                LinearLayoutManager integerList  =  new LinearLayoutManager(SingleProductRecommendActivity.this);
                integerList.setOrientation(LinearLayoutManager.VERTICAL);
                binding.rvData.setLayoutManager(integerList);
                // Each successful response builds a fresh adapter with the inherited mNavigator,
                // the host and the preferences, and then hands it the accumulated list.
                mSingleProductRecommendAdapter = new SingleProductRecommendAdapter(SingleProductRecommendActivity.this, mNavigator,mHost,mPreferences);
                binding.rvData.setAdapter(mSingleProductRecommendAdapter);
                mSingleProductRecommendAdapter.setData(amazonListEntities);

            } catch (Exception e) {
                Log.i(TAG, "onSuccess: ======"+e);
                // The error text is set through runOnUiThread, while the success path above
                // updates views directly.
                runOnUiThread(() -> {
                    binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                    binding.itemEmpty.errorText.setText("一点小问题");
                });
            }
        }
        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if(response==null){
                Log.e(TAG, "onError:"+response.message());
            }else{
                Log.e(TAG, "onError:"+response.message()+"response="+response.code());
            }

            binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
            binding.itemEmpty.errorText.setText("一点小问题");
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels three tags, and of those only v3_info_queryAmzPackageInfo_id is issued by this
        // screen.
        OkGo.getInstance().cancelTag("favo_info_id");
        OkGo.getInstance().cancelTag("favo_info_batch_ids");
        OkGo.getInstance().cancelTag("v3_info_queryAmzPackageInfo_id");

    }
}
