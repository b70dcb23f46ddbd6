/*
 * A dialog where a new user types an invite code. The next view resolves the API host from stored
 * preferences and the release flag, rejects an empty field, and otherwise passes the host, the
 * constructor's token and the trimmed code to the presenter's invite-code request. The presenter
 * answers through the callbacks. Success dismisses the dialog and has the host activity show a
 * gold message carrying the returned score; failure shows the error as a toast.
 */
package com.torrolix.weidou.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolPresenter;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolUi;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserActivity;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;

public class YfqNewUserYqDialog extends Dialog implements View.OnClickListener,UserProtocolUi{
	
	private ImageView cancle;
	private TextView vTNext;
	private EditText ed_yqm;
	private UserProtocolPresenter mPresenter;
	private Activity context;
	private String token;
	/**
	 * context must really be a NewUserActivity, because getCodeResult casts it to that type when a
	 * code succeeds.
	 */
	public YfqNewUserYqDialog(Activity context,String token) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.fragment_code_edit);
		this.context = context;
		this.token = token;
		getWindow().getAttributes().gravity = Gravity.CENTER;
		mPresenter = new UserProtocolPresenter(this);
		ed_yqm = (EditText) findViewById(R.id.ed_yqm);
		cancle = (ImageView) findViewById(R.id.cancel);
		vTNext = (TextView) findViewById(R.id.vTNext);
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
			// The host is looked up again on every click, from preferences and the prod-release
			// flag.
			String host = ApiEndpoint
					.get(new SharedPreferencesImpl(context.getApplicationContext()), BuildUtils.isProdRelease()).host;
			// Only a completely empty field is caught here. Input made only of spaces passes this
			// check and is sent as an empty string after trim.
			if(TextUtils.isEmpty(ed_yqm.getText())){
				show("请输入邀请码");
			}else{
				mPresenter.getInviteCodeResult(host, token, ed_yqm.getText().toString().trim());
			}
			break;
		}
	}
	@Override
	public void getCodeResult(boolean isNew, String score) {
		// Dismisses before the activity shows the reward message, which is a fixed prefix followed
		// by the score string.
		dismiss();
		((NewUserActivity)context).showGold("恭喜你获得邀请金币+"+score);
	}

	@Override
	public void fail(String errMessage) {
		show(errMessage);
	}
	
	public void show(String messsage) {
		ToastUtils.showToastWithShort(context, messsage);
	}

	@Override
	public void getUserRule(ExchangeRule result) {
	}

}
