/*
 * getCallingIntent stores the entry name as an extra. onCreate makes a bare FrameLayout with a
 * generated id its content view and adds the fragment into it, passing the extra as source and
 * null as the second argument.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.torrolix.weidou.genuine.core.BaseActivity;

/**
 * The Amazon zone: hosts {@link AmazonShoppingCenterFragment}. The "from" extra names the entry
 * that opened it and is passed on as the fragment's source.
 */
public class AmazonShoppingCenterActivity extends BaseActivity {

    private static final String EXTRA_SOURCE = "source";
    private static final String FRAGMENT_TAG = "amazon_center";

    public static Intent getCallingIntent(Context context, String from) {
        Intent intent = new Intent(context, AmazonShoppingCenterActivity.class);
        intent.putExtra(EXTRA_SOURCE, from);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        // A fragment restored after recreation keeps its tag, so this check stops a second copy
        // being added; the restored fragment keeps its original arguments.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(),
                            AmazonShoppingCenterFragment.newInstance(getIntent().getStringExtra(EXTRA_SOURCE), null),
                            FRAGMENT_TAG)
                    .commit();
        }
    }
}
