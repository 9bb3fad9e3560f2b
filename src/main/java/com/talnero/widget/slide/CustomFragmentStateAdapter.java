/*
 * A PagerAdapter that keys its pages by tag instead of position, keeping one FragmentItem per tag
 * that holds the live fragment and its last saved instance state. instantiateItem and destroyItem
 * queue adds and removes on one shared transaction, which finishUpdate commits and executes, so
 * each startUpdate, instantiate or destroy, finishUpdate round is applied as a single batch. A
 * destroyed page keeps its saved state, so a page later recreated under the same tag starts from
 * it. saveState and restoreState store each item under "item"+tag and its live fragment under
 * "f"+tag in one Bundle.
 */
package com.talnero.widget.slide;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Collection;
import java.util.HashMap;

public abstract class CustomFragmentStateAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    /**
     * Items are never removed here, so the saved state of every tag seen so far is kept until
     * restoreState clears the map.
     */
    private HashMap<String, FragmentItem> mSavedFragmentItems;
    private FragmentItem mCurrentPrimaryItem = null;

    public CustomFragmentStateAdapter(FragmentManager fm) {
        mSavedFragmentItems = new HashMap<>();
        mFragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getFragment(int position);

    /**
     * Return the Tag associated with a specified position.
     */
    public abstract String getTag(int position);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FragmentItem item = (FragmentItem) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // The state has to be captured while the fragment is still in the manager, so this runs
        // before the remove is queued.
        item.savedState = mFragmentManager.saveFragmentInstanceState(item.fragment);
        mCurTransaction.remove(item.fragment);
        // A null fragment marks the item for re-creation the next time instantiateItem sees its
        // tag.
        item.fragment = null;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            // Running pending transactions at once makes added fragments create their views before
            // the pager calls isViewFromObject.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String t = getTag(position);
        // A tag returned for a different position reuses the same item and its saved state.
        FragmentItem item = mSavedFragmentItems.get(t);
        if (item == null) {
            item = new FragmentItem(t);
            mSavedFragmentItems.put(t, item);
        }


        // An item that still holds a fragment, such as one restored by restoreState, is returned
        // as it is without being added again.
        if (item.fragment == null) {
            item.fragment = getFragment(position);
            if (mCurTransaction == null) {
                mCurTransaction = mFragmentManager.beginTransaction();
            }
            if (item.savedState != null) {
                // The saved state is applied before the fragment is added so it takes effect when
                // the fragment is created.
                item.fragment.setInitialSavedState(item.savedState);
            }
            // New pages start with the menu and visibility hint off; setPrimaryItem turns them on
            // for the current page.
            item.fragment.setMenuVisibility(false);
            item.fragment.setUserVisibleHint(false);
            // The fragment goes into the container's id, so the container needs a view id.
            mCurTransaction.add(container.getId(), item.fragment);
        }

        return item;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager's object is the FragmentItem from instantiateItem, so the match is made
        // against its fragment's view.
        return ((FragmentItem) object).fragment.getView() == view;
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
            // Items already in the map are discarded. Only "item" keys rebuild items; for example
            // "itemhome" gives the tag "home", and the matching "fhome" entry supplies the
            // fragment.
            mSavedFragmentItems.clear();
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                if (key.startsWith("item")) {
                    final String t = key.substring(4);
                    FragmentItem item = bundle.getParcelable(key);
                    // The fragment stays null if no "f"+tag entry was saved, in which case
                    // instantiateItem creates it again.
                    item.restoreFragment(mFragmentManager, bundle);
                    if (item.fragment != null) {
                        onFragmentRestored(item.fragment);
                        item.fragment.setMenuVisibility(false);
                        item.fragment.setUserVisibleHint(false);
                    }
                    mSavedFragmentItems.put(t, item);
                }
            }
        }
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // Returns null when no page has ever been instantiated.
        if (mSavedFragmentItems.size() > 0) {
            state = new Bundle();
            Collection<FragmentItem> itemList = mSavedFragmentItems.values();
            for (FragmentItem item : itemList) {
                state.putParcelable("item" + item.tag, item);
                item.saveFragment(mFragmentManager, state);
            }
        }
        return state;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        FragmentItem item = (FragmentItem) object;
        // Work is done only when the primary page changes: the old page loses its menu and
        // visibility hint, and the new page gains them.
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

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
    }

    /**
     * Called when fragment restored.
     *
     * @param f fragment
     */
    public void onFragmentRestored(Fragment f) {

    }

    /**
     * Only the saved state and the tag go into the Parcel; the fragment itself is stored
     * separately through FragmentManager.putFragment.
     */
    public static class FragmentItem implements Parcelable {
        public static final Parcelable.Creator<FragmentItem> CREATOR = new FragmentItemCreator();
        private Fragment fragment;
        private Fragment.SavedState savedState;
        private String tag;

        FragmentItem(Parcel in, ClassLoader loader) {
            // Fields are read in the same order writeToParcel writes them.
            savedState = in.readParcelable(Fragment.SavedState.class.getClassLoader());
            tag = in.readString();
        }

        FragmentItem(String tag) {
            this.tag = tag;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(savedState, flags);
            dest.writeString(tag);
        }

        /**
         * Restore fragment from out state
         *
         * @param manager fragmentManager
         * @param in      saved state
         */
        public void restoreFragment(FragmentManager manager, Bundle in) {
            fragment = manager.getFragment(in, "f" + tag);
        }

        /**
         * Save fragment state to out state
         *
         * @param manager fragmentManager
         * @param out     save location
         */
        public void saveFragment(FragmentManager manager, Bundle out) {
            if (fragment != null) {
                manager.putFragment(out, "f" + tag, fragment);
            }
        }
    }
}
