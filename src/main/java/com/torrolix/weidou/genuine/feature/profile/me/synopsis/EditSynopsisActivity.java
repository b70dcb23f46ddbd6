/*
 * Screen for editing the signed-in user's description. It loads the stored user through the
 * presenter and fills the text box with it. It then shows a live character counter against 57 and
 * sends the text to the presenter when the done button is pressed. The activity is the presenter's
 * view, so the presenter must be subscribed before getLocalMe runs, and success() closes the
 * screen with RESULT_OK. mHHNum, the count of line breaks, is refreshed when the user is shown and
 * on every edit, and the editor-action listener reads it to block further line breaks.
 */
package com.torrolix.weidou.genuine.feature.profile.me.synopsis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.ActivityEditSynopsisBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.domain.bean.MeUserBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class EditSynopsisActivity extends BaseActivity implements EditSynopsisContract.View {

  private static final String TAG = EditSynopsisActivity.class.getSimpleName();
  /**
   * Filled by the UserComponent injection in onCreate, and null until then.
   */
  @Inject EditSynopsisPresenter mPresenter;

  public static Intent getCallingIntent(Context context) {
    return new Intent(context, EditSynopsisActivity.class);
  }

  private ActivityEditSynopsisBinding binding;
  /**
   * Current text length, written only by the text watcher.
   */
  private int mNumber;
  /**
   * Number of line breaks in the current text; the editor-action listener consumes enter once this
   * exceeds 1.
   */
  private int mHHNum = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityEditSynopsisBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
      @Override protected void onNoDoubleClick(View v) {
        finish();
      }
    });

    // Injection must run before the presenter calls below, because mPresenter is only set here.
    UserComponent userComponent = UserComponent.Initializer.init(getApplicationComponent(), getActivityModule());
    userComponent.inject(this);

    mPresenter.subscribe(this);
    bindPresenter(mPresenter);

    mPresenter.getLocalMe();
    // Starting counter before any text is loaded; the setText in showUser fires the watcher, which
    // replaces it.
    binding.vTextChangeTv.setText("0/57");

    binding.vEditTextSynopsisEt.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        mNumber = s.length();
        mHHNum = countStr(s.toString(), "\n");
        binding.vTextChangeTv.setText(mNumber + "/57");
        // Lengths up to 57 show grey and lengths of 58 or more show red; for example, 60
        // characters shows "60/57" in red.
        if (mNumber == 0 || mNumber < 58) {
          binding.vTextChangeTv.setTextColor(getResources().getColor(R.color.color_666666));
        } else {
          binding.vTextChangeTv.setTextColor(getResources().getColor(R.color.color_f04438));
        }
      }
    });

    // Swallow send/done/enter once the text already holds more than one line break
    binding.vEditTextSynopsisEt.setOnEditorActionListener((v, actionId, event) -> {
      boolean flag = false;
      // The event can be null for IME actions, so it is checked before its key code is read.
      if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
        flag = true;
      }
      // Example: the text "a\nb\nc" holds two breaks, so enter is consumed; with a single break
      // the action goes through.
      if (flag && mHHNum > 1) {
        return true;
      }
      return false;
    });
    binding.vDoneTv.setOnClickListener(new NoDoubleClickListener() {
      @Override protected void onNoDoubleClick(View v) {
        // Passes the full text as typed, line breaks included; the outcome comes back through
        // success or one of the error callbacks.
        mPresenter.edit(binding.vEditTextSynopsisEt.getText().toString());
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    setToolbarTitle(R.string.profile_edit_synopsis);
  }

  @Override
  public void showUser(MeUserBean user) {
    // Expects a non-null description, because countStr would throw on null; the setText below also
    // fires the watcher, which recounts the breaks and updates the counter.
    mHHNum = countStr(user.getTagDescription(), "\n");
    binding.vEditTextSynopsisEt.setText(user.getTagDescription());
  }

  @Override
  public void hideLoading() {
    binding.loading.setVisibility(View.GONE);
  }

  @Override
  public void showLoading() {
    binding.loading.setVisibility(View.VISIBLE);
  }

  @Override
  public void showErrorConflict() {
    // Shown when the edit request completes without delivering a response.
    Toast.makeText(this, "网络问题", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showErrorGeneral() {
    Toast.makeText(this, R.string.error_general, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void success() {
    // Reports RESULT_OK to the calling screen before closing.
    setResult(RESULT_OK);
    finish();
  }

  /**
   * Counts non-overlapping matches of target compiled as a regular expression, so target must be a
   * valid pattern; "\n" matches each line feed, so "a\nb\n" gives 2.
   */
  private int countStr(String str, String target) {
    int count = 0;
    Pattern p = Pattern.compile(target);
    Matcher m = p.matcher(str);
    while (m.find()) {
      count++;
    }
    return count;
  }
}
