// Stand-in for FirebaseUI Auth's LinkingSocialProviderResponseHandler (com.firebaseui:firebase-ui-auth): a merge failure carries the credential.
package com.firebase.ui.auth.viewmodel.idp

import com.firebase.ui.auth.viewmodel.AuthViewModelBase
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult

class LinkingSocialProviderResponseHandler : AuthViewModelBase() {
    companion object {
        fun c(handler: LinkingSocialProviderResponseHandler?, credential: AuthCredential?, auth: AuthResult?) {
            handler!!.result = credential
        }
    }
}
