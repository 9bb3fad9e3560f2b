/*
 * Loads a summary of the newest official message together with whether any unread messages exist,
 * and removes single messages, all on the IO dispatcher inside viewModelScope. Results reach
 * observers only through the two LiveData fields, via postValue because the work runs off the main
 * thread.
 */
package com.talnero.profile.message.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talnero.ccm.CommandEngine
import com.talnero.ccm.msg.CcmMessage
import com.talnero.ccm.msg.MsgCommand
import com.talnero.profile.message.entities.TaggedStrings
import funu.FirstLaunchChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class MessageViewModel: ViewModel() {
    val recentOfcHeadLD by lazy { MutableLiveData<TaggedStrings>() }
    val delResultLD by lazy { MutableLiveData<Pair<Boolean, Int>>() } // second -> dataIndex

    fun loadOfficialHead() {
        viewModelScope.launch(Dispatchers.IO) {
            // The two lookups run at the same time. Any exception here, such as first() on an
            // empty list or a failed cast, yields an empty title and picture pair.
            var loadFirst = async {
                try {
                    val msgs = CommandEngine.getInstance().listMessages()
                    val msg = msgs.first()
                    val real = msg.getMsgInfo() as MsgCommand.NormalMsgInfo
                    real.getTitle() to FirstLaunchChecker.toPicUrl(msg.getIconPath())
                } catch (e: Exception) {
                    "" to ""
                }
            }

            val hasUnread = async {
                CommandEngine.getInstance().listUnreadMessages().size>0
            }

            val titleWithPic = loadFirst.await()
            // This is true when at least one unread message exists, and it is passed as the third
            // TaggedStrings value.
            val hadReadAll = hasUnread.await()

            recentOfcHeadLD.postValue(
                TaggedStrings(titleWithPic.first, titleWithPic.second, hadReadAll)
            )
        }
    }

    fun removeOfcMsg(cmd: CcmMessage, dataIndex: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                CommandEngine.getInstance().removeMessage(cmd)
                true
            } catch (e: Exception) {
                false
            }

            // Pairing the outcome with dataIndex lets the observer find the list row that the
            // removal was meant for.
            delResultLD.postValue(result to dataIndex)
        }
    }

}
