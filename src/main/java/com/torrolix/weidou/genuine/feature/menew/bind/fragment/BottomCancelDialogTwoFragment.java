/*
 * Shows a second bottom dialog where the user picks exactly one of six reasons and then confirms.
 * handleOptionClick keeps the six flags and box images mutually exclusive, sets check once any
 * reason is picked, and shows the free-text reason area only for the sixth box. The next button
 * turns the picked flag into a reason string and passes it to framentLogOut when the hosting
 * activity is a BindSecurityActivity.
 */
package com.torrolix.weidou.genuine.feature.menew.bind.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentCancelTwoBinding;
import com.torrolix.weidou.genuine.feature.menew.bind.BindSecurityActivity;

public class BottomCancelDialogTwoFragment extends DialogFragment {

    private FragmentCancelTwoBinding binding;
    /**
     * check records that some reason has been picked; check1 to check6 mark which one, and
     * handleOptionClick keeps at most one of them true.
     */
    private boolean check = false,
            check1 = false,
            check2 = false,
            check3 = false,
            check4 = false,
            check5 = false,
            check6 = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = FragmentCancelTwoBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(requireActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(binding.getRoot());
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        initClickTypes(dialog);

        return dialog;
    }

    private void initClickTypes(Dialog dialog) {
        // The free-text area starts hidden and appears only while the sixth reason is picked.
        binding.llReason.setVisibility(View.GONE);

        binding.vTCancel.setOnClickListener(v -> dialog.dismiss());
        binding.vTNext.setOnClickListener(v -> {
            // Before any reason is picked, a tap on next does nothing.
            if (check) {
                // Disabled on the first tap with a reason picked, so repeated taps cannot call
                // framentLogOut again from this dialog.
                binding.vTNext.setEnabled(false);
                // The chain tests the flags in order and stops at the first true one; since only
                // one can be set, it yields that reason's string.
                String type = "";
                if (check1) {
                    type = getString(R.string.fragment_me_new_text_94);
                } else if (check2) {
                    type = getString(R.string.fragment_me_new_text_95);
                } else if (check3) {
                    type = getString(R.string.fragment_me_new_text_96);
                } else if (check4) {
                    type = getString(R.string.fragment_me_new_text_97);
                } else if (check5) {
                    type = getString(R.string.fragment_me_new_text_98);
                } else if (check6) {
                    // The sixth reason appends whatever is typed in the text field after a colon,
                    // even when that text is empty.
                    type = getString(R.string.fragment_me_new_text_99) + " : " + binding.tvReason.getText();
                }

                // With any other host activity the reason is built but not sent, and next stays
                // disabled.
                if (requireActivity() instanceof BindSecurityActivity) {
                    ((BindSecurityActivity) requireActivity()).framentLogOut(type);
                }
            }
        });

        // One listener serves all six boxes and hands the tapped view's id to handleOptionClick.
        View.OnClickListener listener = v -> handleOptionClick(v.getId());

        binding.ivTongyi1.setOnClickListener(listener);
        binding.ivTongyi2.setOnClickListener(listener);
        binding.ivTongyi3.setOnClickListener(listener);
        binding.ivTongyi4.setOnClickListener(listener);
        binding.ivTongyi5.setOnClickListener(listener);
        binding.ivTongyi6.setOnClickListener(listener);
    }

    /**
     * Clears every flag, box image and the reason area before marking the tapped one, so tapping a
     * different box moves the selection rather than adding to it, and tapping the same box again
     * leaves it selected.
     */
    private void handleOptionClick(int v) {
        // Set on every tap and never reset here, so once any reason is picked next stays active.
        check = true;
        binding.vTNext.setBackground(getResources().getDrawable(R.drawable.bg_yellow_1_8));
        binding.vTNext.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        check6 = false;
        check5 = false;
        check4 = false;
        check3 = false;
        check2 = false;
        check1 = false;
        binding.ivTongyi1.setImageDrawable(getResources().getDrawable(R.drawable.uncheck_box_bind));
        binding.ivTongyi2.setImageDrawable(getResources().getDrawable(R.drawable.uncheck_box_bind));
        binding.ivTongyi3.setImageDrawable(getResources().getDrawable(R.drawable.uncheck_box_bind));
        binding.ivTongyi4.setImageDrawable(getResources().getDrawable(R.drawable.uncheck_box_bind));
        binding.ivTongyi5.setImageDrawable(getResources().getDrawable(R.drawable.uncheck_box_bind));
        binding.ivTongyi6.setImageDrawable(getResources().getDrawable(R.drawable.uncheck_box_bind));
        binding.llReason.setVisibility(View.GONE);

        if (v == R.id.iv_tongyi1) {
            check1 = true;
            binding.ivTongyi1.setImageDrawable(getResources().getDrawable(R.drawable.check_box_bind));
        } else if (v == R.id.iv_tongyi2) {
            check2 = true;
            binding.ivTongyi2.setImageDrawable(getResources().getDrawable(R.drawable.check_box_bind));
        } else if (v == R.id.iv_tongyi3) {
            check3 = true;
            binding.ivTongyi3.setImageDrawable(getResources().getDrawable(R.drawable.check_box_bind));
        } else if (v == R.id.iv_tongyi4) {
            check4 = true;
            binding.ivTongyi4.setImageDrawable(getResources().getDrawable(R.drawable.check_box_bind));
        } else if (v == R.id.iv_tongyi5) {
            check5 = true;
            binding.ivTongyi5.setImageDrawable(getResources().getDrawable(R.drawable.check_box_bind));
        } else if (v == R.id.iv_tongyi6) {
            check6 = true;
            binding.ivTongyi6.setImageDrawable(getResources().getDrawable(R.drawable.check_box_bind));
            // Only this option reveals the free-text area whose content is appended to the reason
            // on next.
            binding.llReason.setVisibility(View.VISIBLE);
        }
    }
}
