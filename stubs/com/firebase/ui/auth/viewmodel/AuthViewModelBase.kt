// Stand-in for FirebaseUI Auth's view-model base (com.firebaseui:firebase-ui-auth): holds the last published result or failure.
package com.firebase.ui.auth.viewmodel

open class AuthViewModelBase {
    @JvmField var result: Any? = null
}
