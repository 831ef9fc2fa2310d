/*
 * Runs a carrier's gateway login, token and auth-token requests over a cellular network. Each
 * request method fills a fresh MonitorStruct with the timeout, session and request ids, start
 * time, action and vendor keys, then passes it to requestCellularNetwork with an api version code.
 * That method asks ConnectivityManager for a cellular network and hands the rest to
 * CmAuthHandler$1, or reports failure at once when mobile data is off. The static helpers let
 * CmAuthHandler$1 reach this handler's context, vendorKey, loginToken, notifyResult and
 * reportAuthStatus. Every method catches Throwable and sends it to ExceptionProcessor, so nothing
 * propagates, and getters then return null or false.
 */
package com.mobile.auth.carrier;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.manager.RequestCallback;
import com.mobile.auth.gatewayauth.manager.SdkManager;
import com.mobile.auth.gatewayauth.manager.VendorManager;
import com.mobile.auth.gatewayauth.manager.base.BaseResult;
import com.mobile.auth.gatewayauth.model.MonitorStruct;
import com.mobile.auth.gatewayauth.utils.NetworkUtils;

public class CmAuthHandler extends VendorManager {

    /**
     * volatile makes a token written by setLoginToken on one thread visible to getLoginToken on
     * another, such as the TaskExecutor thread that the network callback posts to.
     */
    private volatile String loginToken;

    public CmAuthHandler(Context context, SdkManager manager) {
        // "cm_ntyd" is the same value each request writes as its MonitorStruct vendor sub key; the
        // last argument is null.
        super(context, manager, "cm_ntyd", null);
    }

