// Stand-in for Vungle SDK (com.vungle): placement.
package com.vungle.ads.internal.model

class Placement
