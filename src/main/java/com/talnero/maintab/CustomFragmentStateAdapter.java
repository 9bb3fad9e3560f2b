/*
 * Adapts fragments to a ViewPager and keeps each page's saved state keyed by a tag rather than by
 * position, so a page that is destroyed and later recreated gets its old state back. Subclasses
 * supply fragments and tags through getFragment and getTag. instantiateItem and destroyItem queue
 * add and remove operations on one shared transaction, which finishUpdate commits and runs at
 * once. setPrimaryItem turns the menu and visibility hint on only for the current page, and
 * saveState and restoreState carry both saved states and live fragment references across
 * recreation of the host.
 */
package com.talnero.maintab;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.HashMap;

public abstract class CustomFragmentStateAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    /**
     * Maps each tag to its item; entries stay after destroyItem so a page's saved state outlives
     * its fragment.
     */
    private HashMap<String, FragmentItem> mSavedFragmentItems = new HashMap<>();

    /**
     * Last item passed to setPrimaryItem, compared by identity so repeated calls for the same page
     * do nothing.
     */
    private FragmentItem mCurrentPrimaryItem = null;

    public CustomFragmentStateAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getFragment(int position);
    public abstract String getTag(int position);

    @Override
    public void startUpdate(ViewGroup container) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        FragmentItem fragmentItem = (FragmentItem) object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // The state must be captured before the remove is queued; instantiateItem hands it to the
        // next fragment for this tag, and a null fragment marks the item as needing a new one.
        fragmentItem.savedState = mFragmentManager.saveFragmentInstanceState(fragmentItem.fragment);
        mCurTransaction.remove(fragmentItem.fragment);
        fragmentItem.fragment = null;
    }

    @Override
    public void finishUpdate(ViewGroup container) {

        // All add and remove operations of one pager update share this transaction;
        // commitAllowingStateLoss permits committing after the host saved its state, and
        // executePendingTransactions applies it now so fragment views exist when isViewFromObject
        // compares them.
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        String tag = getTag(position);
        // The lookup is by tag, so a page tagged "news" that moves from position 2 to position 4
        // still finds its item and saved state.
        FragmentItem fragmentItem = mSavedFragmentItems.get(tag);
        if (fragmentItem == null) {
            fragmentItem = new FragmentItem(tag);
            mSavedFragmentItems.put(tag, fragmentItem);
        }

        // A fragment is created only on first use of a tag or after destroyItem cleared it.
        if (fragmentItem.fragment == null) {

            fragmentItem.fragment = getFragment(position);
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }

            // setInitialSavedState has to be applied before the fragment is added to the
            // transaction.
            if (fragmentItem.savedState != null) {
                fragmentItem.fragment.setInitialSavedState(fragmentItem.savedState);
            }

            // New pages start with menu and visibility hint off; only setPrimaryItem turns them
            // on.
            fragmentItem.fragment.setMenuVisibility(false);
            fragmentItem.fragment.setUserVisibleHint(false);

            mCurTransaction.add(container.getId(), fragmentItem.fragment);
        }

        return fragmentItem;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The pager's page object is the FragmentItem, so the view is matched against its
        // fragment's root view.
        return ((FragmentItem) o).fragment.getView() == view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

        if (state != null) {

            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            // Items from before are dropped; only the entries in this bundle survive.
            mSavedFragmentItems.clear();

            for (String key : bundle.keySet()) {

                // Only "item" keys hold FragmentItem parcels; fragment references sit under
                // "f"+tag keys and are read by restoreFragment, so the key "itemnews" gives tag
                // "news" and its fragment is looked up under "fnews".
                if (key.startsWith("item")) {

                    String tag = key.substring("item".length());
                    FragmentItem fragmentItem = bundle.getParcelable(key);

                    fragmentItem.restoreFragment(mFragmentManager, bundle);
                    if (fragmentItem.fragment != null) {
                        // Recovered fragments are handed to the hook and then hidden like newly
                        // added ones.
                        onFragmentRestored(fragmentItem.fragment);
                        fragmentItem.fragment.setMenuVisibility(false);
                        fragmentItem.fragment.setUserVisibleHint(false);
                    }
                    mSavedFragmentItems.put(tag, fragmentItem);
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {

        Bundle bundle = null;

        // With no items the method returns null, which restoreState treats as nothing to restore.
        if (mSavedFragmentItems.size() > 0) {

            bundle = new Bundle();
            for (FragmentItem item : mSavedFragmentItems.values()) {
                bundle.putParcelable("item" + item.tag, item);
                // The parcel carries only savedState and tag, so the live fragment is stored
                // separately by the fragment manager.
                item.saveFragment(mFragmentManager, bundle);
            }
        }

        return bundle;
    }

    /**
     * Called by restoreState for each fragment the manager brought back; the default does nothing.
     */
    public void onFragmentRestored(Fragment fragment) {}

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {

        FragmentItem item = (FragmentItem) object;
        // Only a change of page flips flags: the old primary is hidden before the new one is
        // shown, and a null object just clears the primary.
        if (item != mCurrentPrimaryItem) {

            if (mCurrentPrimaryItem != null && mCurrentPrimaryItem.fragment != null) {
                mCurrentPrimaryItem.fragment.setMenuVisibility(false);
                mCurrentPrimaryItem.fragment.setUserVisibleHint(false);
            }
            if (item != null && item.fragment != null) {
                item.fragment.setMenuVisibility(true);
                item.fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = item;
        }
    }

    /**
     * Ties a tag to its live fragment, which is null while the page is destroyed, and to its last
     * saved state; only savedState and tag go into a parcel.
     */
    public static class FragmentItem implements Parcelable {

        private Fragment fragment;
        private Fragment.SavedState savedState;
        private String tag;

        FragmentItem(String tag) {
            this.tag = tag;
        }

        public String getItemTag() {
            return this.tag;
        }

        /**
         * The fragment is left null here; restoreFragment fills it afterwards from the bundle.
         */
        FragmentItem(Parcel in, ClassLoader loader) {
            this.savedState = in.readParcelable(Fragment.SavedState.class.getClassLoader());
            this.tag = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.savedState, flags);
            dest.writeString(this.tag);
        }

        public static final Creator<FragmentItem> CREATOR = new FragmentItemCreator();

        /**
         * Skipped for a destroyed page, which then keeps only its saved state.
         */
        public void saveFragment(FragmentManager fragmentManager, Bundle bundle) {
            if (fragment != null) {
                fragmentManager.putFragment(bundle, "f" + tag, fragment);
            }
        }

        public void restoreFragment(FragmentManager fragmentManager, Bundle bundle) {

            fragment = fragmentManager.getFragment(bundle, "f" + tag);
        }
    }
}
