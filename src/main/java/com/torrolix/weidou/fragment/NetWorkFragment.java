package com.torrolix.weidou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.torrolix.weidou.genuine.event.EventLogger;

import javax.inject.Inject;

/**
 * Base of the list fragments that build their view by hand (createView) and load from the
 * network. The event logger is injected by the subclass's component.
 */
public abstract class NetWorkFragment extends Fragment {

    @Inject
    protected EventLogger mEventLogger;

    /** Builds the fragment's view; called once for each view the fragment creates. */
    protected abstract View createView(LayoutInflater inflater);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return createView(inflater);
    }

    /** Called by a subclass when a load brings nothing to show; subclasses show their empty state. */
    public void showEmpty() {
    }
}
