/*
 * On attach, registers with the bridge one channel backed by a Medusa handler on the application
 * context. On detach, the bridge unregisters.
 */
package funu

import com.talnero.flutter.plugin.method.MedusaHandler

class MedusaFlutterPlugin : PluginLifecycle {

    private val medusaBridge = MedusaBridge()
    override fun onAttach(binding: PluginBinding) {
        val list = mutableListOf<MedusaChannel>()
        list.add(MedusaChannel(MedusaHandler(binding.applicationContext), binding.messenger, "com.talnero.flutter.medusa.method"))
        medusaBridge.register(list)
    }

    override fun onDetach(binding: PluginBinding) {
        medusaBridge.unregister()
    }


}
