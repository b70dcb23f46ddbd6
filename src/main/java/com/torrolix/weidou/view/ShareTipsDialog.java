/*
 * Centered, full-width confirmation dialog for DgSendshopActivity: confirming calls the activity's
 * shareShop and closes, cancelling only closes.
 */
package com.torrolix.weidou.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.shop.DgSendshopActivity;

public class ShareTipsDialog extends Dialog {
    public ShareTipsDialog(DgSendshopActivity context) {
        super(context, R.style.CustomProgressDialog);

        setContentView(R.layout.dialog_share);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The width is stretched to the screen while the height wraps the layout.
        window.setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        findViewById(R.id.tvCancle).setOnClickListener(view -> dismiss());
        // shareShop runs before dismiss, so the dialog is still open while the share starts.
        findViewById(R.id.tvOk).setOnClickListener(view -> {
            if (context!=null){
                context.shareShop();
            }
            dismiss();
        });

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }
}
