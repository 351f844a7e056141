// Stand-in for Firebase's data-collection setting storage (firebase-common): kept per app under its persistence key.
package com.google.firebase.internal

import android.content.Context
import com.google.firebase.events.Publisher

class DataCollectionConfigStorage(val context: Context, val persistenceKey: String, val publisher: Publisher)
