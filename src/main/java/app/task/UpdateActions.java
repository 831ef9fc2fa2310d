package app.task;

import android.os.Build;
import adapter.UiSuspendTask;
import app.friend.binding.FrameBinding;
import app.net3.MarketPackageUtil;
import fun.calrovel.app.ui.other.UpdateActivity;
import java.util.Locale;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The update screen's suspend lambda of the merged SuspendActionLambda, split into a class of its own:
 * kind 10 (UpdateActivity: find the app market of the device maker).
 */
public final class UpdateActions extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The kind, numbered as in SuspendActionLambda. */
    public final int _id;
    public Object receiver;
    public final Object arg1;
    public final Object arg2;

    /** The receiver stays null here until create() assigns the resume argument. */
    public UpdateActions(Object arg1, Object arg2, Continuation continuation, int i) {
        super(2, continuation);
        this._id = i;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((UpdateActions) this.create((CoroutineScope) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this._id) {
            case 10: {
                UpdateActions lambda = new UpdateActions((UpdateActivity) this.arg1, (FrameBinding) this.arg2, continuation, 10);
                lambda.receiver = obj;
                return lambda;
            }
            default:
                throw new IllegalStateException("UpdateActions has no kind " + this._id);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this._id) {
            case 10: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(obj);
                String brand = Build.BRAND;
                String lowerBrand;
                if (brand != null) {
                    // Locale.ROOT keeps the match independent of the device locale; a
                    // locale-sensitive lowercase could change letters such as 'I'.
                    lowerBrand = brand.toLowerCase(Locale.ROOT);
                } else {
                    lowerBrand = "";
                }
                // Pick the app market of the device maker, if it is installed
                String market = "";
                switch (lowerBrand) {
                    case "blackshark":
                    case "xiaomi":
                    case "\u5c0f\u7c73":
                    case "meitu":
                    case "redmi":
                        market = MarketPackageUtil.checkPackageInstalled("com.xiaomi.market");
                        break;
                    case "oneplus":
                    case "realme":
                    case "oppo":
                        market = MarketPackageUtil.checkPackageInstalled("com.oppo.market");
                        // For these brands the second market package is checked only when the
                        // first one yields an empty string.
                        if (market.length() == 0) {
                            market = MarketPackageUtil.checkPackageInstalled("com.heytap.market");
                        }
                        break;
                    case "huawei":
                    case "\u534e\u4e3a":
                    case "honor":
                        market = MarketPackageUtil.checkPackageInstalled("com.huawei.appmarket");
                        break;
                    case "iqoo":
                    case "vivo":
                        market = MarketPackageUtil.checkPackageInstalled("com.bbk.appstore");
                        break;
                    default:
                        break;
                }
                // An empty result means no known market was found, and the UI task is not
                // launched. The title is assigned before the launch so the task sees it.
                if (market.length() > 0) {
                    ((UpdateActivity) this.arg1).title = market;
                    BuildersKt.launch(scope, MainDispatcherLoader.dispatcher, CoroutineStart.DEFAULT, new UiSuspendTask((FrameBinding) this.arg2, null, 3));
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("UpdateActions has no kind " + this._id);
        }
    }
}
