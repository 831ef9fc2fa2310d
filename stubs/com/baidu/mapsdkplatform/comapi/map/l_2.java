package com.baidu.mapsdkplatform.comapi.map;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's scale bar view (com.baidu.mapsdkplatform.comapi.map.l,
 * obfuscated in the SDK, not served): a plain view; m is its "shown" flag.
 */
public class l_2 extends View {
    public boolean m;

    public l_2(Context context) {
        super(context);
        setVisibility(GONE);
    }
}
