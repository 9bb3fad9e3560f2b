/*
 * Named task that passes its JSON object to FeaturesManager.updateLocalPreferences when executed.
 * A JSONException is logged at debug level and not rethrown.
 */
package funu;

import org.json.JSONException;
import org.json.JSONObject;

final class PreferenceUpdateTask extends TaskBase.NamedTask
{
    PreferenceUpdateTask( String name, JSONObject json ) {
        super( name );
        this.json = json;
    }

    @Override
    public void execute() {
        try{
            FeaturesManager.updateLocalPreferences(json);
        }catch (JSONException ex){
            AppLogger.debug("FeaturesManager", "update local preference failed!", ex);
        }
    }

    final JSONObject json;
}
