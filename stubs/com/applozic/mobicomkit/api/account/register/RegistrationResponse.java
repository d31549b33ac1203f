/*
 * Stand-in for the Applozic chat SDK (com.applozic.*), because no package registry serves it.
 *
 * RegistrationResponse is what the stand-in's login and push-token tasks hand their listeners.
 */
package com.applozic.mobicomkit.api.account.register;

public class RegistrationResponse {
}
