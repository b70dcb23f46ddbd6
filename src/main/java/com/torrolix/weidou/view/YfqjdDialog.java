/*
 * A centered dialog that cannot be cancelled and shows exchange-rule text fetched while it is
 * being built. The constructor picks a beta or production host and asks a presenter for rule type
 * 8. The presenter's getUserRule callback then fills the text view by parsing the returned info as
 * HTML. Only the close icon dismisses it, and the failure and code-result callbacks do nothing.
 */
package com.torrolix.weidou.view;

import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolPresenter;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolUi;
import com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity;
import com.torrolix.weidou.genuine.utils.BuildUtils;

public class YfqjdDialog extends Dialog implements View.OnClickListener,UserProtocolUi{
	
	private TextView wb_gz;

	public YfqjdDialog(SigninActivity context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.fragment_jdgz);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		// Unlike the invite dialogs, the host here comes from the beta flag alone, not from
		// ApiEndpoint and preferences.
		String host = BuildUtils.isBeta()  ? "http://api-beta.example/" : "https://api.example/";
		UserProtocolPresenter presenter = new UserProtocolPresenter(this);
		long type = 8L;
		presenter.getExchangeRule(host, type);
		wb_gz = (TextView) findViewById(R.id.wb_gz);
		ImageView imageView = (ImageView) findViewById(R.id.cancel);
		imageView.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel:
			dismiss();
			break;
		}
	}

	@Override
	public void getUserRule(ExchangeRule result) {
		// Null or empty info leaves the text from the layout unchanged.
		if (!TextUtils.isEmpty(result.getInfo())) {
			wb_gz.setText(Html.fromHtml(result.getInfo()));
		}
	}

	/**
	 * Failures are silent, so the dialog keeps whatever text the layout provides.
	 */
	@Override
	public void fail(String errMessage) {

	}

	@Override
	public void getCodeResult(boolean isNew, String score) {

	}
}
