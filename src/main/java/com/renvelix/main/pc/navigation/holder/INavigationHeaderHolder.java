/*
 * Lets navigation header holders react to login through the login LiveData of the activity's
 * HomeStateModel. registerObserver subscribes the holder with the FragmentActivity as lifecycle
 * owner, and onChanged forwards each value to the helper. Only a true value triggers
 * updateUserLoginStatus; null and false are ignored. Register and unregister both skip contexts
 * that are not FragmentActivity instances.
 */
package com.renvelix.main.pc.navigation.holder;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.talnero.video.stagger.model.HomeStateModel;

public interface INavigationHeaderHolder extends Observer<Boolean> {
    @Override
    default void onChanged(Boolean aBoolean) {
        HeaderObserverHelper.onLoginStateChanged(this, aBoolean);
    }

    void updateUserLoginStatus();

    final class HeaderObserverHelper {

        public static void onLoginStateChanged(INavigationHeaderHolder holder, Boolean data) {
            if (data == null) {
                return;
            }
            if (data) {
                holder.updateUserLoginStatus();
            }
        }

        public static void unregisterLoginObserver(INavigationHeaderHolder holder, Context context) {
            if (context != null && context instanceof FragmentActivity) {
                HomeStateModel.get((FragmentActivity) context).loginState().removeObserver(holder);
            }
        }

        public static void registerLoginObserver(INavigationHeaderHolder holder, Context context) {
            if (context != null && context instanceof FragmentActivity) {
                // Using the activity as lifecycle owner lets LiveData drop the observer itself
                // when the activity is destroyed. unregisterLoginObserver allows removal before
                // that.
                HomeStateModel.get((FragmentActivity) context).loginState()
                        .observe((LifecycleOwner) context, holder);
            }
        }
    }

    default void registerObserver(Context context) {
        HeaderObserverHelper.registerLoginObserver(this, context);
    }

    default void unRegisterObserver(Context context) {
        HeaderObserverHelper.unregisterLoginObserver(this, context);
    }

}
