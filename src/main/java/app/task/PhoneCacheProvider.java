/*
 * Supplies values on demand for the phone input fragment. Mode 0 builds a new CacheManager from
 * the fragment's assets and any other mode returns CommonUtils.newWindowViewPair(fragment, null).
 * Nothing is cached here, so every invoke builds a fresh result.
 */
package app.task;

import android.content.Context;
import android.content.res.AssetManager;

import app.auth2.AuthSession;
import app.handler.ReportManager;
import app.task2.ObjectHolder;
import app.task3.TaskFactory;
import app.util.CommonUtils;
import app.util5.EventHolder;

import assets.AssetLoader;

import cache.CacheManager;

import fun.calrovel.app.ui.login.PhoneInputFragment;

import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class PhoneCacheProvider implements Function0 {
    public final int mode;
    public final PhoneInputFragment fragment;

    public PhoneCacheProvider(PhoneInputFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    private final Object provideStub() {
        // requireContext throws IllegalStateException unless the fragment is attached, so invoke
        // must come after attach.
        Context context = this.fragment.requireContext();
        Logger logger = CacheManager.logger;
        AssetManager assets = context.getAssets();
        // This one holder serves both as the asset loader's source and as the report manager's
        // storage.
        ObjectHolder objectHolder = new ObjectHolder(11, assets);
        AssetLoader assetLoader = new AssetLoader(objectHolder);
        Object instance = ReportManager.instance;
        AuthSession authSession = new AuthSession(11);
        ReportManager reportManager = new ReportManager();
        reportManager.storage = objectHolder;
        reportManager.editor = assetLoader.editor;
        reportManager.contextRef = authSession;
        // Each build gets its own new concurrent map.
        reportManager.callbackTarget = new ConcurrentHashMap<>();
        EventHolder eventHolder = new EventHolder();
        eventHolder.kind = assetLoader.kind;
        eventHolder.value = reportManager;
        HashMap map = TaskFactory.createMap();
        return new CacheManager(eventHolder, map);
    }

    @Override // functions.DialogCallback
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return provideStub();
            default:
                return CommonUtils.newWindowViewPair(this.fragment, null);
        }
    }
}
