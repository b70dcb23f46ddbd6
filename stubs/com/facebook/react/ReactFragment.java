// Stand-in for React Native's ReactFragment: a Fragment whose view is the RN root view named by its arguments.
package com.facebook.react;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ReactFragment extends Fragment {

    protected static final String ARG_COMPONENT_NAME = "arg_component_name";
    protected static final String ARG_LAUNCH_OPTIONS = "arg_launch_options";
    /**
     * Nothing reads this fabric flag in this stub, while React Native's ReactFragment passes it on
     * to its ReactDelegate.
     */
    protected static final String ARG_FABRIC_ENABLED = "arg_fabric_enabled";

    private ReactDelegate mReactDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String mainComponentName = null;
        Bundle launchOptions = null;
        Bundle args = getArguments();
        if (args != null) {
            mainComponentName = args.getString(ARG_COMPONENT_NAME);
            launchOptions = args.getBundle(ARG_LAUNCH_OPTIONS);
        }
        if (mainComponentName == null) {
            throw new IllegalStateException("Cannot loadApp if component name is null");
        }
        mReactDelegate = new ReactDelegate(requireActivity(), getReactHost(), mainComponentName,
                launchOptions);
    }

    protected ReactHost getReactHost() {
        android.content.Context app = requireActivity().getApplicationContext();
        // An application context that is not a ReactApplication gives a null host here, where
        // React Native casts it and throws.
        return app instanceof ReactApplication ? ((ReactApplication) app).getReactHost() : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mReactDelegate.loadApp();
        return mReactDelegate.getReactRootView();
    }

    @Override
    public void onResume() {
        super.onResume();
        mReactDelegate.onHostResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mReactDelegate.onHostPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mReactDelegate.onHostDestroy();
    }

    /** True when the press was handled (passed to the activity's default back handler). */
    public boolean onBackPressed() {
        return mReactDelegate.onBackPressed();
    }
}
