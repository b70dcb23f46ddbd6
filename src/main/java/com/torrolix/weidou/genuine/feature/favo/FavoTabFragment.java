/*
 * Favourites tab screen that pages through the favourites lists (info, article and treasure when
 * mIsFrance is set) and runs multi-select deletion across them. The options menu is rebuilt
 * through updateMenu; each rebuild hides the delete item when every list is empty, and in edit
 * mode shows an indefinite snackbar whose action opens a confirmation dialog. Selection counts
 * arrive through bus events handled between onStart and onStop, and they gate that dialog. The
 * presenter owns the mode and the deletion; this view answers its calls by switching each list
 * adapter's mode, handing over selected ids, and refreshing the lists once deletion completes.
 */
package com.torrolix.weidou.genuine.feature.favo;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentFavoTabBinding;
import com.torrolix.weidou.genuine.core.BaseFragment;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.favo.event.FavoDeleteCounterEvent;
import com.torrolix.weidou.genuine.feature.favo.event.FavoLoadFinishEvent;
import com.torrolix.weidou.genuine.feature.favo.list.FavoArticleListFragment;
import com.torrolix.weidou.genuine.feature.favo.list.FavoInfoListFragment;
import com.torrolix.weidou.genuine.feature.favo.list.FavoSecondhandListFragment;
import com.torrolix.weidou.genuine.feature.favo.list.FavoTreasureListFragment;
import com.squareup.otto.Subscribe;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import java.lang.reflect.Field;
import java.util.Set;

import javax.inject.Inject;

public class FavoTabFragment extends BaseFragment implements FavoTabContract.View {
    /**
     * Built in onActivityCreated; getFragment reads its count and pages, so it has to exist before
     * any menu or event handler looks up a list.
     */
    FragmentStatePagerAdapter mAdapter;

    private FragmentFavoTabBinding binding;

    /**
     * Filled when onActivityCreated calls inject on the activity's component; not available before
     * that.
     */
    @Inject
    FavoTabPresenter mPresenter;

    @Inject
    ISharedPreferences mPreferences;

    /**
     * Selected-item counts per list, refreshed by onFavoDeleteCounterEvent; when all four are zero
     * the delete dialog is not shown, and reset zeroes them after a deletion.
     */
    int mCountInfos = 0;
    int mCountArticles = 0;
    int mCountTreasures = 0;
    int mCountSecondhands = 0;

    /**
     * Chooses the tab layout: three tabs (info, article, treasure) when true, two (info, treasure)
     * when false; every tab index lookup below branches on it.
     */
    private boolean mIsFrance;


