/*
 * Picks a drawable for an ImageView from a numeric type code, with loadCp and loadZk each using
 * their own table. Both are stateless static helpers, and any code not listed falls back to
 * R.drawable.qita. The same number can give different images in the two methods: 7 gives smdz in
 * loadCp but qita in loadZk.
 */
package com.torrolix.weidou.adapter.guanzhu;

import android.widget.ImageView;

import com.torrolix.weidou.R;

public class GzUtils {

    /**
     * Some codes share a drawable: 1611 and 1706 both set clothing, and 2 and 1709 both set hfcz.
     * Codes not listed, such as 0 or 1, fall to the default. Example: loadCp(iv, 1706) sets
     * clothing.
     */
    public static void loadCp(ImageView ivImg, int type) {
        switch (type) {
            case 1610:
                ivImg.setImageResource(R.drawable.yjyp);
                break;
            case 1611:
            case 1706:
                ivImg.setImageResource(R.drawable.clothing);
                break;
            case 3:
                ivImg.setImageResource(R.drawable.yybj);
                break;
            case 4:
                ivImg.setImageResource(R.drawable.muying);
                break;
            case 5:
                ivImg.setImageResource(R.drawable.jj_ry);
                break;
            case 6:
                ivImg.setImageResource(R.drawable.cwhc);
                break;
            case 7:
                ivImg.setImageResource(R.drawable.smdz);
                break;
            case 8:
                ivImg.setImageResource(R.drawable.hwyd);
                break;
            case 9:
                ivImg.setImageResource(R.drawable.lxjt);
                break;
            case 1115:
                ivImg.setImageResource(R.drawable.xbps);
                break;
            case 1116:
                ivImg.setImageResource(R.drawable.yfhf);
                break;
            case 1117:
                ivImg.setImageResource(R.drawable.xsxq);
                break;
            case 1118:
                ivImg.setImageResource(R.drawable.ghyq);
                break;
            case 1119:
                ivImg.setImageResource(R.drawable.yxdm);
                break;
            case 1120:
                ivImg.setImageResource(R.drawable.txwl);
                break;
            case 1121:
                ivImg.setImageResource(R.drawable.crqq);
                break;
            case 1122:
                ivImg.setImageResource(R.drawable.spls);
                break;
            case 1123:
                ivImg.setImageResource(R.drawable.hdzl);
                break;
            case 1124:
                ivImg.setImageResource(R.drawable.yscg);
                break;
            case 1125:
                ivImg.setImageResource(R.drawable.yyjr);
                break;
            case 2:
            case 1709:
                ivImg.setImageResource(R.drawable.hfcz);
                break;
            case 1707:
                ivImg.setImageResource(R.drawable.xielv);
                break;
            case 1708:
                ivImg.setImageResource(R.drawable.caiz);
                break;
            // As the last branch it needs no break; unlisted codes, negative ones included, end
            // here.
            default:
                ivImg.setImageResource(R.drawable.qita);
        }
    }

    /**
     * Only 55 through 61 and 1722 have their own drawables. Example: loadZk(iv, 62) or loadZk(iv,
     * 1610) sets qita.
     */
    public static void loadZk(ImageView ivImg, int type) {
        switch (type) {
            case 55:
                ivImg.setImageResource(R.drawable.sdj);
                break;
            case 56:
                ivImg.setImageResource(R.drawable.xpsd);
                break;
            case 57:
                ivImg.setImageResource(R.drawable.zjgs);
                break;
            case 58:
                ivImg.setImageResource(R.drawable.xssc);
                break;
            case 59:
                ivImg.setImageResource(R.drawable.rmzk);
                break;
            case 60:
                ivImg.setImageResource(R.drawable.zhyt);
                break;
            case 61:
                ivImg.setImageResource(R.drawable.cjhd);
                break;
            case 1722:
                ivImg.setImageResource(R.drawable.syfl);
                break;
            // Every code outside the listed ones gets the shared fallback drawable.
            default:
                ivImg.setImageResource(R.drawable.qita);
        }
    }

}
