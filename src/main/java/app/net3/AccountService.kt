package app.net3

import android.net.Uri
import android.webkit.MimeTypeMap
import app.core.Session
import app.core.UserStore
import app.net2.ApiClient
import app.net2.DataSources
import base.AppContextProvider
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.tencent.mmkv.MMKV
import `fun`.calrovel.app.bean.AuthBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.DnsResolver
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import share.auth.AppConstants
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The account's calls to the server (phone login, registration, phone binding, logout or account
 * deletion) and the object-store client that uploads go through.
 */
object AccountService {
    /** A suspend call's result as its continuation hands it back: boxed in [Result]. */
    @JvmStatic
    fun boxResult(value: Any?): Any = Result.success(value)

    /**
     * The OSS client, built on first use: endpoint AppConstants.OSS_ENDPOINT, STS credentials
     * from OssTokenProvider, 6 s connect / 10 s read and write timeouts and at most 5 requests at
     * once, over the app's name lookup.
     */
    @JvmField
    val ossClient: Lazy<OSSClient> = lazy {
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 5
        dispatcher.maxRequestsPerHost = 5
        val http = OkHttpClient.Builder()
            .dns(DnsResolver.INSTANCE)
            .dispatcher(dispatcher)
            .connectTimeout(6, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .followRedirects(false)
            .followSslRedirects(false)
            .build()
        val conf = ClientConfiguration()
        conf.connectionTimeout = 6000
        conf.socketTimeout = 10000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 1
        conf.okHttpClient = http
        // Another server than the real store (AppConstants' server setting) addresses buckets by
        // path, /{bucket}/{key}, instead of by host name.
        conf.isPathStyleAccessEnable = AppConstants.OSS_ENDPOINT != AppConstants.DEFAULT_OSS_ENDPOINT
        OSSClient(AppContextProvider.getContext(), AppConstants.OSS_ENDPOINT, OssTokenProvider.INSTANCE, conf)
    }

    /**
     * Uploads the content at [uri] to the bucket under [prefix] (e.g. "report/") with a new
     * random name and the extension of its type; returns the object's URL.
     */
    @JvmName("uploadFile")
    suspend fun uploadFile(uri: Uri, prefix: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val type = AppContextProvider.getContext().contentResolver.getType(uri)
            val extension = type?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            val key = prefix + UUID.randomUUID().toString().replace("-", "") +
                if (extension.isNullOrEmpty()) "" else ".$extension"
            val client = ossClient.value
            client.putObject(PutObjectRequest(AppConstants.OSS_BUCKET, key, uri))
            client.presignPublicObjectURL(AppConstants.OSS_BUCKET, key)
        }
    }

    /** Logs in with the SMS code sent to the phone (+86) and saves the session. */
    @JvmName("login")
    suspend fun login(phone: String, smsCode: String): Result<AuthBean> = runCatching {
        val bean = ApiClient.api.loginByPhone(phone, "+86", smsCode, null) as AuthBean
        Session.saveTokens(bean.accessToken, bean.refreshToken)
        val store = UserStore.USER_STORE.mmkv as MMKV
        store.encode("step_register", bean.updateAvatar == 0)
        store.encode("step_bind_phone", bean.bindPhone == 0)
        bean
    }

    /** Fills in the new account's profile and ends the register step. */
    @JvmName("register")
    suspend fun register(name: String, gender: String, avatar: String?): Result<Unit> = runCatching {
        val profile = linkedMapOf("name" to name, "gender" to gender)
        if (avatar != null) profile["avatar"] = avatar
        DataSources.api.updateProfile(profile)
        (UserStore.USER_STORE.mmkv as MMKV).encode("step_register", false)
        Unit
    }

    /** Binds a new phone (code sent to it) to the account and ends the bind-phone step. */
    @JvmName("bindPhone")
    suspend fun bindPhone(phone: String, areaCode: String, smsCode: String): Result<Unit> = runCatching {
        DataSources.api.rebindPhone(phone, areaCode, smsCode, null)
        (UserStore.USER_STORE.mmkv as MMKV).encode("step_bind_phone", false)
        Unit
    }

    /**
     * Ends the session on the server (or, with [deleteAccount] true, applies for the account's
     * deletion), then forgets it here.
     */
    @JvmName("logout")
    suspend fun logout(refreshToken: String, token: String, deleteAccount: Boolean?): Result<Unit> = runCatching {
        val authorization = "bearer $token"
        if (deleteAccount == true) {
            ApiClient.api.applyAccountDeletion(refreshToken, authorization)
        } else {
            ApiClient.api.logout(refreshToken, authorization)
        }
        Session.clear()
        Unit
    }
}
