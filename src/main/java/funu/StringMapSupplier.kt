/*
 * Each call returns a new empty LinkedHashMap, which keeps its entries in insertion order.
 */
package funu

class StringMapSupplier : () -> MutableMap<String, String> {
    override fun invoke(): MutableMap<String, String> {
        return LinkedHashMap()
    }

    companion object {
        val instance: StringMapSupplier = StringMapSupplier()
    }
}
