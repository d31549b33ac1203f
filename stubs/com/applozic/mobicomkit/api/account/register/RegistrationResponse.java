/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 *
 * RegistrationResponse is what the stand-in's login and push-token tasks hand their listeners:
 * whether it worked, and a short message.
 */
package com.applozic.mobicomkit.api.account.register;

public class RegistrationResponse {

    private final boolean success;
    private final String message;

    public RegistrationResponse(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isRegistrationSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
