// Stand-in for Google Mobile Ads initialization status types (play-services-ads-lite).
package com.google.android.gms.ads.initialization

interface AdapterStatus

interface InitializationStatus { fun getAdapterStatusMap(): Map<String, AdapterStatus> }
