/*
 * Holds the Aliyun service domain suffixes in one shared array.
 */
package app.executor;

public abstract class AliyunDomains {
    public static final String[] domains = {"aliyuncs.com", "aliyun-inc.com", "aliyun.com"};
}
