package model

import adconfig.AdType
import ads.AdKey
import config.remoteconfig.domain.model.AdPositionModel

/**
 * The place of a key that no config names: switched off, so no ad is requested for it.
 */
class DefaultAdPlace : AdPositionModel(AdKey.NONE, AdType.INTERSTITIAL, "", false, false, false)
