// Stand-in for AppMetrica billing: config.
package io.appmetrica.analytics.billinginterface.internal.config

class BillingConfig(val sendFrequencySeconds: Int, val firstCollectingInappMaxAgeSeconds: Int)
