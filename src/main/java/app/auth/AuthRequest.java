/*
 * Bundles a work id, an auth parameter and an arbitrary data object in final fields, leaving
 * AuthValidator's validate to subclasses.
 */
package app.auth;

import com.baidu.mapauto.auth.AuthCore;

public abstract class AuthRequest implements AuthValidator {
    public final int workId;
    public final AuthCore.AuthParam param;
    public final Object data;

    public AuthRequest(int workId, AuthCore.AuthParam param, Object data) {
        this.workId = workId;
        this.param = param;
        this.data = data;
    }
}
