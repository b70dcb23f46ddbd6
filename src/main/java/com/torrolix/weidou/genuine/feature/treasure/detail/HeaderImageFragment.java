/*
 * Header image page that builds on the single-image loading done by ImageFragment. When the
 * picture is tapped, it opens the full-screen multi-image viewer and passes it the whole URL list
 * and the tapped image's index.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.torrolix.weidou.activity.MulitImageShowActivity;

import java.util.ArrayList;

public class HeaderImageFragment extends ImageFragment {
    @Arg
    ArrayList<String> mUrls;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.picture.setOnClickListener((View v)-> {
            Intent intent = new Intent(getContext(), MulitImageShowActivity.class);
            intent.putExtra("images", mUrls);
            // indexOf returns -1 when mUrl is not in mUrls, and the viewer then receives -1 as its
            // position.
            intent.putExtra("position", mUrls.indexOf(mUrl));
            startActivity(intent);
        });
    }
}
