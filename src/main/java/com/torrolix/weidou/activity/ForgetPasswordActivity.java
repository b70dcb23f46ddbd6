/*
 * Lets a user request a password reset by entering an email address. The submit button logs
 * analytics events and sends a Volley GET request built from the email; a reply closes the screen
 * after a confirmation toast, while an error leaves it open with a different toast. The back key
 * calls ExitApp in place of the default key handling.
 */
package com.torrolix.weidou.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torrolix.weidou.network.RequestType;
import com.torrolix.weidou.network.RequestURLFactory;
import com.torrolix.weidou.network.VolleyUtil;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.MyPreferences;

import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity{
	private final String TAG = "ForgetPasswordActivity";
	private ImageButton mBackButton;
	private EditText e_email;
	private Button btn_forget;
	private JsonObjectRequest jsonObjRequest;
	private Tracker mTracker;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		GlobalApplication application = (GlobalApplication) getApplication();
		// The tracker is always fetched, so the submit handler can use it, but the screen view is
		// only sent after privacy has been accepted.
		mTracker = application.getDefaultTracker();
		if(MyPreferences.getAppPerenceBoolean("accept_privacy")){
			mTracker.setScreenName("Forget_password");
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		GlobalApplication.getInstance().addActivity(this);
		initView();
	}

	@Override
	public void initView() {
		setActionBarLayout(getResources().getString(R.string.title_forget_password), ActionBarType.WITHBACK);
		e_email = (EditText) findViewById(R.id.edit_login_email);
		btn_forget = (Button) findViewById(R.id.btn_login_forget);
		mBackButton = (ImageButton) findViewById(R.id.actionbar_back);
		btn_forget.setOnClickListener(new onForgetSubmit());
		mBackButton.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 单击返回键时的操作
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back calls ExitApp and returns false without calling super; every other key gets the
			// default handling.
			ExitApp();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}

	/**
	 * Class for forget button to request resetting password.
	 * */
	private class onForgetSubmit implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			mTracker.send(new HitBuilders.EventBuilder().setCategory("Log in").setAction("Forget_Submit").build());
			// The typed email is sent as the event value and, unchanged, as the argument to the
			// reset URL.
			logEvent("user_login","Login_Page","Forget_Submit",e_email.getText().toString());
			jsonObjRequest = new JsonObjectRequest(
	                Request.Method.GET,
	                RequestURLFactory.sysRequestURL(RequestType.LOGIN_FORGET, e_email.getText().toString()),
	                null,
					new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							Log.i(TAG, "forget_password_success");
							Toast.makeText(ForgetPasswordActivity.this, getString(R.string.text_reset), Toast.LENGTH_LONG).show();
							// A reply of any content counts as success: the confirmation toast
							// shows and the screen closes.
							finish();
						}
					}, 
					new Response.ErrorListener() {
		              @Override
		              public void onErrorResponse(VolleyError error) {
		            	  
		            	  // On error the screen stays open so the user can correct the email and
		            	  // submit again.
		            	  Toast.makeText(ForgetPasswordActivity.this, getString(R.string.text_get_new_password), Toast.LENGTH_SHORT).show();
		              }
	           });
	         // Adding request to volley request queue
	         jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
	         		2500,
	         		0,
	         		DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	         // Volley's retry policy takes a 2500 ms timeout, 0 retries and the default backoff
	         // multiplier, so a slow reply fails after one try. The tag lets queued requests from
	         // this screen be cancelled together.
	         jsonObjRequest.setTag(TAG);
	         VolleyUtil.getRequestQueue().add(jsonObjRequest);
		}
		
	}
}
