package com.torrolix.weidou.genuine.feature.menew.article;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.ImageList;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.treasure.event.EditShopEvent;

/**
 * Fills in a shop card of the article editor: the picked product image with its name, link and
 * price. Confirming posts EditShopEvent with the card and the "type" extra (1 edits the card the
 * editor is holding, anything else adds a new one) and closes the screen.
 */
public class ShopMessageAddActivity extends BaseActivity {

    private ImageList mImageList;
    private int mType;
    private EditText vShopNameEt;
    private EditText vShopUrlEt;
    private EditText vShopPriceEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_message_add);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mImageList = (ImageList) extras.getSerializable("Image");
            mType = extras.getInt("type", 0);
        }
        if (mImageList == null) {
            mImageList = new ImageList();
        }
        initView();
    }

    private void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        ImageView vShopImage = findViewById(R.id.vShopImage);
        vShopNameEt = findViewById(R.id.vShopNameEt);
        vShopUrlEt = findViewById(R.id.vShopUrlEt);
        vShopPriceEt = findViewById(R.id.vShopPriceEt);
        TextView vConfirmTv = findViewById(R.id.vConfirmTv);

        // The card keeps its image address in status.
        Glide.with(this).load(mImageList.getStatus())
                .placeholder(R.drawable.morenicon)
                .error(R.drawable.morenicon)
                .into(vShopImage);
        vShopNameEt.setText(mImageList.getName());
        vShopUrlEt.setText(mImageList.getSourceStatus());
        vShopPriceEt.setText(mImageList.getPrice());

        vConfirmTv.setOnClickListener(v -> confirm());
    }

    /** A card needs a name; link and price may stay empty. */
    private void confirm() {
        String name = vShopNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            vShopNameEt.requestFocus();
            return;
        }
        mImageList.setName(name);
        mImageList.setSourceStatus(vShopUrlEt.getText().toString().trim());
        mImageList.setPrice(vShopPriceEt.getText().toString().trim());
        BusProvider.get().post(new EditShopEvent(mImageList, mType));
        finish();
    }
}
