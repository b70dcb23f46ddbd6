/*
 * Adapter type for the treasure favourites tab that adds nothing: all behaviour comes from
 * FavoInfoListAdapter with the same constructor arguments.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import androidx.appcompat.app.AppCompatActivity;

import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

public class FavoTreasureListAdapter extends FavoInfoListAdapter {

    public FavoTreasureListAdapter(AppCompatActivity activity, PaginationRecyclerViewPresenter presenter,
                                   Navigator navigator, ISharedPreferences sharedPreferences) {
        super(activity, presenter, navigator, sharedPreferences);
    }
}
