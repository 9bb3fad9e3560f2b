/*
 * Static accessors that persist three values in the settings store named "start_friend_process": a
 * start time, a start count and a start success count. Each call opens a new Settings on the
 * application context, so calls share state only through that store.
 */
package funu;

import com.talnero.core.Settings;
import com.talnero.core.lang.AppContext;

public class FriendProcessStore {

    public static void setStartTime(long l){
        Settings settings = new Settings(AppContext.getContext(), "start_friend_process");
        settings.setLong("start_time", l);
    }

    public static void setStartSuccessCount(int i){
        Settings settings = new Settings(AppContext.getContext(), "start_friend_process");
        settings.setInt("start_success_count", i);
    }

    public static long getStartTime(){
        Settings settings = new Settings(AppContext.getContext(), "start_friend_process");
        // Each getter returns 0 when its key has never been written.
        return settings.getLong("start_time", 0);
    }

    public static void setStartCount(int i){
        Settings settings = new Settings(AppContext.getContext(), "start_friend_process");
        settings.setInt("start_count", i);
    }

    public static int getStartSuccessCount(){
        Settings settings = new Settings(AppContext.getContext(), "start_friend_process");
        return settings.getInt("start_success_count", 0);
    }

    public static int getStartCount(){
        Settings settings = new Settings(AppContext.getContext(), "start_friend_process");
        return settings.getInt("start_count", 0);
    }

}
