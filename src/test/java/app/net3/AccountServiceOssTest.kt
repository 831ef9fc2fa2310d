/*
 * Uploads a 3000-byte file through AccountService.uploadFile under a saved session for a new user.
 * It then checks three things: that the returned URL names an object under the "report/" prefix,
 * that the server stores exactly those bytes, and that the upload's PUT carried the
 * x-oss-security-token header. Last, it reads the object back over a presigned URL made by the
 * service's own OSS client.
 */
package app.net3

import android.app.Application
import android.net.Uri
import app.core.Session
import base.AppContextProvider
import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.SharedStubServer
import share.auth.AppConstants
import java.io.File

/**
 * Uploads go through the Aliyun OSS client to the object store, signed with the STS credentials
 * the API hands out (OssTokenProvider), and a presigned URL reads the object back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountServiceOssTest {
    @Test
    fun uploadFileStoresTheContentUnderThePrefixAndAPresignedUrlReadsItBack() {
        // The same server instance is shared across test classes, so the user gets a phone number
        // no other test here uses.
        val server = SharedStubServer.get()
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        AppContextProvider.application = app
        val user = server.createUser("13800000003", "Carol", "+86")
        Session.saveTokens(user.accessToken, user.refreshToken)

        val file = File(app.cacheDir, "photo.jpg")
        // Each byte is its index times 7, truncated to 8 bits: index 40 gives 280, stored as 24.
        // This gives a non-repeating pattern that a truncated or reordered upload would fail.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        file.writeBytes(bytes)

        val url = runBlocking { AccountService.uploadFile(Uri.fromFile(file), "report/") }.getOrThrow()
        // Keeps only the object key: from ".../<bucket>/report/abc.jpg?..." this yields
        // "report/abc.jpg".
        val key = url.substringAfter("/" + AppConstants.OSS_BUCKET + "/").substringBefore('?')
        assertTrue(key, key.startsWith("report/") && key.endsWith(".jpg"))
        assertArrayEquals(bytes, server.getObject(AppConstants.OSS_BUCKET, key))
        // Takes the latest PUT among the server's recent requests, which is the upload just made.
        val put = server.recentRequests().last { it.method == "PUT" }
        assertNotNull("signed with the STS token", put.headers["x-oss-security-token"])

        // Signs a GET for the same key with a 3600-second expiry, using the client the upload
        // itself went through.
        val presigned = AccountService.ossClient.value.presignConstrainedObjectURL(GeneratePresignedUrlRequest(AppConstants.OSS_BUCKET, key, 3600))
        val read = OkHttpClient().newCall(Request.Builder().url(presigned).build()).execute().use { it.body.bytes() }
        assertArrayEquals(bytes, read)
    }
}
