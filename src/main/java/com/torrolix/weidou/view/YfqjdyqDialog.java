/*
 * An invite-code dialog tied to the sign-in activity. The next view resolves the host from
 * preferences and the release flag, rejects an empty field with a toast, and otherwise sends the
 * host, the token and the trimmed code through the presenter's getCodeResult request. On success,
 * the getCodeResult callback dismisses the dialog, sets the activity's mBeatCountNum to 1 and
 * opens its photo-selector popup with the returned score. On failure, the message appears as a
 * toast near the top.
 */
package com.torrolix.weidou.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolPresenter;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolUi;
import com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;

public class YfqjdyqDialog extends Dialog implements View.OnClickListener,UserProtocolUi {
	private final SigninActivity context;
	private final EditText ed_yqm;
	private final UserProtocolPresenter mPresenter;
	private final String token;

	/**
	 * The token is kept unchanged and sent with every code request from this dialog.
	 */
	public YfqjdyqDialog(SigninActivity context, String token) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.fragment_jdyq);
		this.context = context;
		this.token = token;
		mPresenter = new UserProtocolPresenter(this);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		ed_yqm = (EditText) findViewById(R.id.ed_yqm);
		ImageView cancle = (ImageView) findViewById(R.id.cancel);
		TextView vTNext = (TextView) findViewById(R.id.vTNext);
		cancle.setOnClickListener(this);
		vTNext.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		case R.id.vTNext:
			String host = ApiEndpoint.get(new SharedPreferencesImpl(context.getApplicationContext()), BuildUtils.isProdRelease()).host;
			// Only a completely empty field is rejected. Input made only of spaces passes and is
			// trimmed to an empty string before sending.
			if(TextUtils.isEmpty(ed_yqm.getText())){
				show("请输入邀请码");
			}else{
				// Uses the presenter's getCodeResult request, not the invite-code variant; the
				// answer returns through this class's getCodeResult callback.
				mPresenter.getCodeResult(host ,token,ed_yqm.getText().toString().trim());
			}
			break;
		}
	}

	@Override
	public void getCodeResult(boolean isNew, String score) {
		// Dismisses, then sets the activity's counter to 1 before opening the popup with an empty
		// first argument, "1" and the score.
		dismiss();
		context.mBeatCountNum = 1;
		context.showPhotoSelectorPopWindow("", "1",score);
	}

	@Override
	public void fail(String errMessage) {
		show(errMessage);
	}

	@Override
	public void getUserRule(ExchangeRule result) {

	}

	/**
	 * The toast is placed a quarter of the display height below the top. For example, a 1600 px
	 * display gives a 400 px offset.
	 */
	public void show(String messsage) {
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		Toast toast = Toast.makeText(context, messsage, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP, 0, h / 4);
		toast.show();
	}
}
