/*
 * When tvPay is tapped, sends a GET with no parameters to the test-pay endpoint under request id
 * 1. It then shows the reply's "data" string in tvText.
 */
package com.torrolix.weidou.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrolix.weidou.R;

import org.json.JSONObject;

public class DemoActivity extends BaseBarNetActivity implements View.OnClickListener {

    private TextView tvText;

    @Override
    public void onSuccess(JSONObject object, int requestId) {
        // optString gives an empty string when "data" is missing, so the text is cleared instead
        // of failing.
        if(requestId==1 && object!=null){
           String s = object.optString("data");
           tvText.setText(""+s);
        }
    }

    /**
     * A failed request leaves the text as it was.
     */
    @Override
    public void onFail(int requestId) {
    }



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_demo  );
        tvText = findViewById(R.id.tvText);
        findViewById(R.id.tvPay).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        sendGet("api/dg/order/testPay",new String[]{},new String[]{},1);
    }
}
