/*
 * Shows an error screen whose submit button only displays a short "send" toast; on creation the
 * screen also registers itself with the application through addActivity.
 */
package com.torrolix.weidou.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.torrolix.weidou.util.GlobalApplication;

public class ErrorActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_error);
		GlobalApplication.getInstance().addActivity(this);
		
		findViewById(R.id.txt_error_submit).setOnClickListener(new onSendMsg());
	}

	@Override
	public void initView() {
		
	}
	
	private class onSendMsg implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Toast.makeText(ErrorActivity.this, "send", Toast.LENGTH_SHORT).show();
		}
		
	}

	
}
