// Stand-in for the Meta Audience Network SDK's full-screen ad activity.
package com.facebook.ads

class AudienceNetworkActivity : android.app.Activity()
