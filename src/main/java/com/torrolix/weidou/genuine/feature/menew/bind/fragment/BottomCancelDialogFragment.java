/*
 * Shows a bottom-anchored, full-width confirmation dialog whose next button proceeds only after
 * the user ticks the agreement box. The check flag is toggled by the box and read by the next
 * button; when set, next dismisses this dialog and opens BottomCancelDialogTwoFragment through the
 * activity's fragment manager.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentCancelOneBinding;

public class BottomCancelDialogFragment extends DialogFragment {

    private FragmentCancelOneBinding binding;
    /**
     * Whether the agreement box is ticked; it starts false, so next does nothing until the first
     * tap on the box.
     */
    private boolean check = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = FragmentCancelOneBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        // Touches outside the window do not dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with match-parent width pins the dialog to the foot of the screen across
        // its full width.
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initClickTypes(dialog);

        return dialog;
    }

    private void initClickTypes(Dialog dialog) {
        binding.ivTongyi.setOnClickListener(v -> {
            // Each tap flips check and restyles both next and the box to match, so the flag and
            // the visuals stay in step.
            if (!check) {
                check = true;
                binding.vTNext.setBackground(getResources().getDrawable(R.drawable.bg_yellow_1_8));
                binding.vTNext.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                binding.ivTongyi.setImageDrawable(getResources().getDrawable(R.drawable.check_box_bind));
            } else {
                check = false;
                binding.vTNext.setBackground(getResources().getDrawable(R.drawable.bg_yellow_8));
                binding.vTNext.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                binding.ivTongyi.setImageDrawable(getResources().getDrawable(R.drawable.uncheck_box_bind));
            }
        });

        binding.vTCancel.setOnClickListener(v -> dialog.dismiss());
        binding.vTNext.setOnClickListener(v -> {
            // While unchecked, the tap is ignored without any feedback.
            if (check) {
                dialog.dismiss();
                FragmentManager manager = requireActivity().getSupportFragmentManager();
                BottomCancelDialogTwoFragment bottomCancelDialogTwoFragment = new BottomCancelDialogTwoFragment();
                bottomCancelDialogTwoFragment.show(manager, "fragment_bottom_dialog_two");
            }
        });
    }
}
