/*
 * Turns a completer into a CaptureOptionsTask queued on the hub's serial executor and returns a
 * label naming the operation. Variant 0 posts task variant 1 labelled addCaptureRequestOptions;
 * any other variant posts task variant 0 labelled clearCaptureRequestOptions.
 */
package app.location;

import app.concurrent.SerialExecutor;

public final class OptionsCallback implements p1.j {
    public final int variant;
    public final LocationHub hub;

    public OptionsCallback(LocationHub locationHub, int variant) {
        this.variant = variant;
        this.hub = locationHub;
    }

    @Override
    public final Object g(p1.i completer) {
        switch (this.variant) {
            case 0:
                LocationHub locationHub = this.hub;
                ((SerialExecutor) locationHub.lastLocation).execute(new CaptureOptionsTask(locationHub, completer, 1));
                return "addCaptureRequestOptions";
            default:
                LocationHub locationHub2 = this.hub;
                ((SerialExecutor) locationHub2.lastLocation).execute(new CaptureOptionsTask(locationHub2, completer, 0));
                return "clearCaptureRequestOptions";
        }
    }
}