    // Maps carrier codes to SDK codes, anything else falls back to defaultCode
    @Override
    public String convertErrorCode(String code, String defaultCode) {
        try {
            // A null or empty code is returned as it is, so defaultCode is ignored in that case.
            if (TextUtils.isEmpty(code)) {
                return code;
            }
            // For example, ("10002", "600011") gives "600025", ("1003", "600011") gives "-10006",
            // and ("999", "600011") falls through to "600011".
            switch (code) {
                case "10002":
                    defaultCode = "600025";
                    break;
                case "1003":
                    defaultCode = "-10006";
                    break;
                default:
                    break;
            }
            return defaultCode;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
        // Reached only when the body above threw.
        return null;
    }

    @Override
    public synchronized void requestLoginCode(RequestCallback<AuthResult, BaseResult> callback, RequestParams params) {
        try {
            // Each call gets its own MonitorStruct. The callback created in requestCellularNetwork
            // keeps it, so the result for this request is recorded on this struct.
            MonitorStruct struct = new MonitorStruct();
            // timeout is stored as a monitoring parameter here and also bounds requestNetwork.
            struct.putApiParam("timeout", String.valueOf(timeout));
            struct.setSessionId(params.getSessionId());
            struct.setRequestId(params.getRequestId());
            struct.setStartTime(System.currentTimeMillis());
            struct.setAction("cmcc.get.logincode");
            struct.setVendorKey("cm_zyhl");
            struct.setVendorSubKey("cm_ntyd");
            struct.setNetworkType(NetworkUtils.getNetworkType(context, true));
            // "600012" marks the login-code request. It becomes the apiVersion given to
            // notifyResult, and in onUnavailable it is also used as the result code.
            requestCellularNetwork(callback, struct, "600012");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public synchronized void requestLoginToken(RequestCallback<AuthResult, BaseResult> callback, RequestParams params) {
        try {
            MonitorStruct struct = new MonitorStruct();
            struct.putApiParam("timeout", String.valueOf(timeout));
            struct.setSessionId(params.getSessionId());
            struct.setRequestId(params.getRequestId());
            struct.setStartTime(System.currentTimeMillis());
            // The action tag is the only field that tells the token and auth-token requests apart
            // in monitoring. Both pass "600011".
            struct.setAction("cmcc.get.logintoken");
            struct.setVendorKey("cm_zyhl");
            struct.setVendorSubKey("cm_ntyd");
            struct.setNetworkType(NetworkUtils.getNetworkType(context, true));
            requestCellularNetwork(callback, struct, "600011");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    @Override
    public synchronized void requestAuthToken(RequestCallback<AuthResult, BaseResult> callback, RequestParams params) {
        try {
            MonitorStruct struct = new MonitorStruct();
            struct.putApiParam("timeout", String.valueOf(timeout));
            struct.setSessionId(params.getSessionId());
            struct.setRequestId(params.getRequestId());
            struct.setStartTime(System.currentTimeMillis());
            struct.setAction("cmcc.getoken");
            struct.setVendorKey("cm_zyhl");
            struct.setVendorSubKey("cm_ntyd");
            struct.setNetworkType(NetworkUtils.getNetworkType(context, true));
            requestCellularNetwork(callback, struct, "600011");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }


    // Asks the system for a cellular network; without mobile data the request fails at once
    private synchronized void requestCellularNetwork(RequestCallback<AuthResult, BaseResult> callback, MonitorStruct struct,
                                                     String apiVersion) {
        // The mobile-data check comes first, so no network request is made when it is off.
        try {
            if (NetworkUtils.isMobileDataEnabled(context)) {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                // INTERNET plus TRANSPORT_CELLULAR asks the system for a cellular network
                // specifically, even while another network is the default.
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                NetworkRequest request = builder.build();
                // A new callback per call carries this request's callback, struct and apiVersion.
                // The timeout is narrowed to int milliseconds, and if no network arrives in that
                // time the system calls onUnavailable.
                connectivityManager.requestNetwork(request, new CmAuthHandler$1(this, callback, struct, apiVersion), (int) timeout);
            } else {
                // The struct and the callback are given different failure texts. The result code
                // is "-10006", the same code convertErrorCode maps "1003" to.
                struct.setSuccess(false);
                struct.setCarrierFailedResultData("移动网络未打开");
                notifyResult(callback, "-10006", "移动网络未开启", "", "cm_zyhl",
                        struct, apiVersion);
            }
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * Any thread may call this; the field is volatile.
     */
    public void setLoginToken(String token) {
        try {
            this.loginToken = token;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * Static accessor to the inherited context for the network callback.
     */
    public static Context readContext(CmAuthHandler cmAuthHandler) {
        try {
            return cmAuthHandler.context;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
        return null;
    }

    /**
     * Returns the inherited vendorKey field.
     */
    public static String readVendorSubKey(CmAuthHandler cmAuthHandler) {
        try {
            return cmAuthHandler.vendorKey;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
        return null;
    }

    /**
     * The four relay methods have the same body. Each calls notifyResult on the given handler and
     * swallows any Throwable, so a failing report never reaches the caller. CmAuthHandler$1 uses
     * relayAuthFailure.
     */
    public static void relayAuthError(CmAuthHandler cmAuthHandler, RequestCallback requestCallback,
                                      String str, String str2, String str3, String str4, MonitorStruct monitorStruct,
                                      String str5) {
        try {
            cmAuthHandler.notifyResult(requestCallback, str, str2, str3, str4, monitorStruct, str5);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    public static void relayAuthFailure(CmAuthHandler cmAuthHandler, RequestCallback requestCallback,
                                        String str, String str2, String str3, String str4, MonitorStruct monitorStruct,
                                        String str5) {
        try {
            cmAuthHandler.notifyResult(requestCallback, str, str2, str3, str4, monitorStruct, str5);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    public static void relayAuthCancel(CmAuthHandler cmAuthHandler, RequestCallback requestCallback,
                                       String str, String str2, String str3, String str4, MonitorStruct monitorStruct,
                                       String str5) {
        try {
            cmAuthHandler.notifyResult(requestCallback, str, str2, str3, str4, monitorStruct, str5);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    public static void relayAuthResult(CmAuthHandler cmAuthHandler, RequestCallback requestCallback,
                                       String str, String str2, String str3, String str4, MonitorStruct monitorStruct,
                                       String str5) {
        try {
            cmAuthHandler.notifyResult(requestCallback, str, str2, str3, str4, monitorStruct, str5);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * Returns null until setLoginToken has been called.
     */
    public static String getLoginToken(CmAuthHandler cmAuthHandler) {
        try {
            return cmAuthHandler.loginToken;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
        return null;
    }

    /**
     * Passes its arguments through to reportAuthStatus in the same order.
     */
    public static void forwardAuthStatus(CmAuthHandler cmAuthHandler, String str, String str2, String str3,
                                         boolean z, String str4, MonitorStruct monitorStruct) {
        try {
            cmAuthHandler.reportAuthStatus(str, str2, str3, z, str4, monitorStruct);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    @Override
    public void setDebugMode(boolean z) {
    }

    @Override
    public void setVendorConfig(String str, String str2) {
        try {
            // Any Throwable from the superclass is passed to ExceptionProcessor instead of
            // reaching the caller.
            super.setVendorConfig(str, str2);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }
}
