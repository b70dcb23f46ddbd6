/*
 * A centered guide dialog shown over the home activity that cannot be cancelled. It has two exits:
 * the close icon just dismisses it, and the enter image opens the new-user activity and then
 * dismisses it. The dialog is the UI for a presenter it creates, but it issues no request itself.
 * Only the failure callback acts, by showing the message as a toast.
 */
package com.torrolix.weidou.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolPresenter;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolUi;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserActivity;

public class YfqGuideDialog extends Dialog implements View.OnClickListener,UserProtocolUi {
	
	private UserProtocolPresenter mPresenter;

	private ImageView cancle;
	private ImageView iv_enter;
	private HomeActivity context;
	public YfqGuideDialog(HomeActivity context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.fragment_new_user_guide);
		this.context = context;
		getWindow().getAttributes().gravity = Gravity.CENTER;
		mPresenter = new UserProtocolPresenter(this);
		cancle = (ImageView) findViewById(R.id.cancel);
		iv_enter = (ImageView) findViewById(R.id.iv_enter);
		cancle.setOnClickListener(this);
		iv_enter.setOnClickListener(this);
		// Neither the back key nor an outside touch closes it, so the two image views are the only
		// ways out.
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		case R.id.iv_enter:
			context.startActivity(new Intent(context, NewUserActivity.class));
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	public void getUserRule(ExchangeRule result) {
	}

	@Override
	public void fail(String errMessage) {
		show(errMessage);
	}

	@Override
	public void getCodeResult(boolean isNew, String score) {
		
	}
	/**
	 * The toast sits a quarter of the display height below the top. For example, a 1920 px display
	 * gives a 480 px offset.
	 */
	public void show(String messsage){
			int h = context.getWindowManager().getDefaultDisplay()
				.getHeight();
		Toast toast=Toast.makeText(context, messsage, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP, 0, h / 4);
			toast.show();
	}
}
