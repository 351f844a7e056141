// Stand-in for FirebaseUI Auth's PhoneProviderResponseHandler (com.firebaseui:firebase-ui-auth): publishes the signed-in response.
package com.firebase.ui.auth.viewmodel.phone

import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.viewmodel.AuthViewModelBase
import com.google.firebase.auth.AuthResult

class PhoneProviderResponseHandler : AuthViewModelBase() {
    companion object {
        fun a(handler: PhoneProviderResponseHandler?, response: IdpResponse?, auth: AuthResult?) { handler!!.result = response to auth }
    }
}
