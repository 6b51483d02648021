package com.velvovik.mediation.core

import com.velvovik.sdk.AdContentInfo
import com.velvovik.sdk.AdFormat

/**
 * A loaded ad; the ad callbacks hand on its details as [AdContentInfo].
 */
class MediationAd(
    override val format: AdFormat,
    override val sourceName: String,
    override val revenuePrecision: Int,
    override val revenue: Double,
    override val creativeId: String? = null
) : AdContentInfo
