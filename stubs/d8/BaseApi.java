package d8;

/**
 * Stands in for the QQ open SDK's com.tencent.connect.common.BaseApi (not served): the token the
 * API works for and the URL of the open (web) login page.
 */
public class BaseApi {
    public Object token;

    public BaseApi(Object token) {
        this.token = token;
    }

    public String getOpenUrl() {
        return "https://openmobile.qq.com/oauth2.0/m_authorize?";
    }
}
