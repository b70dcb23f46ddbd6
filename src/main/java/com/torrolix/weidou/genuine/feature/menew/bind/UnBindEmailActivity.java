/*
 * Hosts the email-unbinding screen. It reads title, message, host, token and type from the
 * launching intent, shows the title with the back icon hidden, and adds an UnBindEmailfragment
 * built from those values. The close icon finishes the activity.
 */
package com.torrolix.weidou.genuine.feature.menew.bind;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.torrolix.weidou.databinding.ActivityBindBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.menew.bind.fragment.UnBindEmailfragment;
import com.torrolix.weidou.genuine.navigation.Navigator;

public class UnBindEmailActivity extends BaseActivity {
  private ActivityBindBinding binding;
  private String host;
  private String token;
  private UnBindEmailfragment UnBindEmailFragment;
  private Fragment currtFragmetn;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityBindBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    initView();
  }

  private void initView() {
    String title = getIntent().getStringExtra("title");
    String msg = getIntent().getStringExtra("msg");
    host = getIntent().getStringExtra("host");
    token = getIntent().getStringExtra("token");
    // Type falls back to 1 when the intent carries no "type" extra.
    int type = getIntent().getIntExtra("type", 1);
    binding.ivBack.setVisibility(View.INVISIBLE);
    binding.tvTitle.setText(title);
    binding.ivClose.setOnClickListener(v -> {
      finish();
    });
    mNavigator = new Navigator();
    UnBindEmailFragment = new UnBindEmailfragment(type, msg, host, token);
    currtFragmetn = UnBindEmailFragment;
    addFragment(UnBindEmailFragment);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancels any OkGo request still tagged "binding_remove_url" so that it does not outlive this
    // screen.
    OkGo.getInstance().cancelTag("binding_remove_url");
  }
}
