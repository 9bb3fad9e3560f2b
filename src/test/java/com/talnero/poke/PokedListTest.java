package com.talnero.poke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnero.net.rmframework.CommonParams;
import com.talnero.poke.adapter.PokedListAdapter;
import com.talnero.rmi.CLSZMethods;
import com.talnero.rmi.RecommendAuthorClient;

import funu.LoginManager;
import funu.PokedUserPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;
import video.watchit.jobs.Screens;

/**
 * The poked list (no page of the first commit opens it): Maya's pokes, sent through the app's
 * client, reach Hana's poked list on the server, whose rows show who poked and how often.
 */
@RunWith(RobolectricTestRunner.class)
public class PokedListTest {

    @Test
    public void pokedListShowsWhoPoked() throws Exception {
        Screens.launch();
        LoginManager.loginByEmail("maya@example.com", "maya-pass");
        try {
            RecommendAuthorClient.pokeUser("u1", "u5");
            RecommendAuthorClient.pokeUser("u1", "u5");
        } finally {
            LoginManager.logout();
        }
        PokedUserPage page = CommonParams.getInstance().getService(CLSZMethods.ICLSZOLAuthor.class).fetchPokedList("u5", null);
        assertEquals(1, page.items.size());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        PokedListAdapter adapter = new PokedListAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.updateDataAndNotify(page.items, true);
        shadowOf(Looper.getMainLooper()).idle();
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(adapter.getActualPosition(0)) != null);

        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(adapter.getActualPosition(0));
        assertEquals("Maya Torres", ((TextView) row.itemView.findViewById(R.id.azr)).getText().toString());
        assertEquals(activity.getString(R.string.a7q, "2"), ((TextView) row.itemView.findViewById(R.id.ayo)).getText().toString());
    }
}
