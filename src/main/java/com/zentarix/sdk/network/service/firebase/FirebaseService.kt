/*
 * Sends Firebase Cloud Messaging messages by POSTing them to fcm.googleapis.com through a Retrofit
 * interface made by the SDK's service builder. Every send path ends in the base interface with the
 * Authorization value "key=" plus the stored authKey. The convenience methods only build a message
 * object and delegate. Calls are returned unexecuted, so the caller must execute or enqueue them.
 */
package com.zentarix.sdk.network.service.firebase

import com.zentarix.sdk.network.data.v5.firebase.FirebaseDoorbellCallingMessage
import com.zentarix.sdk.network.data.v5.firebase.FirebaseFaceMessage
import com.zentarix.sdk.network.data.v5.firebase.FirebaseMessage
import com.zentarix.sdk.network.service.ZentarixNetworkSdk

import okhttp3.ResponseBody

import retrofit2.Call

class FirebaseService(
    zentarixNetworkSdk: ZentarixNetworkSdk,
    private val authKey: String,
) {

    /**
     * Built once per instance with build rather than buildBinary, so bodies go through the JSON
     * converter.
     */
    private val base = zentarixNetworkSdk.serviceBuilder("https://fcm.googleapis.com")
        .build(FirebaseServiceBase::class.java)

    fun sendMessage(message: FirebaseMessage): Call<ResponseBody?>? {
        return base.sendMessage(message, "key=$authKey");
    }

    fun sendDoorbellMessage(message: FirebaseDoorbellCallingMessage): Call<ResponseBody?>? {
        return base.sendDoorbellCallMessage(message, "key=$authKey");
    }

    /**
     * The message carries only the recipient.
     */
    fun sendSampleMessage(to: String): Call<ResponseBody?>? {
        return sendMessage(
            FirebaseMessage(to)
        )
    }

    /**
     * The arguments are reordered, because the message constructor takes recipient, camerId, then
     * serverId.
     */
    fun sendDoorbellCallMessage(to: String, serverId: String, camerId: Int): Call<ResponseBody?>? {
        return sendDoorbellMessage(
            FirebaseDoorbellCallingMessage(to, camerId, serverId)
        )
    }

    fun sendFaceMessage(message: FirebaseFaceMessage): Call<ResponseBody?>? {
        return base.sendFaceMessage(message, "key=$authKey");
    }

}
