/*
 * Implements the subscription service by parsing JSON strings into an account or an item and
 * passing them to the follow manager or the video detail launcher; the subscription page is opened
 * directly from its arguments. Both JSON methods catch parse errors, print the stack trace and
 * return. The callback is then not invoked and no page opens, so the caller gets no signal for a
 * malformed string.
 */
package funu;

import android.content.Context;

import com.talnero.entity.item.SZItem;
import com.talnero.entity.item.info.SZSubscriptionAccount;
import com.talnero.follow.FollowManager;
import com.talnero.profile.AuthorDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscriptionNavigator implements SubscriptionService{

    @Override
    public void followAccountAction(Context context, String dataJsonString, String pos, FollowCallback callback){
        try {
            JSONObject json = new JSONObject(dataJsonString);
            SZSubscriptionAccount subAccount = new SZSubscriptionAccount(json);
            FollowManager.getInstance().followWithCallback(context, subAccount, pos, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startSubscriptionPage(Context context, String actionType, String accountId, String from, String source){
        AuthorDetailActivity.startSubscription(context , actionType, accountId , from, source);
    }

    @Override
    public void startVideoDetailPage(Context context, String portal, String itemJsonString, String from, long position){
        try{
            JSONObject json = new JSONObject(itemJsonString);
            SZItem szItem = new SZItem(json);
            // The start position is set on the parsed item before launch, and the item's own stats
            // extra is passed along with it.
            szItem.setStartPosition(position);
            VideoDetailLauncher.start(context , portal , szItem , from , null , szItem.getStatsExtra(), false, false);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
