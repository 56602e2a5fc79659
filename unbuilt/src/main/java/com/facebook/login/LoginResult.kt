package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

data class LoginResult(
    /**
     * The access token for the logged in user.
     */
    val accessToken: AccessToken,

    /** The authentication token for the logged in user if it is available. */
    val authenticationToken: AuthenticationToken?,

    /**
     * The set of permissions that the user actually granted from the requested permissions during
     * login.
     */
    val recentlyGrantedPermissions: Set<String>,

    /**
     * The set of permissions that the user declined from the requested permissions during the
     * login.
     */
    val recentlyDeniedPermissions: Set<String>
) {

  /**
   * For callers without an authentication token; it passes null, so authenticationToken is always
   * null on results built through this constructor.
   */
  constructor(
      accessToken: AccessToken,
      recentlyGrantedPermissions: Set<String>,
      recentlyDeniedPermissions: Set<String>
  ) : this(accessToken, null, recentlyGrantedPermissions, recentlyDeniedPermissions)
}
