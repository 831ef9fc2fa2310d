/*
 * Declares one yes-or-no check over a work id, an auth parameter and a data object.
 */
package app.auth;

import com.baidu.mapauto.auth.AuthCore;

public interface AuthValidator {
    boolean validate(int workId, AuthCore.AuthParam param, Object data);
}
