/*
 * Bundles a roleId and a userId in public fields; @Keep preserves the class and its names through
 * code shrinking.
 */
package com.dorvilio.dana.android.api.io.models.retrofit;

import androidx.annotation.Keep;

@Keep
public class UserRequest {
    public String roleId;
    public String userId;

    public UserRequest(String roleId, String userId) {
        this.roleId = roleId;
        this.userId = userId;
    }

    public UserRequest() {
    }
}
