/*
 * Wraps an existing FragmentTransaction so that every commit made through it skips the saved-state
 * check. Builder calls are forwarded to the delegate and return this wrapper rather than the
 * delegate, which keeps a fluent chain on the wrapper until it reaches commit or commitNow. Those
 * two are rerouted to the allowing-state-loss variants. Query methods return the delegate's answer
 * directly. When the delegate is null, builder calls fall back to the base-class implementations
 * and all four commit methods do nothing, so operations recorded that way are never submitted.
 */
package com.talnero.base.fragment.transaction;

import android.view.View;

import androidx.annotation.AnimatorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

public class FragmentAllowStateLossTransaction extends FragmentTransaction {

    /**
     * Transaction that actually receives the ops and performs the commit; every override checks it
     * for null before use, since the constructor accepts null without complaint.
     */
    private final FragmentTransaction mDelegate;

    public FragmentAllowStateLossTransaction(FragmentTransaction delegate) {
        mDelegate = delegate;
    }

    /**
     * Builder methods build on the delegate and return this wrapper, so a chained commit() also
     * takes the state-loss override below.
     */
    @NonNull
    @Override
    public FragmentTransaction add(int containerViewId, @NonNull Fragment fragment) {
        if (mDelegate != null) {
            mDelegate.add(containerViewId, fragment);
            return this;
        }
        // Base-class path used only without a delegate; the op it records is never committed,
        // because commit and commitNow both do nothing in that case.
        return super.add(containerViewId, fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction add(int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        if (mDelegate != null) {
            mDelegate.add(containerViewId, fragment, tag);
            return this;
        }
        return super.add(containerViewId, fragment, tag);
    }

    @NonNull
    @Override
    public FragmentTransaction add(@NonNull Fragment fragment, @Nullable String tag) {
        if (mDelegate != null) {
            mDelegate.add(fragment, tag);
            return this;
        }
        return super.add(fragment, tag);
    }

    @NonNull
    @Override
    public FragmentTransaction addSharedElement(@NonNull View sharedElement, @NonNull String name) {
        if (mDelegate != null) {
            mDelegate.addSharedElement(sharedElement, name);
            return this;
        }
        return super.addSharedElement(sharedElement, name);
    }

    /**
     * Puts the back-stack entry on the delegate, whose commit then returns that entry's identifier
     * through commit below.
     */
    @NonNull
    @Override
    public FragmentTransaction addToBackStack(@Nullable String name) {
        if (mDelegate != null) {
            mDelegate.addToBackStack(name);
            return this;
        }
        return super.addToBackStack(name);
    }

    @NonNull
    @Override
    public FragmentTransaction attach(@NonNull Fragment fragment) {
        if (mDelegate != null) {
            mDelegate.attach(fragment);
            return this;
        }
        return super.attach(fragment);
    }

    /**
     * Reroutes a plain commit to commitAllowingStateLoss, so committing after the host has saved
     * its state does not throw IllegalStateException; the transaction can instead be lost if that
     * saved state is later restored.
     */
    @Override
    public int commit() {
        if (mDelegate != null) {
            // The delegate's return value is passed through unchanged, so a back-stack identifier
            // still reaches callers that used addToBackStack.
            return mDelegate.commitAllowingStateLoss();
        }
        // Without a delegate nothing is scheduled and 0 is returned.
        return 0;
    }

    /**
     * Identical to commit here; both end in the delegate's commitAllowingStateLoss.
     */
    @Override
    public int commitAllowingStateLoss() {
        if (mDelegate != null) {
            return mDelegate.commitAllowingStateLoss();
        }
        return 0;
    }

    /**
     * Synchronous counterpart of commit: the delegate's ops run immediately with the state-loss
     * check skipped, and without a delegate the call returns having done nothing.
     */
    @Override
    public void commitNow() {
        if (mDelegate != null) {
            mDelegate.commitNowAllowingStateLoss();
        }
    }

    @Override
    public void commitNowAllowingStateLoss() {
        if (mDelegate != null) {
            mDelegate.commitNowAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public FragmentTransaction detach(@NonNull Fragment fragment) {
        if (mDelegate != null) {
            mDelegate.detach(fragment);
            return this;
        }
        return super.detach(fragment);
    }

    /**
     * After this the delegate rejects later addToBackStack calls, and isAddToBackStackAllowed
     * below reports that from the delegate.
     */
    @NonNull
    @Override
    public FragmentTransaction disallowAddToBackStack() {
        if (mDelegate != null) {
            mDelegate.disallowAddToBackStack();
            return this;
        }
        return super.disallowAddToBackStack();
    }

    @NonNull
    @Override
    public FragmentTransaction hide(@NonNull Fragment fragment) {
        if (mDelegate != null) {
            mDelegate.hide(fragment);
            return this;
        }
        return super.hide(fragment);
    }

    /**
     * Query methods return the delegate's value itself, since there is no chain to keep; without a
     * delegate the base class answers from its own state.
     */
    @Override
    public boolean isAddToBackStackAllowed() {
        if (mDelegate != null) {
            return mDelegate.isAddToBackStackAllowed();
        }
        return super.isAddToBackStackAllowed();
    }

    /**
     * Reports the delegate's op list, so ops added through the base-class fallback are only seen
     * here when the delegate is null.
     */
    @Override
    public boolean isEmpty() {
        if (mDelegate != null) {
            return mDelegate.isEmpty();
        }
        return super.isEmpty();
    }

    @NonNull
    @Override
    public FragmentTransaction remove(@NonNull Fragment fragment) {
        if (mDelegate != null) {
            mDelegate.remove(fragment);
            return this;
        }
        return super.remove(fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction replace(int containerViewId, @NonNull Fragment fragment) {
        if (mDelegate != null) {
            mDelegate.replace(containerViewId, fragment);
            return this;
        }
        return super.replace(containerViewId, fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction replace(int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        if (mDelegate != null) {
            mDelegate.replace(containerViewId, fragment, tag);
            return this;
        }
        return super.replace(containerViewId, fragment, tag);
    }

    /**
     * The runnable is registered on the delegate, so it runs when that transaction commits,
     * including through the state-loss commits above.
     */
    @NonNull
    @Override
    public FragmentTransaction runOnCommit(@NonNull Runnable runnable) {
        if (mDelegate != null) {
            mDelegate.runOnCommit(runnable);
            return this;
        }
        return super.runOnCommit(runnable);
    }

    @NonNull
    @Override
    public FragmentTransaction setAllowOptimization(boolean allowOptimization) {
        if (mDelegate != null) {
            mDelegate.setAllowOptimization(allowOptimization);
            return this;
        }
        return super.setAllowOptimization(allowOptimization);
    }

    @NonNull
    @Override
    public FragmentTransaction setBreadCrumbShortTitle(@StringRes int res) {
        if (mDelegate != null) {
            mDelegate.setBreadCrumbShortTitle(res);
            return this;
        }
        return super.setBreadCrumbShortTitle(res);
    }

    @NonNull
    @Override
    public FragmentTransaction setBreadCrumbShortTitle(CharSequence text) {
        if (mDelegate != null) {
            mDelegate.setBreadCrumbShortTitle(text);
            return this;
        }
        return super.setBreadCrumbShortTitle(text);
    }

    @NonNull
    @Override
    public FragmentTransaction setBreadCrumbTitle(@StringRes int res) {
        if (mDelegate != null) {
            mDelegate.setBreadCrumbTitle(res);
            return this;
        }
        return super.setBreadCrumbTitle(res);
    }

    @NonNull
    @Override
    public FragmentTransaction setBreadCrumbTitle(CharSequence text) {
        if (mDelegate != null) {
            mDelegate.setBreadCrumbTitle(text);
            return this;
        }
        return super.setBreadCrumbTitle(text);
    }

    /**
     * Custom animations apply to ops added after this call on the delegate, so this must come
     * before add, replace or show in the chain.
     */
    @NonNull
    @Override
    public FragmentTransaction setCustomAnimations(@AnimatorRes int enter, @AnimatorRes int exit) {
        if (mDelegate != null) {
            mDelegate.setCustomAnimations(enter, exit);
            return this;
        }
        return super.setCustomAnimations(enter, exit);
    }

    @NonNull
    @Override
    public FragmentTransaction setCustomAnimations(@AnimatorRes int enter, @AnimatorRes int exit, @AnimatorRes int popEnter, @AnimatorRes int popExit) {
        if (mDelegate != null) {
            mDelegate.setCustomAnimations(enter, exit, popEnter, popExit);
            return this;
        }
        return super.setCustomAnimations(enter, exit, popEnter, popExit);
    }

    @NonNull
    @Override
    public FragmentTransaction setMaxLifecycle(@NonNull Fragment fragment, @NonNull Lifecycle.State state) {
        if (mDelegate != null) {
            mDelegate.setMaxLifecycle(fragment, state);
            return this;
        }
        return super.setMaxLifecycle(fragment, state);
    }

    /**
     * A null fragment is forwarded as is, which clears the primary navigation fragment on the
     * delegate.
     */
    @NonNull
    @Override
    public FragmentTransaction setPrimaryNavigationFragment(@Nullable Fragment fragment) {
        if (mDelegate != null) {
            mDelegate.setPrimaryNavigationFragment(fragment);
            return this;
        }
        return super.setPrimaryNavigationFragment(fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        if (mDelegate != null) {
            mDelegate.setReorderingAllowed(reorderingAllowed);
            return this;
        }
        return super.setReorderingAllowed(reorderingAllowed);
    }

    @NonNull
    @Override
    public FragmentTransaction setTransition(int transit) {
        if (mDelegate != null) {
            mDelegate.setTransition(transit);
            return this;
        }
        return super.setTransition(transit);
    }

    @NonNull
    @Override
    public FragmentTransaction setTransitionStyle(@StyleRes int styleRes) {
        if (mDelegate != null) {
            mDelegate.setTransitionStyle(styleRes);
            return this;
        }
        return super.setTransitionStyle(styleRes);
    }

    @NonNull
    @Override
    public FragmentTransaction show(@NonNull Fragment fragment) {
        if (mDelegate != null) {
            mDelegate.show(fragment);
            return this;
        }
        return super.show(fragment);
    }
}
