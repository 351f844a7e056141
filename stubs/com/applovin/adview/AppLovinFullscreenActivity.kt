// Stand-in for the AppLovin SDK's full-screen ad activity.
package com.applovin.adview

class AppLovinFullscreenActivity : android.app.Activity()
