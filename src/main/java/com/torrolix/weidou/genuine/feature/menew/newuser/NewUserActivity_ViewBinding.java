/*
 * Wires the views of a NewUserActivity into its fields by resource id, then releases them again.
 * The constructor looks up each id under a root view and casts it to the field's declared type. A
 * missing id or a wrong type fails at once, so the activity's layout must contain every id listed
 * here. unbind walks the same fields in the same order, nulling each, and only then calls the
 * parent binding's unbind. The target is kept between the two calls and cleared by unbind, which
 * is what makes a second unbind fail.
 */
package com.torrolix.weidou.genuine.feature.menew.newuser;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity_ViewBinding;
import com.torrolix.weidou.view.AutoPollRecyclerView;

public class NewUserActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields are filled; it is null once unbind has run, and that null is the
     * 'already cleared' marker.
     */
    private NewUserActivity target;

    /**
     * Binds against the window's decor view, so every lookup searches the whole window. The
     * activity's content must already be set, or the ids below are not found and binding throws.
     */
    public NewUserActivity_ViewBinding(NewUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewUserActivity_ViewBinding(NewUserActivity target, View source) {
        // The parent binding gets the same target and root before any field here is assigned.
        super(target, source);
        this.target = target;

        // Each findRequiredViewAsType call finds the id under source and casts the view to the
        // given class. The quoted text names the field in the IllegalStateException thrown when
        // the view is absent or of another type; for example, if toolbar_cancel were laid out as a
        // TextView, this line would throw instead of leaving a bad field.
        target.toolbar_cancel = Utils.findRequiredViewAsType(source, R.id.toolbar_cancel, "field 'toolbar_cancel'", ImageView.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", LinearLayout.class);
        target.bt_ticket = Utils.findRequiredViewAsType(source, R.id.bt_ticket, "field 'bt_ticket'", TextView.class);
        target.gz_bt = Utils.findRequiredViewAsType(source, R.id.gz_bt, "field 'gz_bt'", TextView.class);
        target.old_code_ll = Utils.findRequiredViewAsType(source, R.id.old_code_ll, "field 'old_code_ll'", LinearLayout.class);
        target.bt_code_copy = Utils.findRequiredViewAsType(source, R.id.bt_code_copy, "field 'bt_code_copy'", TextView.class);
        target.old_finish_ll = Utils.findRequiredViewAsType(source, R.id.old_finish_ll, "field 'old_finish_ll'", LinearLayout.class);
        target.task_finish_ll = Utils.findRequiredViewAsType(source, R.id.task_finish_ll, "field 'task_finish_ll'", LinearLayout.class);
        target.bt_receive = Utils.findRequiredViewAsType(source, R.id.bt_receive, "field 'bt_receive'", TextView.class);
        target.task_doing_ll = Utils.findRequiredViewAsType(source, R.id.task_doing_ll, "field 'task_doing_ll'", LinearLayout.class);
        target.new_user_edit_ll = Utils.findRequiredViewAsType(source, R.id.new_user_edit_ll, "field 'new_user_edit_ll'", LinearLayout.class);
        target.bt_edit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'bt_edit'", TextView.class);
        target.new_user_task_ll = Utils.findRequiredViewAsType(source, R.id.new_user_task_ll, "field 'new_user_task_ll'", LinearLayout.class);

        target.vNewUserTaskNumTv = Utils.findRequiredViewAsType(source, R.id.vNewUserTaskNumTv, "field 'vNewUserTaskNumTv'", TextView.class);
        target.vToDoSignTv = Utils.findRequiredViewAsType(source, R.id.vToDoSignTv, "field 'vToDoSignTv'", TextView.class);
        target.bt_yq_user_list = Utils.findRequiredViewAsType(source, R.id.bt_yq_user_list, "field 'bt_yq_user_list'", LinearLayout.class);
        target.vToBrowseAppTv = Utils.findRequiredViewAsType(source, R.id.vToBrowseAppTv, "field 'vToBrowseAppTv'", TextView.class);
        target.vToDiscountMessageTv = Utils.findRequiredViewAsType(source, R.id.vToDiscountMessageTv, "field 'vToDiscountMessageTv'", TextView.class);

        target.new_user_progress_bg = Utils.findRequiredViewAsType(source, R.id.new_user_progress_bg, "field 'new_user_progress_bg'", ImageView.class);
        target.new_user_progress = Utils.findRequiredViewAsType(source, R.id.new_user_progress, "field 'new_user_progress'", ImageView.class);
        target.old_progress_bg = Utils.findRequiredViewAsType(source, R.id.old_progress_bg, "field 'old_progress_bg'", ImageView.class);
        target.iv_progress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'iv_progress'", ImageView.class);
        target.new_user_bt_yq = Utils.findRequiredViewAsType(source, R.id.new_user_bt_yq, "field 'new_user_bt_yq'", TextView.class);
        target.old_user_bt_yq = Utils.findRequiredViewAsType(source, R.id.old_user_bt_yq, "field 'old_user_bt_yq'", TextView.class);
        target.tv_yq_first = Utils.findRequiredViewAsType(source, R.id.tv_yq_first, "field 'tv_yq_first'", TextView.class);
        // These six slots are bound as SimpleDraweeView, the Fresco drawee type, so images reach
        // them through that view rather than through plain ImageView methods.
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", SimpleDraweeView.class);
        target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", SimpleDraweeView.class);
        target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", SimpleDraweeView.class);
        target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", SimpleDraweeView.class);
        target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", SimpleDraweeView.class);
        target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", SimpleDraweeView.class);
        target.add_icon_1 = Utils.findRequiredViewAsType(source, R.id.add_icon_1, "field 'add_icon_1'", ImageView.class);
        target.add_icon_2 = Utils.findRequiredViewAsType(source, R.id.add_icon_2, "field 'add_icon_2'", ImageView.class);
        target.add_icon_3 = Utils.findRequiredViewAsType(source, R.id.add_icon_3, "field 'add_icon_3'", ImageView.class);
        target.add_icon_4 = Utils.findRequiredViewAsType(source, R.id.add_icon_4, "field 'add_icon_4'", ImageView.class);
        target.add_icon_5 = Utils.findRequiredViewAsType(source, R.id.add_icon_5, "field 'add_icon_5'", ImageView.class);
        target.add_icon_6 = Utils.findRequiredViewAsType(source, R.id.add_icon_6, "field 'add_icon_6'", ImageView.class);
        // AutoPollRecyclerView is a project view type; the cast requires the layout to declare
        // exactly that class or a subclass of it at this id.
        target.vAutoPollRecyclerView = Utils.findRequiredViewAsType(source, R.id.vAutoPollRecyclerView, "field 'vAutoPollRecyclerView'", AutoPollRecyclerView.class);
        target.ui_ll = Utils.findRequiredViewAsType(source, R.id.ui_ll, "field 'ui_ll'", LinearLayout.class);
        target.vToolbarLl = Utils.findRequiredViewAsType(source, R.id.vToolbarLl, "field 'vToolbarLl'", LinearLayout.class);
        target.layout_scroll_view = Utils.findRequiredViewAsType(source, R.id.layout_scroll_view, "field 'layout_scroll_view'", NestedScrollView.class);
        // The field name differs from the id: vAppBar is filled from R.id.appbar, so renaming
        // either side means checking the other, while the error text still reports the field name.
        target.vAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'vAppBar'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local and nulls the field before touching any view, so a second
        // unbind call sees null and throws instead of clearing twice.
        NewUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are nulled, the activity holds no view from its old hierarchy; any
        // field added to the constructor must be nulled here too, or it keeps its view reachable.
        target.toolbar_cancel = null;
        target.iv_bg = null;
        target.bt_ticket = null;
        target.gz_bt = null;
        target.old_code_ll = null;
        target.bt_code_copy = null;
        target.old_finish_ll = null;
        target.task_finish_ll = null;
        target.bt_receive = null;
        target.task_doing_ll = null;
        target.new_user_edit_ll = null;
        target.bt_edit = null;
        target.new_user_task_ll = null;
        target.vNewUserTaskNumTv = null;
        target.vToDoSignTv = null;
        target.bt_yq_user_list = null;
        target.vToBrowseAppTv = null;
        target.vToDiscountMessageTv = null;
        target.new_user_progress_bg = null;
        target.new_user_progress = null;
        target.old_progress_bg = null;
        target.iv_progress = null;
        target.new_user_bt_yq = null;
        target.old_user_bt_yq = null;
        target.tv_yq_first = null;
        target.iv_1 = null;
        target.iv_2 = null;
        target.iv_3 = null;
        target.iv_4 = null;
        target.iv_5 = null;
        target.iv_6 = null;
        target.add_icon_1 = null;
        target.add_icon_2 = null;
        target.add_icon_3 = null;
        target.add_icon_4 = null;
        target.add_icon_5 = null;
        target.add_icon_6 = null;
        target.vAutoPollRecyclerView = null;
        target.ui_ll = null;
        target.vToolbarLl = null;
        target.layout_scroll_view = null;
        target.vAppBar = null;

        // The parent is unbound last, after this class has finished with its own fields, mirroring
        // the constructor where the parent binds first.
        super.unbind();
    }
}
