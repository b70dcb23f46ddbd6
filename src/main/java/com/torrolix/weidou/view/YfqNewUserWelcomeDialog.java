/*
 * A centered welcome dialog for the new-user activity that cannot be cancelled, whose only control
 * is a close icon. Closing sets the activity's background alpha back to 1 before dismissing, so
 * the host's dimming ends together with the dialog. It implements the presenter callbacks but
 * creates no presenter; only fail acts, by showing a toast.
 */
package com.torrolix.weidou.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolUi;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserActivity;

public class YfqNewUserWelcomeDialog extends Dialog implements View.OnClickListener,UserProtocolUi{
private final NewUserActivity context;
	
	public YfqNewUserWelcomeDialog(NewUserActivity context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.fragment_new_user_welcome);
		this.context = context;
		getWindow().getAttributes().gravity = Gravity.CENTER;
		ImageView imageView = (ImageView) findViewById(R.id.cancel);
		imageView.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			// The host's alpha is reset before dismiss, so the activity is not left dimmed after
			// the dialog is gone.
			context.backgroundAlpha(1f);
			dismiss();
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
	 * The toast sits a quarter of the display height below the top, in the same way as in the
	 * other dialogs.
	 */
	public void show(String messsage){
			int h = context.getWindowManager().getDefaultDisplay()
				.getHeight();
		 Toast	toast=Toast.makeText(context, messsage, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP, 0, h / 4);
			toast.show();
	}
}
