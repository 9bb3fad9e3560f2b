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

/**
 * Wraps another transaction so that every commit on it goes through the state-loss-tolerant path.
 * All builder calls are forwarded, so a caller can treat it as a plain FragmentTransaction.
 */
public class FragmentAllowStateLossTransaction extends FragmentTransaction {

    /**
     * May be null. Builder calls then fall back to the base class, and commits do nothing.
     */
    private final FragmentTransaction mDelegate;

    /**
     * The delegate is kept as given. Pass the transaction from the FragmentManager you want to
     * commit on.
     */
    public FragmentAllowStateLossTransaction(FragmentTransaction delegate) {
        mDelegate = delegate;
    }

    /**
     * Builder methods return the delegate's own result rather than this wrapper. Chained calls
     * after the first one therefore reach the delegate directly. A chained commit() would then
     * skip the state-loss override below.
     */
    @NonNull
    @Override
    public FragmentTransaction add(int containerViewId, @NonNull Fragment fragment) {
        if (mDelegate != null) {
            return mDelegate.add(containerViewId, fragment);
        }
        return super.add(containerViewId, fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction add(int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        if (mDelegate != null) {
            return mDelegate.add(containerViewId, fragment, tag);
        }
        return super.add(containerViewId, fragment, tag);
    }

    @NonNull
    @Override
    public FragmentTransaction add(@NonNull Fragment fragment, @Nullable String tag) {
        if (mDelegate != null) {
            return mDelegate.add(fragment, tag);
        }
        return super.add(fragment, tag);
    }

    @NonNull
    @Override
    public FragmentTransaction addSharedElement(@NonNull View sharedElement, @NonNull String name) {
        if (mDelegate != null) {
            return mDelegate.addSharedElement(sharedElement, name);
        }
        return super.addSharedElement(sharedElement, name);
    }

    @NonNull
    @Override
    public FragmentTransaction addToBackStack(@Nullable String name) {
        if (mDelegate != null) {
            return mDelegate.addToBackStack(name);
        }
        return super.addToBackStack(name);
    }

    @NonNull
    @Override
    public FragmentTransaction attach(@NonNull Fragment fragment) {
        if (mDelegate != null) {
            return mDelegate.attach(fragment);
        }
        return super.attach(fragment);
    }

    /**
     * A plain commit is deliberately routed to commitAllowingStateLoss. Committing after
     * onSaveInstanceState then does not throw, but the change may be lost if the activity is
     * restored.
     */
    @Override
    public int commit() {
        if (mDelegate != null) {
            return mDelegate.commitAllowingStateLoss();
        }
        // With no delegate nothing is committed, and 0 is returned in place of a back-stack id.
        return 0;
    }

    @Override
    public int commitAllowingStateLoss() {
        if (mDelegate != null) {
            return mDelegate.commitAllowingStateLoss();
        }
        return 0;
    }

    /**
     * Synchronous commit is likewise mapped to its state-loss variant. It is a no-op when there is
     * no delegate.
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
            return mDelegate.detach(fragment);
        }
        return super.detach(fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction disallowAddToBackStack() {
        if (mDelegate != null) {
            return mDelegate.disallowAddToBackStack();
        }
        return super.disallowAddToBackStack();
    }

    @NonNull
    @Override
    public FragmentTransaction hide(@NonNull Fragment fragment) {
        if (mDelegate != null) {
            return mDelegate.hide(fragment);
        }
        return super.hide(fragment);
    }

    /**
     * Queries are forwarded as well, so they report the delegate's state and not that of this
     * unused base instance.
     */
    @Override
    public boolean isAddToBackStackAllowed() {
        if (mDelegate != null) {
            return mDelegate.isAddToBackStackAllowed();
        }
        return super.isAddToBackStackAllowed();
    }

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
            return mDelegate.remove(fragment);
        }
        return super.remove(fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction replace(int containerViewId, @NonNull Fragment fragment) {
        if (mDelegate != null) {
            return mDelegate.replace(containerViewId, fragment);
        }
        return super.replace(containerViewId, fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction replace(int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        if (mDelegate != null) {
            return mDelegate.replace(containerViewId, fragment, tag);
        }
        return super.replace(containerViewId, fragment, tag);
    }

    /**
     * The runnable is registered on the delegate, so it runs when the delegate is committed
     * through this wrapper.
     */
    @NonNull
    @Override
    public FragmentTransaction runOnCommit(@NonNull Runnable runnable) {
        if (mDelegate != null) {
            return mDelegate.runOnCommit(runnable);
        }
        return super.runOnCommit(runnable);
    }

    @NonNull
    @Override
    public FragmentTransaction setAllowOptimization(boolean allowOptimization) {
        if (mDelegate != null) {
            return mDelegate.setAllowOptimization(allowOptimization);
        }
        return super.setAllowOptimization(allowOptimization);
    }

    @NonNull
    @Override
    public FragmentTransaction setBreadCrumbShortTitle(@StringRes int res) {
        if (mDelegate != null) {
            return mDelegate.setBreadCrumbShortTitle(res);
        }
        return super.setBreadCrumbShortTitle(res);
    }

    @NonNull
    @Override
    public FragmentTransaction setBreadCrumbShortTitle(CharSequence text) {
        if (mDelegate != null) {
            return mDelegate.setBreadCrumbShortTitle(text);
        }
        return super.setBreadCrumbShortTitle(text);
    }

    @NonNull
    @Override
    public FragmentTransaction setBreadCrumbTitle(@StringRes int res) {
        if (mDelegate != null) {
            return mDelegate.setBreadCrumbTitle(res);
        }
        return super.setBreadCrumbTitle(res);
    }

    @NonNull
    @Override
    public FragmentTransaction setBreadCrumbTitle(CharSequence text) {
        if (mDelegate != null) {
            return mDelegate.setBreadCrumbTitle(text);
        }
        return super.setBreadCrumbTitle(text);
    }

    @NonNull
    @Override
    public FragmentTransaction setCustomAnimations(@AnimatorRes int enter, @AnimatorRes int exit) {
        if (mDelegate != null) {
            return mDelegate.setCustomAnimations(enter, exit);
        }
        return super.setCustomAnimations(enter, exit);
    }

    @NonNull
    @Override
    public FragmentTransaction setCustomAnimations(@AnimatorRes int enter, @AnimatorRes int exit, @AnimatorRes int popEnter, @AnimatorRes int popExit) {
        if (mDelegate != null) {
            return mDelegate.setCustomAnimations(enter, exit, popEnter, popExit);
        }
        return super.setCustomAnimations(enter, exit, popEnter, popExit);
    }

    @NonNull
    @Override
    public FragmentTransaction setMaxLifecycle(@NonNull Fragment fragment, @NonNull Lifecycle.State state) {
        if (mDelegate != null) {
            return mDelegate.setMaxLifecycle(fragment, state);
        }
        return super.setMaxLifecycle(fragment, state);
    }

    @NonNull
    @Override
    public FragmentTransaction setPrimaryNavigationFragment(@Nullable Fragment fragment) {
        if (mDelegate != null) {
            return mDelegate.setPrimaryNavigationFragment(fragment);
        }
        return super.setPrimaryNavigationFragment(fragment);
    }

    @NonNull
    @Override
    public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
        if (mDelegate != null) {
            return mDelegate.setReorderingAllowed(reorderingAllowed);
        }
        return super.setReorderingAllowed(reorderingAllowed);
    }

    @NonNull
    @Override
    public FragmentTransaction setTransition(int transit) {
        if (mDelegate != null) {
            return mDelegate.setTransition(transit);
        }
        return super.setTransition(transit);
    }

    @NonNull
    @Override
    public FragmentTransaction setTransitionStyle(@StyleRes int styleRes) {
        if (mDelegate != null) {
            return mDelegate.setTransitionStyle(styleRes);
        }
        return super.setTransitionStyle(styleRes);
    }

    @NonNull
    @Override
    public FragmentTransaction show(@NonNull Fragment fragment) {
        if (mDelegate != null) {
            return mDelegate.show(fragment);
        }
        return super.show(fragment);
    }
}
