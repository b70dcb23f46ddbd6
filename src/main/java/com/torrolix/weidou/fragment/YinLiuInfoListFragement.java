package com.torrolix.weidou.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The earlier name of the news card fragment: the card itself is ZixunInfoListFragment; this keeps
 * the fields that its ButterKnife binding fills.
 */
public class YinLiuInfoListFragement extends ZixunInfoListFragment {
    TextView vTipTv1;
    TextView vTipTv2;
    RelativeLayout vInfoNewsRl;
}
