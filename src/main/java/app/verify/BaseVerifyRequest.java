/*
 * Common base for verify requests, calling ApiResponse's constructor with null.
 */
package app.verify;

import ui.ApiResponse;

public abstract class BaseVerifyRequest extends ApiResponse {

    protected BaseVerifyRequest() {
        super(null);
    }
}
