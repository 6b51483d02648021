/*
 * Callback that receives the ad's details when the user earns the reward.
 */
package com.velvovik.sdk.screen

import com.velvovik.sdk.AdContentInfo

interface OnRewardEarnedListener {
    fun onUserEarnedReward(ad: AdContentInfo)
}
