/*
 * Launches EntryFlutterActivity with a transparent background, either attached to an engine
 * already held in the engine cache or on a fresh engine opened at a route.
 */
package funu

import android.content.Context
import com.talnero.creatorcenter.EntryFlutterActivity
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.android.FlutterActivityLaunchConfigs

class FlutterLauncher : CreatorService {
    fun startOnCachedEngine(context: Context, engineId: String, destroyEngineWithActivity: Boolean) {
        val startActivityBuilder = FlutterActivity.CachedEngineIntentBuilder(EntryFlutterActivity::class.java, engineId)
        // When true, the cached engine is destroyed along with the activity; when false it stays
        // cached for later launches.
        startActivityBuilder.destroyEngineWithActivity(destroyEngineWithActivity)
        startActivityBuilder.backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
        val intent = startActivityBuilder.build(context)
        context.startActivity(intent)
    }

    override fun startOnNewEngine(context: Context, route: String) {
        val newEngineBuilder = FlutterActivity.NewEngineIntentBuilder(EntryFlutterActivity::class.java)
        // The new engine starts at this route instead of its default one.
        newEngineBuilder.initialRoute(route)
        newEngineBuilder.backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
        val intent = newEngineBuilder.build(context)
        context.startActivity(intent)
    }
}
