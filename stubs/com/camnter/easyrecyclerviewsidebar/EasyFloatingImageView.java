// Small stand-in for EasyRecyclerViewSidebar (com.camnter.easyrecyclerviewsidebar): the image shown beside the finger while touching the sidebar.
package com.camnter.easyrecyclerviewsidebar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EasyFloatingImageView extends AppCompatImageView {

    public EasyFloatingImageView(Context context) {
        super(context);
    }

    public EasyFloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
