/*
 * Builds a share-guide dialog around a package-name list from MiniDetailShareABTest, with
 * Instagram removed. The first entry decides the large center button: a known package gets its own
 * colors, label, icon and click listener, while a blank entry or an empty list makes the button a
 * "more" action and hides the icon group. The remaining packages, plus a trailing "more", fill up
 * to four share positions through bindPosition. statsShow reports which center option was shown.
 */
package com.talnero.minivideo.widget.download

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.talnero.core.lang.ObjectStore
import com.talnero.core.utils.ui.ClickUtils
import funu.MiniDetailShareABTest
import java.util.Locale
import video.watchit.R

class ShareGuideDialog : BaseShareGuideDialog() {

    private fun initView(view: View) {
        // Returns early when the fragment has no context; the context!! lookups below rely on this
        // check.
        context ?: return
        view.findViewById<View>(R.id.xz).setOnClickListener(DismissClickListener(this))
        val centerBtn = view.findViewById<TextView>(R.id.y6)
        val group = view.findViewById<Group>(R.id.xq)
        // Binds the two referenced views to the group, so setting the group's visibility shows or
        // hides both at once.
        group.referencedIds = intArrayOf(R.id.a8e, R.id.a8d,)
        // These base-class fields are assigned here, ahead of the bindPosition calls at the end of
        // this method.
        mSharePositionOne = view.findViewById(R.id.arm)
        mSharePositionTwo = view.findViewById(R.id.aro)
        mSharePositionThree = view.findViewById(R.id.arn)
        mSharePositionFour = view.findViewById(R.id.arl)
        // The list is mutated below, so it must be a mutable list of package names; removing
        // Instagram keeps it out of both the center button and the position slots.
        val list = MiniDetailShareABTest.getDefaultShareVideoTypes(true)
        list.remove("com.instagram.android")

        if (list.isNotEmpty()) {
            val firstSupport = list.first()

            // A blank first entry means no app gets the center button, so it falls back to the
            // "more" action.
            if (firstSupport.isBlank()) {
                group.visibility = View.GONE
                //only show more button
                centerBtn.setOnClickListener(MoreButtonListener(this))
                statsShow("more")
            } else {
                // One pixel size is shared by every branch that calls ClickUtils.setDrawable.
                val size = ObjectStore.getContext().resources.getDimensionPixelSize(R.dimen.lo)
                // Each branch sets the text color, background, uppercased label, icon and
                // app-specific listener. A package with no branch leaves the button as inflated,
                // but statsShow still reports it.
                when (firstSupport) {
                    "com.lenovo.anyshare.gps" -> {
                        centerBtn.setTextColor(Color.WHITE)
                        centerBtn.background = ContextCompat.getDrawable(context!!, R.drawable.ahd)
                        centerBtn.text = getString(R.string.aeg).uppercase(Locale.getDefault())
                        centerBtn.setOnClickListener(ShareItClickListener(this, firstSupport))
                    }
                    "com.facebook.katana" -> {
                        centerBtn.setTextColor(Color.WHITE)
                        centerBtn.background = ContextCompat.getDrawable(context!!, R.drawable.ah_)
                        centerBtn.text = getString(R.string.ae6).uppercase(Locale.getDefault())
                        ClickUtils.setDrawable(centerBtn, ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3j), size)
                        centerBtn.setOnClickListener(FacebookShareClickListener(this, firstSupport))
                    }
                    "com.facebook.orca" -> {
                        centerBtn.setTextColor(Color.WHITE)
                        centerBtn.background = ContextCompat.getDrawable(context!!, R.drawable.ahc)
                        centerBtn.text = getString(R.string.aeb).uppercase(Locale.getDefault())
                        ClickUtils.setDrawable(centerBtn, ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3m), size)
                        centerBtn.setOnClickListener(MessengerShareClickListener(this, firstSupport))
                    }
                    "com.instagram.android" -> {
                        centerBtn.setTextColor(Color.WHITE)
                        centerBtn.background = ContextCompat.getDrawable(context!!, R.drawable.aha)
                        centerBtn.text = getString(R.string.ae8).uppercase(Locale.getDefault())
                        ClickUtils.setDrawable(centerBtn, ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3k), size)
                        centerBtn.setOnClickListener(InstagramShareClickListener(this, firstSupport))
                    }
                    "com.twitter.android" -> {
                        centerBtn.setTextColor(Color.WHITE)
                        centerBtn.background = ContextCompat.getDrawable(context!!, R.drawable.ahe)
                        centerBtn.text = getString(R.string.aei).uppercase(Locale.getDefault())
                        ClickUtils.setDrawable(centerBtn, ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3o), size)
                        centerBtn.setOnClickListener(TwitterClickListener(this, firstSupport))
                    }
                    "org.telegram.messenger" -> {
                        centerBtn.setTextColor(Color.WHITE)
                        centerBtn.background = ContextCompat.getDrawable(context!!, R.drawable.ahd)
                        centerBtn.text = getString(R.string.aeh).uppercase(Locale.getDefault())
                        ClickUtils.setDrawable(centerBtn, ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3n), size)
                        centerBtn.setOnClickListener(TelegramClickListener(this, firstSupport))
                    }
                    "jp.naver.line.android" -> {
                        centerBtn.setTextColor(Color.WHITE)
                        centerBtn.background = ContextCompat.getDrawable(context!!, R.drawable.ahb)
                        centerBtn.text = getString(R.string.ae_).uppercase(Locale.getDefault())
                        ClickUtils.setDrawable(centerBtn, ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3l), size)
                        centerBtn.setOnClickListener(LineShareClickListener(this, firstSupport))
                    }
                    "com.whatsapp" -> {
                        centerBtn.setTextColor(Color.WHITE)
                        centerBtn.background = ContextCompat.getDrawable(context!!, R.drawable.ahf)
                        centerBtn.text = getString(R.string.aej).uppercase(Locale.getDefault())
                        ClickUtils.setDrawable(centerBtn, ContextCompat.getDrawable(ObjectStore.getContext(), R.drawable.a3p), size)
                        centerBtn.setOnClickListener(WhatsAppShareClickListener(this, firstSupport))
                    }
                }
                //For stats
                statsShow(firstSupport)
            }

            //drop the center item and any "more" entry
            val iterator = list.iterator()
            // Example: [com.whatsapp, com.facebook.katana, more, org.telegram.messenger] with
            // firstSupport com.whatsapp gives tempList [com.facebook.katana,
            // org.telegram.messenger]. A blank firstSupport is dropped the same way.
            val tempList = mutableListOf<String>()
            while (iterator.hasNext()) {
                val str = iterator.next()
                if (str != firstSupport && str != "more") {
                    tempList.add(str)
                }
            }

            //"more" always goes last
            val modifiedCopyList = tempList.toMutableList()
            // With "more" appended, the example becomes [com.facebook.katana,
            // org.telegram.messenger, more].
            modifiedCopyList.add("more")

            // The group is shown only when a named app fills the center button. In the blank case
            // it stays GONE from the branch above, even though the positions are still bound.
            if (modifiedCopyList.isNotEmpty() && firstSupport.isNotBlank()) {
                group.visibility = View.VISIBLE
            }

            //at most four share positions
            val countList = modifiedCopyList.take(4)
            for ((index, type) in countList.withIndex() ){
                bindPosition(index, type)
            }
        } else {
            // An empty list leads to the same "more"-only setup as a blank first entry, and no
            // share positions are bound.
            group.visibility = View.GONE
            centerBtn.setOnClickListener(MoreButtonListener(this))
            statsShow("more")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates the layout without attaching it to the container, then wires the views before
        // returning them.
        val view = inflater.inflate(R.layout.w7, container, false)
        initView(view)
        return view
    }
}
