/*
 * Shows a single image fetched from a URL through Fresco and closes the host activity when it is
 * tapped. newInstance stores the URL in the fragment arguments, onCreateView inflates the binding,
 * and onActivityCreated builds a Fresco controller whose listener resizes the view to the image
 * and adds the tap-to-close handler once the image has loaded.
 */
package com.torrolix.weidou.fragment;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.torrolix.weidou.databinding.FragmentNetworkImageBinding;

public class NetworkImageFragment extends Fragment {
    private static final String ARGS_IMAGE_URL = "args_image_url";
    private FragmentNetworkImageBinding binding;


    /**
     * The URL goes into the arguments so it survives fragment recreation.
     */
    public static NetworkImageFragment newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString(ARGS_IMAGE_URL, imageUrl);
        NetworkImageFragment fragment = new NetworkImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNetworkImageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments or no URL stored, nothing is loaded and the view stays empty.
        String imageUrl = getArguments() != null ? getArguments().getString(ARGS_IMAGE_URL) : null;
        if (imageUrl != null && binding != null) {
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            builder.setUri(Uri.parse(imageUrl));
            // The old controller is passed along so Fresco can reuse it instead of building a
            // fresh one.
            builder.setOldController(binding.imageInfoImage.getController());
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo info, @Nullable Animatable animatable) {
                    super.onFinalImageSet(id, info, animatable);
                    // The binding is checked again because the image may finish loading after
                    // onDestroyView has cleared it.
                    if (info != null && binding != null) {
                        // The view is resized to the image's own pixel size, and only then does a
                        // tap finish the activity.
                        binding.imageInfoImage.update(info.getWidth(), info.getHeight());
                        binding.imageInfoImage.setOnClickListener(view -> requireActivity().finish());
                    }
                }
            });
            binding.imageInfoImage.setController(builder.build());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is released with the view; the load listener checks for this.
        binding = null;
    }
}
