/*
 * Describes a selectable interest: an id, a display name, an icon and a mutable checked flag. The
 * companion builds a fixed list of 12 entries once and exposes the first 6 or all 12, depending on
 * InterestStatus.isCompact.
 */
package com.renvelix.person.interest

import com.talnero.core.lang.ObjectStore
import video.watchit.R

class InterestModel(private val modelId: String, private val modelName: String, private val iconRes: Int, private var checked: Boolean) {

    fun isChecked() = checked
    fun getIconRes() = iconRes
    fun getModelId() = modelId
    fun getModelName() = modelName
    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    /**
     * The checked flag takes part in equality, so toggling an item changes its equals and hashCode
     * results. An instance kept in a hash-based set or map and then toggled is no longer found
     * there.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InterestModel) return false

        if (modelId != other.modelId) return false
        if (modelName != other.modelName) return false
        if (iconRes != other.iconRes) return false
        if (checked != other.checked) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is mixed with the multiplier 31. The checked flag adds 1 when true and 0 when
        // false.
        var result = modelId.hashCode()
        result = 31 * result + modelName.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + if (checked) 1 else 0
        return result
    }

    override fun toString(): String {
        return "InterestModel(id=$modelId, name=$modelName, icon=$iconRes, checked=$checked)"
    }

    companion object {
        /**
         * Names are resolved from resources on first access and then kept. The same instances are
         * returned every time, so setChecked on one entry is seen by every reader of interestList.
         */
        private val interestsLazy = lazy {
            listOf<InterestModel>(
                InterestModel("v_4cdK", ObjectStore.getContext().resources.getString(R.string.e7), R.drawable.a00, false),
                InterestModel("v_4cfg", ObjectStore.getContext().resources.getString(R.string.ea), R.drawable.a05, false),
                InterestModel("v_4ce7", ObjectStore.getContext().resources.getString(R.string.e4), R.drawable.zx, false),
                InterestModel("v_4cdd", ObjectStore.getContext().resources.getString(R.string.e5), R.drawable.zy, false),
                InterestModel("v_4cct", ObjectStore.getContext().resources.getString(R.string.dx), R.drawable.zr, false),
                InterestModel("v_4cc4", ObjectStore.getContext().resources.getString(R.string.e9), R.drawable.a03, false),
                InterestModel("v_4cdH", ObjectStore.getContext().resources.getString(R.string.e0), R.drawable.zu, false),
                InterestModel("v_4cdf", ObjectStore.getContext().resources.getString(R.string.eb), R.drawable.a06, false),
                InterestModel("v_4ccx", ObjectStore.getContext().resources.getString(R.string.e3), R.drawable.a02, false),
                InterestModel("v_4cdG", ObjectStore.getContext().resources.getString(R.string.dz), R.drawable.zt, false),
                InterestModel("v_4cd9", ObjectStore.getContext().resources.getString(R.string.dw), R.drawable.zp, false),
                InterestModel("v_4cde", ObjectStore.getContext().resources.getString(R.string.e8), R.drawable.a01, false)
            )
        }

        val interestList: List<InterestModel>
            get() {
                // take(6) keeps the first six entries in declaration order, and take(12) returns
                // the full list.
                return allInterests.take(if (InterestStatus.isCompact()) 6 else 12)
            }

        private val allInterests: List<InterestModel> by interestsLazy
    }
}
