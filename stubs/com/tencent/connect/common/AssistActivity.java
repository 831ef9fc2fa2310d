/*
 * Stand-in for the QQ open SDK's com.tencent.connect.common.AssistActivity (the SDK is not served).
 * The app only names the class (a touch on it finishes it); nothing starts it here.
 */
package com.tencent.connect.common;

import android.app.Activity;

public class AssistActivity extends Activity {
}
