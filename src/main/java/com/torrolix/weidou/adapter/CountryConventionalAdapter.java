/*
 * Binds each country entry of a picker list to a row that shows its name and its dialing code with
 * a leading plus, and makes the whole row selectable. Tapping a row returns the entry to the
 * activity that opened the picker, as a JSON string under the extra key "country", and then closes
 * the picker.
 */
package com.torrolix.weidou.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.pickcountry.CountryConventional;
import com.torrolix.weidou.util.SpUtil;

import java.util.List;

public class CountryConventionalAdapter extends BaseQuickAdapter<CountryConventional, BaseViewHolder> {
    private final Activity mActivity;
    public CountryConventionalAdapter(Activity activity, int layoutResId, List<CountryConventional> data) {
        super(layoutResId, data);
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CountryConventional item) {
        String language = SpUtil.getInstance(mContext).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)){
            if (language.equals("zh")){
                helper.setText(R.id.tv_name, item.name);
            }else {
                helper.setText(R.id.tv_name, item.name);
            }
        }else {
            helper.setText(R.id.tv_name, item.name);
        }
        // The code is plain string concatenation, so an item.code of 44 shows as "+44".
        helper.setText(R.id.tv_code, "+"+item.code);
        // setResult runs before finish so the result is delivered with RESULT_OK when the picker
        // closes; the passed-in Activity is used because both calls need an Activity.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("country", item.toJson());
            mActivity.setResult(Activity.RESULT_OK, intent);
            mActivity.finish();
        });
    }
}
