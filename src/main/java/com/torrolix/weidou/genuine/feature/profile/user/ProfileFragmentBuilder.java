/*
 * Builds ProfileFragment instances with a required "id" argument and reads it back. build attaches
 * the argument bundle to a fragment. injectArguments, called on the fragment, copies "id" into its
 * mId field, or throws if the bundle or the key is missing.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.os.Bundle;

public final class ProfileFragmentBuilder {
    private final Bundle mArguments = new Bundle();

    public ProfileFragmentBuilder(String id) {
        mArguments.putString("id", id);
    }

    public static ProfileFragment newProfileFragment(String id) {
        return new ProfileFragmentBuilder(id)
                .build();
    }

    /**
     * Only checks that the key exists, so an id stored as null passes and leaves mId null.
     */
    public static final void injectArguments(ProfileFragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
        } else {
            if (!args.containsKey("id")) {
                throw new IllegalStateException("required argument id is not set");
            } else {
                fragment.mId = args.getString("id");
            }
        }
    }

    public ProfileFragment build() {
        ProfileFragment fragment = new ProfileFragment();
        // Both build methods hand over the same Bundle instance, so fragments built from one
        // builder share it.
        fragment.setArguments(mArguments);
        return fragment;
    }

    public <F extends ProfileFragment> F build(F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }
}