    /**
     * Indefinite snackbar created when the menu is rebuilt in edit mode; onFavoDeleteCounterEvent
     * rewrites its text, and a rebuild in view mode dismisses it.
     */
    private Snackbar mSnackbar;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavoTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((FavoTabActivity) requireActivity()).getComponent().inject(this);
        // Set before the adapter is built, because the adapter's constructor reads it to pick the
        // tab titles.
        mIsFrance = true;
        // The view has to be attached before any menu action reaches toggleMode or closeEditMode,
        // which call back into it.
        mPresenter.subscribe(this);
        bindPresenter(mPresenter);
        mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mActivity);
        // A limit at least as large as the number of other tabs keeps every list page alive, so
        // getFragment returns the page already shown, with its selection.
        binding.viewPager.setOffscreenPageLimit(mIsFrance ? 3 : 2);


        binding.viewPager.setAdapter(mAdapter);
        // Tab labels come from the adapter's getPageTitle.
        binding.slidingTabs.setupWithViewPager(binding.viewPager);


    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilds the menu so the delete item reflects whether the lists are empty and which mode
        // the presenter is in.
        updateMenu();

    }

    /**
     * Maps tab positions to list fragments; the title array's length sets the tab count, and
     * getItem keeps the same order as the titles and as the indexes that getFragment callers cast
     * to.
     */
    public class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {


        private final String[] tabTitles;


        public TabFragmentPagerAdapter(FragmentManager fm, Context context) {
            super(fm);

            if (mIsFrance) {
                tabTitles = new String[]{
                        context.getString(R.string.nav_title_favo_info),
                        context.getString(R.string.nav_title_favo_article),
                        context.getString(R.string.nav_title_favo_treasure),
                };
            } else {
                tabTitles = new String[]{
                        context.getString(R.string.nav_title_favo_info),
                        context.getString(R.string.nav_title_favo_treasure),
                };
            }
        }


        @Override
        public int getCount() {

            return tabTitles.length;

        }

        @Override
        public Fragment getItem(int position) {

            // Position 1 is the article list with three tabs and the treasure list with two; any
            // position past 1, such as 2 with three tabs, gets the treasure list.
            if(position == 0){
                return new FavoInfoListFragment();
            }else if(position == 1){

                if (mIsFrance) {
                    return new FavoArticleListFragment();
                } else {
                    return new FavoTreasureListFragment();
                }
            }else{
                return new FavoTreasureListFragment();
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {

            return tabTitles[position];
        }

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // With every list empty the menu gets no items, so there is no delete button to enter edit
        // mode with.
        if (isFavoEmpty()) {
            return;
        }

        inflater.inflate(R.menu.menu_favo_tab, menu);
        MenuItem item = menu.findItem(R.id.menu_delete);

        if (item != null) {
            // In edit mode the delete item becomes a button titled with the cancel string, and a
            // new snackbar with a delete action is made on each rebuild and kept in mSnackbar.
            if (mPresenter.isEditMode()) {
                item.setTitle(R.string.cancel);
                item.setIcon(0);
                mSnackbar = Snackbar.make(mActivity.findViewById(R.id.root_view), R.string.favo_delete_title, Snackbar.LENGTH_INDEFINITE);
                mSnackbar.setAction(R.string.delete, (v) -> {
                    showDeleteConfirmationDialog();
                });

                mSnackbar.show();
            } else {
                // Back in view mode only the icon shows, and the snackbar from the last edit-mode
                // rebuild is dismissed.
                item.setTitle("");
                item.setIcon(R.mipmap.ic_delete_scarpa_flow);
                if (mSnackbar != null) {
                    mSnackbar.dismiss();
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the info and article counts are zeroed on any menu selection, before the mode
        // switch; the treasure and secondhand counts keep their values until the next counter
        // event or reset.
        mCountArticles = 0;
        mCountInfos = 0;
        if (item.getItemId() == R.id.menu_delete) {
            // The presenter flips its mode and calls back showEditMode or showViewMode, then the
            // menu is rebuilt to match.
            mPresenter.toggleMode();
            updateMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onFavoLoadFinishEvent(FavoLoadFinishEvent event) {
        updateMenu();
    }

    @Subscribe
    public void onFavoDeleteCounterEvent(FavoDeleteCounterEvent onFavoDeleteCountEvent) {
        if (mSnackbar != null) {

            FavoInfoListFragment fragmentInfo = (FavoInfoListFragment) getFragment(0);

            // Tab indexes shift with the layout: treasure is at 2 with three tabs and at 1 with
            // two; the secondhand index lies past the tabs, so getFragment returns null and that
            // count keeps its previous value.
            if (mIsFrance) {
                FavoArticleListFragment fragmentArticle = (FavoArticleListFragment) getFragment(1);
                FavoTreasureListFragment fragmentTreasure = (FavoTreasureListFragment) getFragment(2);
                FavoSecondhandListFragment fragmentSecondhand = (FavoSecondhandListFragment) getFragment(3);

                if (fragmentInfo != null) {
                    mCountInfos = fragmentInfo.getFavoInfoListAdapter().getSelectedIds().size();
                }

                if(fragmentArticle != null){
                    mCountArticles = fragmentArticle.getFavoInfoListAdapter().getSelectedIds().size();
                }

                if(fragmentTreasure != null){
                    mCountTreasures = fragmentTreasure.getFavoInfoListAdapter().getSelectedIds().size();
                }

                if (fragmentSecondhand != null) {
                    mCountSecondhands = fragmentSecondhand.getFavoInfoListAdapter().getSelectedIds().size();
                }

            } else {
                FavoTreasureListFragment fragmentTreasure = (FavoTreasureListFragment) getFragment(1);
                FavoSecondhandListFragment fragmentSecondhand = (FavoSecondhandListFragment) getFragment(2);

                if (fragmentInfo != null) {
                    mCountInfos = fragmentInfo.getFavoInfoListAdapter().getSelectedIds().size();
                }

                if(fragmentTreasure != null){
                    mCountTreasures = fragmentTreasure.getFavoInfoListAdapter().getSelectedIds().size();
                }

                if (fragmentSecondhand != null) {
                    mCountSecondhands = fragmentSecondhand.getFavoInfoListAdapter().getSelectedIds().size();
                }

            }

            mSnackbar.setText(getString(R.string.favo_delete_title));

            // Parts are joined with no separator, in the order info, treasure, secondhand, then
            // article; for example 2 infos and 1 article give the info text followed by the
            // article text, and with no selections the snackbar text ends up empty.
            StringBuilder stringBuilder = new StringBuilder();

            if (mCountInfos != 0) {
                stringBuilder.append(getString(R.string.favo_delete_title_info, mCountInfos));
            }
            if (mCountTreasures != 0) {
                stringBuilder.append(getString(R.string.favo_delete_title_treasure, mCountTreasures));
            }
            if (mCountSecondhands != 0) {
                stringBuilder.append(getString(R.string.favo_delete_title_treasure, mCountSecondhands));
            }

            // The article part is added only for one of these six country endpoints; for any other
            // endpoint the article count is left out of the text, though it still counts toward
            // showing the dialog.
            boolean isFrance = CountryEndpoint.get(mPreferences).isFrance();
            boolean isGermany = CountryEndpoint.get(mPreferences).isGermany();
            boolean isSpain = CountryEndpoint.get(mPreferences).isSpain();
            boolean isItaly = CountryEndpoint.get(mPreferences).isItaly();
            boolean isNetherlands = CountryEndpoint.get(mPreferences).isNetherlands();
            boolean isUnitedKingdom = CountryEndpoint.get(mPreferences).isUnitedKingdom();

            if (isFrance) {

                if (mCountArticles != 0) {
                    stringBuilder.append(getString(R.string.favo_delete_title_article, mCountArticles));
                }
            } else if (isGermany) {
                if (mCountArticles != 0) {
                    stringBuilder.append(getString(R.string.favo_delete_title_article, mCountArticles));
                }
            } else if (isSpain) {
                if (mCountArticles != 0) {
                    stringBuilder.append(getString(R.string.favo_delete_title_article, mCountArticles));
                }
            } else if (isItaly) {
                if (mCountArticles != 0) {
                    stringBuilder.append(getString(R.string.favo_delete_title_article, mCountArticles));
                }
            } else if (isNetherlands) {
                if (mCountArticles != 0) {
                    stringBuilder.append(getString(R.string.favo_delete_title_article, mCountArticles));
                }
            } else if (isUnitedKingdom) {
                if (mCountArticles != 0) {
                    stringBuilder.append(getString(R.string.favo_delete_title_article, mCountArticles));
                }
            }


            mSnackbar.setText(stringBuilder);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the subscribed handlers receive bus
        // events only while the fragment is started.
        BusProvider.register(this);
    }

    @Override
    public void onStop() {

        super.onStop();
        BusProvider.unregister(this);
    }

    // Mode 2 is edit mode, mode 1 is view mode
    @Override
    public void showEditMode() {
        setMode(2);
    }

    @Override
    public void showViewMode() {
        setMode(1);
    }


    @Override
    public Set<String> getSelectedInfos() {
        FavoInfoListFragment fragmentInfo = (FavoInfoListFragment) getFragment(0);
        if (fragmentInfo != null) {
            return fragmentInfo.getFavoInfoListAdapter().getSelectedIds();
        }

        return null;
    }

    @Override
    public Set<String> getSelectedArticles() {
        // Always reads index 1, which holds the article list only with three tabs; the presenter
        // calls this only when getIsFrance is true.
        FavoArticleListFragment fragmentArticle = (FavoArticleListFragment) getFragment(1);
        if (fragmentArticle != null) {
            return fragmentArticle.getFavoInfoListAdapter().getSelectedIds();
        }

        return null;
    }

    @Override
    public Set<String> getSelectedTreasures() {

        // The treasure list sits at index 2 with three tabs and at 1 with two.
        FavoTreasureListFragment fragmentTreasure = (FavoTreasureListFragment)getFragment( mIsFrance ? 2 : 1);
        if (fragmentTreasure != null) {
            return fragmentTreasure.getFavoInfoListAdapter().getSelectedIds();
        }

        return null;
    }

    @Override
    public Set<String> getSelectedSecondhands() {

        // Both indexes equal the tab count of their layout (3 of 3 tabs, 2 of 2), so getFragment
        // gives null and this returns null.
        FavoSecondhandListFragment fragmentSecondhand = (FavoSecondhandListFragment)getFragment( mIsFrance ? 3 : 2);
        if (fragmentSecondhand != null) {
            return fragmentSecondhand.getFavoInfoListAdapter().getSelectedIds();
        }

        return null;
    }



    @Override
    public void updateMenu() {

        // Makes the activity rebuild its options menu, which calls onCreateOptionsMenu again to
        // redraw the delete item and show or dismiss the snackbar.
        mActivity.invalidateOptionsMenu();
    }

    @Override
    public void reset() {
        FavoInfoListFragment fragmentInfo =(FavoInfoListFragment) getFragment(0);

        FavoTreasureListFragment fragmentTreasure = (FavoTreasureListFragment)getFragment( mIsFrance ? 2 : 1);

        FavoSecondhandListFragment fragmentSecondhand = (FavoSecondhandListFragment) getFragment(mIsFrance ? 3 : 2);


        if (mIsFrance) {
            FavoArticleListFragment fragmentArticle = (FavoArticleListFragment)getFragment(1);

            if (fragmentArticle != null) {
                fragmentArticle.refresh();
            }
        }

        if (fragmentInfo != null) {
            fragmentInfo.refresh();

        }

        if (fragmentTreasure != null) {
            fragmentTreasure.refresh();
        }

        if (fragmentSecondhand != null) {
            fragmentSecondhand.refresh();
        }

        mCountArticles = 0;
        mCountInfos = 0;
        mCountTreasures = 0;
        mCountSecondhands = 0;

        // Calls back showViewMode only if the presenter was in edit mode, so the adapters return
        // to view mode; the menu rebuild that follows then sees view mode and dismisses the
        // snackbar.
        mPresenter.closeEditMode();

        updateMenu();
    }

    @Override
    public boolean getIsFrance(){
        return mIsFrance;
    }


    /**
     * Missing pages count as empty: the flag starts true and each found list ANDs in its own
     * emptiness. For example with three tabs, an empty article list and a treasure list holding
     * items give true then false, so the menu is shown.
     */
    private boolean isFavoEmpty() {
        FavoInfoListFragment fragmentInfo = (FavoInfoListFragment) getFragment(0);


        boolean isEmpty = true;

        if (mIsFrance) {
            FavoArticleListFragment fragmentArticle = (FavoArticleListFragment)getFragment(1);

            FavoTreasureListFragment fragmentTreasure = (FavoTreasureListFragment)getFragment(2);

            if (fragmentArticle != null) {

                // Assigned rather than ANDed because it is the first list checked in this branch.
                isEmpty = fragmentArticle.isEmpty();
            }

            if (fragmentTreasure != null) {
                isEmpty &= fragmentTreasure.isEmpty();
            }

        } else {
            FavoTreasureListFragment fragmentTreasure = (FavoTreasureListFragment)getFragment(1);


            if (fragmentTreasure != null) {
                isEmpty = fragmentTreasure.isEmpty();
            }
        }

        if (fragmentInfo != null) {
            isEmpty &= fragmentInfo.isEmpty();
        }


        return isEmpty;
    }


    /**
     * Passes the mode to every list adapter found, so all pages switch together; pages not found
     * are skipped.
     */
    private void setMode(int mode) {

        FavoInfoListFragment fragmentInfo =(FavoInfoListFragment) getFragment(0);

        if (mIsFrance) {
            FavoArticleListFragment fragmentArticle = (FavoArticleListFragment)getFragment(1);
            FavoTreasureListFragment fragmentTreasure = (FavoTreasureListFragment)getFragment(2);
            FavoSecondhandListFragment fragmentSecondhand = (FavoSecondhandListFragment)getFragment(3);


            if (fragmentInfo != null) {
                fragmentInfo.getFavoInfoListAdapter().setMode(mode);
            }

            if (fragmentArticle != null) {
                fragmentArticle.getFavoInfoListAdapter().setMode(mode);
            }

            if (fragmentTreasure != null) {
                fragmentTreasure.getFavoInfoListAdapter().setMode(mode);
            }

            if (fragmentSecondhand != null) {
                fragmentSecondhand.getFavoInfoListAdapter().setMode(mode);
            }

        } else {
            FavoTreasureListFragment fragmentTreasure = (FavoTreasureListFragment)getFragment(1);
            FavoSecondhandListFragment fragmentSecondhand = (FavoSecondhandListFragment)getFragment(2);


            if (fragmentInfo != null) {
                fragmentInfo.getFavoInfoListAdapter().setMode(mode);
            }

            if (fragmentTreasure != null) {
                fragmentTreasure.getFavoInfoListAdapter().setMode(mode);
            }

            if (fragmentSecondhand != null) {
                fragmentSecondhand.getFavoInfoListAdapter().setMode(mode);
            }
        }

    }

    /**
     * Opened from the snackbar's action; with no counted selections it does nothing. The counts
     * come from the last onFavoDeleteCounterEvent, not from the adapters directly.
     */
    private void showDeleteConfirmationDialog() {
        if (mCountArticles == 0 &&
                mCountInfos == 0 &&
                mCountTreasures == 0 &&
                mCountSecondhands == 0) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(R.string.favo_delete_dialog_message)
                .setPositiveButton(android.R.string.ok, (dialog, id) -> {
                    mPresenter.delete();
                })
                .setNegativeButton(R.string.cancel, null);
        AlertDialog alert = builder.create();
        alert.show();

        // The message view and the buttons are looked up after show(), when the dialog's views
        // exist, so the styling comes afterwards.
        TextView textView = (TextView) alert.findViewById(android.R.id.message);
        textView.setTextSize(16);
        textView.setTextColor(Color.parseColor("#3D3D4F"));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(14);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#3D3D4F"));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(14);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#3D3D4F"));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);

        // Style the dialog title through the internal controller
        try {
            // The dialog's private controller and its title view are read by field name; any
            // exception in the lookup is caught and printed, leaving the title unstyled while the
            // dialog stays open.
            Field field = android.app.AlertDialog.class.getDeclaredField("mAlert");

            field.setAccessible(true);

            Object obj = field.get(alert);

            field = obj.getClass().getDeclaredField("mTitleView");

            field.setAccessible(true);

            TextView titleTextView = (TextView) field.get(obj);

            if (titleTextView != null) {
                titleTextView.setTextSize(16);
                titleTextView.setTextColor(Color.parseColor("#3D3D4F"));
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /** Retrieve the fragment at the given tab index */
    private Fragment getFragment(int tabIndex) {
        // instantiateItem returns the page already attached at this index, or builds one via
        // getItem; the casts at call sites rely on the adapter's tab order. An index past the
        // tabs (the secondhand list, which has no tab) has no fragment.
        if (tabIndex >= mAdapter.getCount()) {
            return null;
        }
        return (Fragment) mAdapter.instantiateItem(
                binding.viewPager, tabIndex);
    }


}
