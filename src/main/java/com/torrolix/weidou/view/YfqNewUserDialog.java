/*
 * Shows the new-user task rules in a centred, rounded card that only its own close button can
 * close. The constructor builds the views and at once starts the agreement request through
 * UserProtocolPresenter, which reports back through the UserProtocolUi callbacks. getUserRule
 * swaps the loading text for the rules rendered from HTML, and fail puts the error text in its
 * place.
 */
package com.torrolix.weidou.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolPresenter;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolUi;
import com.torrolix.weidou.genuine.feature.menew.newuser.NewUserActivity;
import com.torrolix.weidou.genuine.utils.BuildUtils;

/**
 * The rules of the new-user tasks, opened from the finish dialog. The text arrives from the
 * agreement request started in the constructor; until then the dialog says it is loading. Only
 * its close button closes it.
 */
public class YfqNewUserDialog extends Dialog implements UserProtocolUi {

    /** Agreement type of the new-user task rules. */
    private static final long NEW_USER_RULE_TYPE = 9L;

    /**
     * Holds the loading text at first, then the rules or the error message, whichever callback
     * arrives.
     */
    private final TextView mRuleText;

    public YfqNewUserDialog(NewUserActivity context) {
        // The style passed to the Dialog constructor decides the window frame around the white
        // card built below.
        super(context, R.style.CustomProgressDialog);
        int padding = dp(context.getResources(), 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context.getResources(), 12));
        root.setBackground(background);

        TextView title = new TextView(context);
        title.setText("活动规则");
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        root.addView(title);

        mRuleText = new TextView(context);
        mRuleText.setText("加载中...");
        mRuleText.setTextColor(Color.parseColor("#4a4a4a"));
        mRuleText.setPadding(0, padding / 2, 0, padding / 2);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(mRuleText);
        // The rule text scrolls inside half the screen height, so long rules cannot push the close
        // button off screen.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));

        TextView close = new TextView(context);
        close.setText("我知道了");
        close.setGravity(Gravity.CENTER);
        close.setTextColor(Color.parseColor("#D9402E"));
        close.setPadding(0, padding / 2, 0, 0);
        // The only way to close the dialog, since outside touches and back are turned off below.
        close.setOnClickListener(v -> dismiss());
        root.addView(close);

        // The card is four fifths of the screen width: 1080 px gives 1080 * 4 / 5 = 864 px.
        setContentView(root, new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Both calls are needed: the first stops outside taps from closing it and the second stops
        // back as well.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // A beta build fetches the rules from the beta host and any other build from the
        // production host.
        String host = BuildUtils.isBeta() ? "http://api-beta.example/" : "https://api.example/";
        // The request starts as soon as the dialog is constructed, whether or not it is shown yet,
        // and its answer reaches getUserRule or fail.
        new UserProtocolPresenter(this).getExchangeRule(host, NEW_USER_RULE_TYPE);
    }

    @Override
    public void getUserRule(ExchangeRule result) {
        // A null result or empty info leaves the loading text in place; the info is HTML and is
        // rendered as styled text.
        if (result != null && !TextUtils.isEmpty(result.getInfo())) {
            mRuleText.setText(Html.fromHtml(result.getInfo()));
        }
    }

    @Override
    public void fail(String errMessage) {
        // A null or empty error message clears the text instead of leaving it on the loading text.
        mRuleText.setText(TextUtils.isEmpty(errMessage) ? "" : errMessage);
    }

    @Override
    public void getCodeResult(boolean isNew, String score) {
    }

    /**
     * Static and driven by the Resources passed in, so the constructor can use it before any field
     * is set.
     */
    private static int dp(android.content.res.Resources resources, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.getDisplayMetrics()));
    }
}
