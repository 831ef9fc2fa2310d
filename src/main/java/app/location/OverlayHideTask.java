package app.location;

import app.friend.binding.MainLayoutBinding;

/**
 * Kind 11 of the merged DispatchTask: the main map's overlay hides once the mist tip has faded
 * (MapControlClickListener kind 0).
 */
public final class OverlayHideTask implements Runnable {
    public final Object target;

    public OverlayHideTask(Object obj) {
        this.target = obj;
    }

    @Override
    public final void run() {
        ((MainLayoutBinding) this.target).overlay.setVisibility(8);
    }
}
