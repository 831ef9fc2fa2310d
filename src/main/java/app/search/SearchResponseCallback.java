/*
 * Turns an HTTP search reply into a ParsedResult through the ResultFactory and, on both failure
 * and success, posts an f_2 task carrying it to the owner's main-looper handler. On failure, the
 * error is wrapped in a small braced string before parsing. On success, a JSON body with status
 * 105 or 106 triggers a permission check. A body that is not JSON is Base64-decoded and passed
 * through AlgorithmUtil.getUrlNeedInfo before parsing.
 */
package app.search;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import app.parse.ParsedResult;
import app.query.SearchOptions;
import app.handler.ResultFactory;

import com.baidu.bdhttpdns.f_2;
import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comapi.util.AlgorithmUtil;
import com.baidu.mapsdkplatform.comapi.util.PermissionCheck;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchResponseCallback extends HttpClient.ProtoResultCallback {
    public final ResultFactory parser;
    public final Object tag;
    public final SearchOptions owner;

    public SearchResponseCallback(SearchOptions baseSearch, ResultFactory factory, Object obj) {
        this.owner = baseSearch;
        this.parser = factory;
        this.tag = obj;
    }

    @Override
    public final void onFailed(HttpClient.HttpStateError error) {
        // The error's string form is embedded without quotes, so the parser gets text like
        // {SDK_InnerError:{httpStateError:X}}, where X is error.toString().
        String format = "{SDK_InnerError:{httpStateError:" + error + "}}";
        ResultFactory factory = this.parser;
        ParsedResult parsed = factory.parse(format);
        BaseSearchRequest baseSearch = this.owner;
        Handler handler = baseSearch.mainHandler;
        Object obj = this.tag;
        // The parsed result, factory and tag are delivered later on the main looper through the
        // owner's handler.
        f_2 responseTask = new f_2(baseSearch, factory, parsed, obj);
        handler.post(responseTask);
    }

    @Override
    public final void onSuccess(String response) {
        int status;
        try {
            JSONObject json = new JSONObject(response);
            // status wins over status_sp when both are present; getInt still throws JSONException
            // for a non-numeric value, which sends the body down the decode path below.
            if (json.has("status") || json.has("status_sp")) {
                if (json.has("status")) {
                    status = json.getInt("status");
                } else {
                    status = json.getInt("status_sp");
                }
                // For 105 or 106, only a log line follows a non-zero check result; the response is
                // still parsed and delivered.
                if (status == 105 || status == 106) {
                    int permissionCheck = PermissionCheck.permissionCheck();
                    if (permissionCheck != 0) {
                        Log.e("BaseSearch", "permissionCheck result is: " + permissionCheck);
                    }
                }
            }
        } catch (JSONException e) {
            // not plain JSON: the body is Base64 and has to be decrypted first
            String encoded = response;
            // bytes keeps this preset value when Base64 decoding or the transform throws.
            byte[] bytes = {102, 97, 105, 108, 100};
            try {
                byte[] decoded = Base64.decode(encoded.getBytes(), 0);
                bytes = AlgorithmUtil.getUrlNeedInfo(AppMD5.getUrlNeedInfo(), AppMD5.getUrlNeedInfo(), decoded);
            } catch (Exception transformError) {
                Log.e("BaseSearch", "transform result failed");
            }
            // The bytes become a String in the platform default charset and are trimmed; an empty
            // result leaves response as the original body.
            String decrypted = new String(bytes).trim();
            if (!TextUtils.isEmpty(decrypted)) {
                response = decrypted;
            }
        }
        // The parser sees the transformed text when it was non-empty, and the raw body otherwise.
        ResultFactory factory = this.parser;
        ParsedResult parsed = factory.parse(response);
        if (!(response == null || response.equals(""))) {
            try {
                JSONObject resultJson = new JSONObject(response);
                if (resultJson.has("status")) {
                    resultJson.getInt("status");
                } else if (resultJson.has("status_sp")) {
                    resultJson.getInt("status_sp");
                } else if (resultJson.has("result")) {
                    JSONObject resultObject = resultJson.optJSONObject("result");
                    if (resultObject != null) {
                        resultObject.optInt("error");
                    }
                }
            } catch (JSONException parseError) {
                Log.e("BaseSearch", "Create JSONObject failed when get response result status");
            }
        }
        BaseSearchRequest baseSearch = this.owner;
        // Success is delivered the same way as failure: as an f_2 on the main handler, with the
        // original tag.
        baseSearch.mainHandler.post(new f_2(baseSearch, factory, parsed, this.tag));
    }
}
