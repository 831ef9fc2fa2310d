package qg;

import d8.BaseApi;

/**
 * Stands in for the QQ open SDK's com.tencent.connect.auth.AuthAgent (not served): the login API and
 * the action of the login running now.
 */
public class AuthAgent extends BaseApi {
    public static String currentAction = "action_login";

    public AuthAgent(AppToken token) {
        super(token);
    }
}
