package com.talnero.profile.message.api

import com.google.gson.Gson
import com.talnero.net.rmframework.ApiHost
import com.talnero.net.rmframework.RmBaseClient
import com.talnero.net.rmframework.client.MobileClientException
import com.talnero.net.rmframework.client.MobileClientManager
import com.talnero.profile.message.entities.MessageBody
import org.json.JSONObject

/**
 * The message center's server calls.
 */
object API {
    val messageOps = MessageOps()
}

/**
 * The signed-in user's messages (likes, replies, pokes) a page at a time, and their deletion.
 */
class MessageOps {

    /**
     * The page after the message of [lastId], or the first page when it is null.
     */
    @Throws(MobileClientException::class)
    fun listMessages(lastId: String?): MessageBody {
        val data = RmBaseClient.request(
            MobileClientManager.Method.GET, ApiHost.getHost(), "message_list", mapOf<String, Any?>("last_id" to lastId)
        )
        if (data !is JSONObject) {
            throw MobileClientException(-1004, "")
        }
        return Gson().fromJson(data.toString(), MessageBody::class.java)
    }

    /**
     * Whether the server lets the user delete these messages.
     */
    @Throws(MobileClientException::class)
    fun isDeletable(ids: Array<String>): Boolean = call("message_delete_check", ids)

    @Throws(MobileClientException::class)
    fun deleteMessages(ids: Array<String>): Boolean = call("message_delete", ids)

    private fun call(method: String, ids: Array<String>): Boolean {
        val data = RmBaseClient.request(
            MobileClientManager.Method.POST, ApiHost.getHost(), method, mapOf<String, Any?>("ids" to ids.joinToString(","))
        )
        return (data as? JSONObject)?.optBoolean("result") == true
    }
}
