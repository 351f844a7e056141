// Stand-in for Google Play services' saved sign-in Credential (play-services-auth): type only.
package com.google.android.gms.auth.api.credentials

class Credential
