/*
 * Signs a user in from an email and password form. Tapping submit shows a progress dialog, trims
 * both fields and posts them with the current language type through a Retrofit call. The
 * asynchronous reply is parsed as JSON: on status "ok" the cookie and profile go into preferences,
 * success is sent to both analytics trackers, and loginSkip decides where to go next. Other
 * outcomes log a failure event and show a toast. The tracker and Firebase instance set in onCreate
 * are used by both click handlers and the callback, so onCreate must run before any click.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.activity.BasicViewActivity;
import com.torrolix.weidou.activity.ForgetPasswordActivity;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.UserBody;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginFragment extends  BaseFragment{
	private EditText e_username,e_pwd;
	private Button btn_login;
	private TextView txt_forget;
	private String mTitle;
	private Tracker mTracker;
	private String screen_name = "Login_Page";
	private FirebaseAnalytics mFirebaseAnalytics;

	public static LoginFragment getInstance(String title){
		LoginFragment fragment = new LoginFragment();
		fragment.mTitle = title;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The cast only works if the host application class is GlobalApplication.
		GlobalApplication application = (GlobalApplication)getActivity().getApplication();
		mTracker = application.getDefaultTracker();
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

	}

	@Override
	public void initView() {
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the layout root's own layout parameters are not
		// applied.
		View v = inflater.inflate(R.layout.fragment_login, null);
		e_username = (EditText) v.findViewById(R.id.edit_email);
		e_pwd = (EditText) v.findViewById(R.id.edit_pwd);
		btn_login = (Button) v.findViewById(R.id.btn_login_submit);
		txt_forget = (TextView) v.findViewById(R.id.txt_login_forget);

		txt_forget.setOnClickListener(new onForgetLogin());
		btn_login.setOnClickListener(new onLogin());
		return v;
	}

	public void login(String username, String password){
		// No converter factory is added, so the interface can only return a raw ResponseBody,
		// which is parsed by hand below.
		Retrofit postRetrofit = new Retrofit.Builder()
				.baseUrl("https://www.service.example/rs1/")
				.build();

		WeidouAPI.PostUserLogin_Interface loginApi = postRetrofit.create(WeidouAPI.PostUserLogin_Interface.class);
		Call<ResponseBody> call = loginApi.postDetail(LanguageUtil.getLanguageType(), username, password);

		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
				// A reply that comes after the user has left the screen is dropped.
				if (!isAdded()) {
					return;
				}
				// Retrofit leaves body() null for non-2xx replies, so every HTTP error status is
				// logged as "Error code:404".
				if (response.body() == null) {
					logEvent("user_login", screen_name, "login_failed", "Error code:404");
					Toast.makeText(getActivity(),requireContext().getString(R.string.login_error), Toast.LENGTH_SHORT).show();
				} else {
					try {
						// string() reads the whole stream and closes it, so the body can be read
						// only once.
						String result = response.body().string();
						JSONObject object = new JSONObject(result);


						// getString throws JSONException when "status" is absent; that exception
						// is caught below, so no toast appears and only the dialog is hidden.
						if ("ok".equals(object.getString("status"))) {
							JSONObject userResult = object.getJSONObject("user");

							if (userResult != null) {
								UserBody user = new UserBody(userResult);

								mTracker.send(new HitBuilders.EventBuilder()
										.setCategory(screen_name)
										.setAction("Success")
										.setLabel(user.id.toString())
										.build());

								logEvent("user_login", screen_name, "login_success", user.id.toString());

								// Preferences are written before loginSkip starts another activity
								// or finishes this one.
								saveUserInfo(object.getString("cookie"), user);
								loginSkip();
							}
						} else {
							// If the reply has no "error" key, getString throws and the
							// JSONException catch handles it without showing a toast.
							logEvent("user_login", screen_name, "login_failed", object.getString("error"));
							Toast.makeText(getActivity(),requireContext().getString(R.string.login_error), Toast.LENGTH_SHORT).show();
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Runs on every onResponse path while the screen is shown, including the caught
				// exceptions, so the dialog opened in onLogin is dismissed.
				hideProgressDialog();
			}

			@Override
			public void onFailure(Call<ResponseBody> call, Throwable t) {
				if (!isAdded()) {
					return;
				}
				// Transport failures such as no network or a timeout land here and are labelled
				// "Error code:500", whatever the cause.
				logEvent("user_login", screen_name, "login_failed", "Error code:500");
				Toast.makeText(getActivity(),requireContext().getString(R.string.login_error), Toast.LENGTH_SHORT).show();
				hideProgressDialog();
			}
		});

	}

	/**
	 * Copies the login result into app preferences, overwriting earlier values. A gravatar avatar
	 * is not stored, so any earlier "user_photo" remains. When xprofile is null, the four profile
	 * keys keep their old values.
	 */
	private void saveUserInfo(String cookie, UserBody user) {
		MyPreferences.setAppPerenceAttribute("user_cookie", cookie);
		MyPreferences.setAppPerenceAttribute("userid", user.id.toString());
		MyPreferences.setAppPerenceAttribute("user_name", user.nickname);
		MyPreferences.setAppPerenceAttribute("user_email", user.email);

		if (!user.avatar.contains("gravatar"))
			MyPreferences.setAppPerenceAttribute("user_photo", user.avatar);

		// Stored as the string "false", not as a boolean preference.
		MyPreferences.setAppPerenceAttribute("user_suggestion", "false");

		if ( user.xprofile != null ) {
			MyPreferences.setAppPerenceAttribute("user_gender", user.xprofile.gender);
			MyPreferences.setAppPerenceAttribute("user_birthday", user.xprofile.birthday);
			MyPreferences.setAppPerenceAttribute("user_location", user.xprofile.location);
			MyPreferences.setAppPerenceAttribute("user_phone", user.xprofile.phone);
		}
	}

	private class onLogin implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The dialog shown here is closed only from the login callback.
			showProgressDialog("",requireContext().getResources().getString(R.string.loading));
			// Trimming also strips leading and trailing spaces from the password. Empty fields are
			// still sent.
			String username = e_username.getText().toString().trim();
			String pwd = e_pwd.getText().toString().trim();
			login(username, pwd);
		}
	}

	private class onForgetLogin implements View.OnClickListener {
		@Override
		public void onClick(View view) {
	    	// No user is known yet, so the label is the fixed "-1".
	    	mTracker.send(new HitBuilders.EventBuilder()
				.setCategory(screen_name)
				.setAction("Forget")
				.setLabel("-1")
				.build());

	    	logEvent("user_login", screen_name, "forget_login", "-1");

			Intent intent = new Intent(getActivity(),ForgetPasswordActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * When "login_skip" reads false, the flag is set and BasicViewActivity is started on top of
	 * the current activity. On later logins the host activity is finished instead.
	 */
	private void loginSkip() {
		boolean isLoginSkip = MyPreferences.getAppPerenceBoolean("login_skip");
		if (!isLoginSkip) {
			MyPreferences.setAppPerenceBoolean("login_skip", true);
			Intent intent = new Intent(getActivity(), BasicViewActivity.class);
			startActivity(intent);
		} else {
			getActivity().finish();
		}
	}
}
