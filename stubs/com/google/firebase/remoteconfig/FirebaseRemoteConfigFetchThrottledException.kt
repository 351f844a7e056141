// Stand-in for Firebase Remote Config's throttled-fetch error (com.google.firebase:firebase-config).
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigFetchThrottledException(message: String) : Exception(message)
