// Stand-in for FirebaseUI Auth's EmailLinkPersistenceManager (com.firebaseui:firebase-ui-auth): data kept across an email-link sign-in.
package com.firebase.ui.auth.util.data

class EmailLinkPersistenceManager {
    @JvmField val data = HashMap<String, String>()

    fun clearAllData() = data.clear()
}
