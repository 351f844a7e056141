// Stand-in for FirebaseUI Auth's sign-in handlers (com.firebaseui:firebase-ui-auth): publish the outcome they are given.
package com.firebase.ui.auth.data.remote

import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.viewmodel.AuthViewModelBase
import com.google.android.gms.auth.api.credentials.Credential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.OAuthProvider

/**
 * Each static method stores its last two arguments as a pair in the handler's result.
 */
class GenericIdpSignInHandler : AuthViewModelBase() {
    companion object {
        fun a(handler: GenericIdpSignInHandler?, provider: OAuthProvider?, e: Exception) { handler!!.result = provider to e }
    }
}

class SignInKickstarter : AuthViewModelBase() {
    companion object {
        fun b(handler: SignInKickstarter?, credential: Credential?, e: Exception) { handler!!.result = credential to e }

        fun e(handler: SignInKickstarter?, response: IdpResponse?, auth: AuthResult?) { handler!!.result = response to auth }
    }
}
