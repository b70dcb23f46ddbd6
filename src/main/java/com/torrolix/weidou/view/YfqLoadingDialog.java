/*
 * A centered loading dialog with a fixed layout. Neither the back key nor an outside touch can
 * close it, so whoever shows it must also dismiss it.
 */
package com.torrolix.weidou.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.torrolix.weidou.R;

public class YfqLoadingDialog extends Dialog {
	private Context context;
	public YfqLoadingDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		setContentView(R.layout.yfq_loading_dialog);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}
}
