/*
 * Single-method callback that handles an incoming Intent with its extras bundle.
 */
package auth.action;

import android.content.Intent;
import android.os.Bundle;

public interface ActionHandler {
    void handle(Intent intent, Bundle bundle);
}
