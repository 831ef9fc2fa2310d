package app.init;

import app.config.ActivityConfig;

import fun.calrovel.app.MainActivity;

public final class MainActivityContinuation extends zk.c_2 {

    public ActivityConfig activityConfig;

    public Object result;

    public int label;

    public final MainActivity activity;

    public MainActivityContinuation(MainActivity mainActivity, zk.c_2 continuationImpl) {
        super(continuationImpl);
        this.activity = mainActivity;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumption always re-enters scheduleLocationWork with false as the second argument.
        return MainActivity.scheduleLocationWork(this.activity, false, this);
    }
}
