/*
 * Binds the right-side text, the error text and the data list from the activity's view tree onto
 * fields of SingleProductRecommendActivity, after the base binding has bound its own views, and
 * clears them again in unbind. Each lookup is required, so a layout missing any of the three ids
 * makes the constructor throw.
 */
package com.torrolix.weidou.genuine.feature.menew.single;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;

public class SingleProductRecommendActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SingleProductRecommendActivity target;

    public SingleProductRecommendActivity_ViewBinding(SingleProductRecommendActivity target) {
        // Searches the whole window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public SingleProductRecommendActivity_ViewBinding(SingleProductRecommendActivity target, View source) {

        super(target, source);

        this.target = target;

        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'tvText'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SingleProductRecommendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_right = null;
        target.tvText = null;
        target.rv = null;

        super.unbind();
    }
}
