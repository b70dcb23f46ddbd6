/*
 * A centered new-user dialog that cannot be cancelled, with four views handled by one onClick. The
 * tv_gz view swaps this dialog for a YfqNewUserDialog on the same activity. The vTCancel view
 * opens the coupon screen with an "invite" type extra. vTNext and the close icon only dismiss.
 */
package com.torrolix.weidou.view;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserActivity;
import com.torrolix.weidou.genuine.feature.menew.sign.CouponActivity;

public class YfqNewUserFinishDialog extends Dialog implements View.OnClickListener{
	
	private TextView tv_back;
	private TextView tv_agree;
	private TextView tv_gz;
	private ImageView img_cancel;
	private NewUserActivity context;
	public YfqNewUserFinishDialog(NewUserActivity context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.fragment_new_user_finish);
		this.context = context;
		getWindow().getAttributes().gravity = Gravity.CENTER;

		tv_back = (TextView) findViewById(R.id.vTCancel);
		tv_agree = (TextView) findViewById(R.id.vTNext);
		tv_gz = (TextView) findViewById(R.id.tv_gz);
		img_cancel = (ImageView) findViewById(R.id.cancel);
		tv_gz.setOnClickListener(this);
		tv_agree.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		img_cancel.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_gz:
			// Dismisses first, so the follow-up dialog is never stacked over this one.
			dismiss();
			new YfqNewUserDialog(context).show();
			break;
		case R.id.vTCancel:
			dismiss();
			Intent intent = new Intent(context, CouponActivity.class);
			// The coupon screen is started with "type" set to "invite" after this dialog has
			// closed.
			intent.putExtra("type", "invite");
			context.startActivity(intent);
			break;
		// Both ids fall through to a plain dismiss with no further action.
		case R.id.vTNext:
		case R.id.cancel:
			dismiss();
			break;
		}
	}

}
