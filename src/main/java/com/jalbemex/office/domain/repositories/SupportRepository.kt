/*
 * Declares the support area: loaders that fill observable documents, regions, FAQ and regions to
 * connect, plus theme and object selection state, sending a support message, uploading and
 * deleting form files, and holding message info.
 */
package com.jalbemex.office.domain.repositories

import androidx.lifecycle.LiveData
import com.jalbemex.office.domain.model.Document
import com.jalbemex.office.domain.model.Faq
import com.jalbemex.office.domain.model.InfoOfMessage
import com.jalbemex.office.domain.model.Region
import com.jalbemex.office.domain.model.RegionsToConnect
import com.jalbemex.office.domain.model.UnivUID
import com.jalbemex.office.domain.model.UploadFile
import java.io.File

interface SupportRepository {
    suspend fun getDocuments()
    val documents: LiveData<List<Document>>
    var listTheme: Map<String, String>
    var indexSelectedTheme: Int
    var indexSelectedObject: Int
    var idSelectedObject: Int
    suspend fun sendMessage(
        theme: Int?,
        objectId: Int?,
        message: String,
        forChief: Int?,
        technicalInfo: String,
        formId: String?
    ): Boolean?

    suspend fun getTheme(): Map<String, String>?
    suspend fun getRegions()
    val regions: LiveData<List<Region>>
    suspend fun getFaq()
    /**
     * The FAQ is delivered as a pair of two separate lists.
     */
    val faq: LiveData<Pair<List<Faq>, List<Faq>>>
    /**
     * Unlike the other loaders, this one returns its list as well as exposing it through
     * regionsToConnect.
     */
    suspend fun getRegionsForConnect(): List<RegionsToConnect>
    val regionsToConnect: LiveData<List<RegionsToConnect>>
    /**
     * Both file calls return nullable results, so callers must handle a null outcome.
     */
    suspend fun uploadFile(file: File, formId: String): UploadFile?
    suspend fun deleteFile(qquuid: String): UnivUID?
    fun clear()
    fun infoOfMessage(infoOfMessage: InfoOfMessage)
    val infoOfMessage: LiveData<InfoOfMessage>
}
