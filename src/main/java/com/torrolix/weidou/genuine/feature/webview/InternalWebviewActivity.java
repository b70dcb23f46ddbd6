/*
 * Renders an HTML fragment from the intent inside a WebView driven by EntryWebViewClient. The
 * fragment is wrapped in a minimal document shell and loaded with no base URL. Every touch on the
 * screen is fed to touchClock before normal dispatch, and the same clock object is handed to the
 * client, so the client sees the clock that those touches update.
 */
package com.torrolix.weidou.genuine.feature.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.torrolix.weidou.databinding.ActivityWebViewBinding;
import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.entry.web.EntryTouchClock;
import com.torrolix.weidou.entry.web.EntryWebViewClient;
import com.torrolix.weidou.genuine.core.BaseActivity;

public class InternalWebviewActivity extends BaseActivity {

    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_TITLE = "extra_title";
    private ActivityWebViewBinding binding;
    private final EntryTouchClock touchClock = new EntryTouchClock();
    private Intent intent;

    public static Intent getCallingIntent(Context context, String content, String title) {
        Intent intent = new Intent(context, InternalWebviewActivity.class);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getIntent().hasExtra(EXTRA_TITLE)) {
            setToolbarTitle(getIntent().getStringExtra(EXTRA_TITLE));
        }
        // Origin is fixed to OWN and no start URL is given, because the content arrives as inline
        // HTML rather than as an address.
        final EntryWebViewClient webViewClient = new EntryWebViewClient(
                this,
                touchClock,
                ContainerOrigin.OWN,
                null);
        webViewClient.attach(binding.webview);
        if (getIntent().hasExtra(EXTRA_CONTENT)) {
            // For example, a fragment "<body>Hi</body>" becomes "<!DOCTYPE doctype
            // html><html><head></head><body>Hi</body></html>".
            final String startContent = "<!DOCTYPE doctype html><html><head></head>" +
                    getIntent().getStringExtra(EXTRA_CONTENT) +
                    "</html>";
            binding.webview.loadDataWithBaseURL(null, startContent, "text/html; charset=UTF-8", null, null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches are recorded before super so the clock is updated even when a child view
        // consumes the event.
        touchClock.onTouch(ev);
        return super.dispatchTouchEvent(ev);
    }
}
