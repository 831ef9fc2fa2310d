// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, not served): the look
// of the carrier login page, built with its Builder; each setting is kept under its setter's name
// (without "set"); the stand-in shows no page, so nothing reads them.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthUIConfig {
    private final Map<String, Object> settings;

    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = settings;
    }

    public static final class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setAppPrivacyColor(int base, int color) {
            return put("AppPrivacyColor", Arrays.asList(base, color));
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("AppPrivacyOne", Arrays.asList(name, url));
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("AppPrivacyTwo", Arrays.asList(name, url));
        }

        public Builder setBottomNavColor(int color) {
            return put("BottomNavColor", color);
        }

        public Builder setCheckedImgDrawable(Drawable d) {
            return put("CheckedImgDrawable", d);
        }

        public Builder setLightColor(boolean light) {
            return put("LightColor", light);
        }

        public Builder setLogBtnBackgroundDrawable(Drawable d) {
            return put("LogBtnBackgroundDrawable", d);
        }

        public Builder setLogBtnHeight(int dp) {
            return put("LogBtnHeight", dp);
        }

        public Builder setLogBtnOffsetY_B(int dp) {
            return put("LogBtnOffsetY_B", dp);
        }

        public Builder setLogBtnText(String text) {
            return put("LogBtnText", text);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("LogBtnTextColor", color);
        }

        public Builder setLogBtnTextSizeDp(int dp) {
            return put("LogBtnTextSizeDp", dp);
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            return put("LogBtnToastHidden", hidden);
        }

        public Builder setLogBtnTypeface(Typeface typeface) {
            return put("LogBtnTypeface", typeface);
        }

        public Builder setLogoHeight(int dp) {
            return put("LogoHeight", dp);
        }

        public Builder setLogoImgDrawable(Drawable d) {
            return put("LogoImgDrawable", d);
        }

        public Builder setLogoOffsetY_B(int dp) {
            return put("LogoOffsetY_B", dp);
        }

        public Builder setLogoWidth(int dp) {
            return put("LogoWidth", dp);
        }

        public Builder setNavHidden(boolean hidden) {
            return put("NavHidden", hidden);
        }

        public Builder setNumFieldOffsetY_B(int dp) {
            return put("NumFieldOffsetY_B", dp);
        }

        public Builder setNumberColor(int color) {
            return put("NumberColor", color);
        }

        public Builder setNumberLayoutGravity(int gravity) {
            return put("NumberLayoutGravity", gravity);
        }

        public Builder setNumberSizeDp(int dp) {
            return put("NumberSizeDp", dp);
        }

        public Builder setPackageName(String name) {
            return put("PackageName", name);
        }

        public Builder setPageBackgroundDrawable(Drawable d) {
            return put("PageBackgroundDrawable", d);
        }

        public Builder setPrivacyBefore(String text) {
            return put("PrivacyBefore", text);
        }

        public Builder setPrivacyConectTexts(String[] texts) {
            return put("PrivacyConectTexts", Arrays.asList(texts));
        }

        public Builder setPrivacyOffsetY_B(int dp) {
            return put("PrivacyOffsetY_B", dp);
        }

        public Builder setPrivacyOperatorIndex(int index) {
            return put("PrivacyOperatorIndex", index);
        }

        public Builder setPrivacyTextSizeDp(int dp) {
            return put("PrivacyTextSizeDp", dp);
        }

        public Builder setProtocolAction(String action) {
            return put("ProtocolAction", action);
        }

        public Builder setScreenOrientation(int orientation) {
            return put("ScreenOrientation", orientation);
        }

        public Builder setSloganHidden(boolean hidden) {
            return put("SloganHidden", hidden);
        }

        public Builder setStatusBarColor(int color) {
            return put("StatusBarColor", color);
        }

        public Builder setStatusBarUIFlag(int flag) {
            return put("StatusBarUIFlag", flag);
        }

        public Builder setSwitchAccText(String text) {
            return put("SwitchAccText", text);
        }

        public Builder setSwitchAccTextColor(int color) {
            return put("SwitchAccTextColor", color);
        }

        public Builder setSwitchAccTextSizeDp(int dp) {
            return put("SwitchAccTextSizeDp", dp);
        }

        public Builder setSwitchOffsetY_B(int dp) {
            return put("SwitchOffsetY_B", dp);
        }

        public Builder setSwitchTypeface(Typeface typeface) {
            return put("SwitchTypeface", typeface);
        }

        public Builder setUncheckedImgDrawable(Drawable d) {
            return put("UncheckedImgDrawable", d);
        }

        public Builder setVendorPrivacyPrefix(String text) {
            return put("VendorPrivacyPrefix", text);
        }

        public Builder setVendorPrivacySuffix(String text) {
            return put("VendorPrivacySuffix", text);
        }

        public Builder setWebNavTextSizeDp(int dp) {
            return put("WebNavTextSizeDp", dp);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(new LinkedHashMap<>(settings));
        }
    }
}
