/*
 * Shows privacy text fetched from a content service in a web view and records whether the user
 * accepts it. onCreate applies the stored language, or a zh/CN default, builds the views and then
 * starts an asynchronous request whose JSON reply supplies the page title and HTML body. The
 * accept button depends on the "accept_privacy" preference. Once that flag is set, the button just
 * closes the screen. Otherwise it reports a download event, sets the flag and opens
 * BasicViewActivity. Analytics screen views are only sent when the flag is set.
 */
package com.torrolix.weidou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torrolix.weidou.customwidget.CustomWebView;
import com.torrolix.weidou.network.VolleyUtil;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.SpUtil;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PrivacyActivity extends BaseActivity  {
	private TextView mAcceptButton;
	private TextView mCloseButton;
    private CustomWebView mWebView;
	private Tracker mTracker;
	/**
	 * Screen name reported to the analytics tracker.
	 */
	private String name = "APrivacy_View";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);
		// A non-empty stored code is applied through LanguageUtil; otherwise the context is
		// switched to zh/CN.
		String languageCode = SpUtil.getInstance(this).getString("red_scarf_language");
		if (!TextUtils.isEmpty(languageCode)) {
			LanguageUtil.attachBaseContext(this, languageCode);
		} else {
			GlobalApplication.updateBaseContextLocale(this, "zh", "CN");
		}

		GlobalApplication application = (GlobalApplication) getApplication();
		// The tracker is only used once privacy has been accepted.
		if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
			mTracker = application.getDefaultTracker();
			mTracker.setScreenName(name);
		}

		initView();

		// get the html data from server side
		initData();
	}

	private void initData() {
		// No converter is added, so the reply arrives as a raw ResponseBody and is parsed by hand
		// with org.json.
		Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.content-service.example/rs1/").build();
		WeidouAPI.GetPrivacy_Interface api = retrofit.create(WeidouAPI.GetPrivacy_Interface.class);

		// The request carries the current language type and the fixed argument "1542".
		Call<ResponseBody> call = api.getCall(LanguageUtil.getLanguageType(), "1542");
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// Retrofit gives a null body for unsuccessful HTTP responses, so in that case
				// nothing is loaded and the web view stays empty.
				if (response.body() != null) {
					try {
						// string() consumes the body and can throw IOException, which is caught
						// below.
						String res = response.body().string();
						JSONObject jsonObject = new JSONObject(res);
						// The reply must contain a "page" object with "content" and "title" keys;
						// a missing key throws JSONException, which is only printed, leaving the
						// view empty.
						JSONObject pageBody = jsonObject.getJSONObject("page");
                        String content = pageBody.getString("content");
                        // Wraps the title in an h3 and the content in a padded, justified div; the
                        // tablebox rules let wide tables scroll sideways instead of overflowing.
                        String htmlStr = "<html lang=\"en-US\"><head>\n" +
                                "    <meta charset=\"UTF-8\">\n" +
                                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n" +
                                "    <link rel=\"profile\" href=\"http://gmpg.org/xfn/11\">\n" +
                                "    <style>\n" +
                                "        body{\n" +
                                "            font-family: Helvetica Neue,Helvetica,PingFang SC,Hiragino Sans GB,Microsoft YaHei,Noto Sans CJK SC,WenQuanYi Micro Hei,Arial,sans-serif;\n" +
                                "            line-height: 1.5;\n" +
                                "            color: #212529;\n" +
                                "            text-align: left\n" +
                                "        }\n" +
                                "        .tablebox{\n" +
                                "            width: 100%;\n" +
                                "            background: #fff;\n" +
                                "            white-space: nowrap;\n" +
                                "            overflow: hidden;\n" +
                                "            overflow-x: scroll;\n" +
                                "        }\n" +
                                "        p{margin:0;}\n" +
                                "        .entry-content{padding:16px;text-align: justify;}\n" +
                                "        .tablebox table{border-collapse: collapse;}\n" +
                                "        .tablebox table td, .tablebox table th{border: 1px solid #333;}\n" +
                                "    </style>\n" +
                                "</head>\n" +
                                "\n" +
                                "<body class=\"bg-rs\">\n" +
                                "    <div class=\"entry-content\">\n" +
                                "        <h3 class=\"space-30\">" + pageBody.getString("title") + "</h3>\n" +
                                "        " + content + "\n" +
                                "    </div>\n" +
                                "</body>\n" +
                                "</html>";
                		// Loaded with an empty base URL and history URL; Retrofit delivers
                		// callbacks on the Android main thread, so the view can be updated here.
                		mWebView.loadDataWithBaseURL("", htmlStr, "text/html", "UTF-8",  "");
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
						e.printStackTrace();
					}
                }
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				// Network or conversion failures only show a toast, and the page stays blank.
				Toast.makeText(PrivacyActivity.this, getString(R.string.text_repease_error_1), Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("", "Setting screen name: " + name);

		// The tracker is fetched on every resume, but a screen view is only sent once privacy has
		// been accepted.
		mTracker = ((GlobalApplication) getApplication()).getDefaultTracker();
		if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
			mTracker.setScreenName(name);
			mTracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	@Override
	public void initView() {
		mAcceptButton = findViewById(R.id.btn_accept);
		mCloseButton = findViewById(R.id.btn_close);
        mWebView = findViewById(R.id.vWebView);

        // set the button texts
		if (!MyPreferences.getAppPerenceBoolean("accept_privacy")) {
			if (mAcceptButton != null) {
				mAcceptButton.setText(getResources().getString(R.string.txt_privacy_accept));
				mCloseButton.setText(getResources().getString(R.string.txt_privacy_close));
			}
		}

		mAcceptButton.setOnClickListener(new OnBackClick());
		mCloseButton.setOnClickListener(new OnCloseClick());
	}

	/**
	 * Accept button handler; its effect depends on whether acceptance was already recorded.
	 */
	private class OnBackClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Already accepted, so this screen was opened only for viewing and just closes.
			if (MyPreferences.getAppPerenceBoolean("accept_privacy"))
				finish();
			else {
				Bundle extras = new Bundle();
				// Reports the "app_download" event with an empty bundle on first acceptance.
				VolleyUtil.report("app_download", extras);

				// The flag is set before the next screen starts, so checks made from then on see
				// the accepted state.
				MyPreferences.setAppPerenceBoolean("accept_privacy", true);
				Intent intent = new Intent(PrivacyActivity.this, BasicViewActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * Close button handler; it finishes the screen without changing the acceptance flag.
	 */
	private class OnCloseClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			finish();
		}
	}
}
