/*
 * Builds its screen in code, without a layout file: a vertical LinearLayout of four label/value
 * rows, created in onCreate through initView, whose value TextViews are kept in fields. Every
 * value is read from MyPreferences in onResume, so the fields must exist before the first resume,
 * and onCreate ensures that. A row given a meta key passes its type, key, current value and label
 * to the editor. The e-mail row gets none and stays read-only.
 */
package com.torrolix.weidou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.MyPreferences;

/**
 * The legacy account's details: nickname, e-mail, phone and the personal-recommendation switch.
 * Nickname, phone and the switch open {@link IndividualEditorActivity} for their value; the
 * values are read again on every resume, so an edit shows at once.
 */
public class IndividualInfoActivity extends BaseActivity {

    /**
     * Screen name reported through setScreen on each resume.
     */
    private static final String NAME = "Individual_Info";

    private TextView mNickname;
    private TextView mEmail;
    private TextView mPhone;
    private TextView mSuggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mNickname = addRow(root, R.string.label_mine_nickname, "user_meta", "nickname");
        // With no type or meta key, this row gets no click listener.
        mEmail = addRow(root, R.string.txt_mine_email, null, null);
        mPhone = addRow(root, R.string.txt_mine_phone, "profile", "phone");
        mSuggestion = addRow(root, R.string.txt_mine_suggestion, "user_meta", "suggestion");
        setContentView(root);
        setActionBarLayout(getString(R.string.nav_title_profile_edit), ActionBarType.WITHBACK);
    }

    /** A row: label on the left, value on the right; with a meta key it opens the editor. */
    private TextView addRow(LinearLayout root, int label, final String type, final String metaKey) {
        // 16 dp converted to pixels; at a density of 2.0 this is 32 px of padding on each side.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(pad, pad, pad, pad);
        TextView labelView = new TextView(this);
        labelView.setText(label);
        // Width 0 with weight 1 for both the label and the value splits the row into two equal
        // halves.
        row.addView(labelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        final TextView value = new TextView(this);
        value.setGravity(Gravity.END);
        row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (metaKey != null) {
            row.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("meta_key", metaKey);
                // The value handed to the editor is "true" or "false" for the switch. For the
                // phone it is the stored number, not the shown text, because an empty phone is
                // displayed as the input hint. For any other row it is the text the row shows now.
                bundle.putString("value", "suggestion".equals(metaKey)
                        ? String.valueOf(isSuggestionOn())
                        : "phone".equals(metaKey) ? stored("user_phone") : value.getText().toString());
                bundle.putString("title", getString(label));
                Intent intent = new Intent(this, IndividualEditorActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            });
        }
        return value;
    }

    private static boolean isSuggestionOn() {
        // Only the exact text "true" counts as on; a missing or any other stored value reads as
        // off.
        return "true".equals(MyPreferences.getAppPerenceAttribute("user_suggestion"));
    }

    private static String stored(String key) {
        String value = MyPreferences.getAppPerenceAttribute(key);
        // A missing key becomes "", so the rows show blank text instead of failing on null.
        return value == null ? "" : value;
    }

    @Override
    public void onResume() {
        super.onResume();
        setScreen(this, NAME);
        mNickname.setText(stored("user_name"));
        mEmail.setText(stored("user_email"));
        String phone = stored("user_phone");
        // An empty stored phone shows the input-phone hint text instead of a blank.
        mPhone.setText(TextUtils.isEmpty(phone) ? getString(R.string.text_input_phone_number) : phone);
        mSuggestion.setText(isSuggestionOn() ? R.string.txt_mine_suggestion_true : R.string.txt_mine_suggestion_false);
    }
}
