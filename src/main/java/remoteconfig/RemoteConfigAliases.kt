package remoteconfig

// Names this package gives to the one remote-config repository and its models.
typealias RemoteConfigRepo = domain.RemoteConfigRepo
typealias IntervalOption = model.IntervalOption
typealias NativeAdPositionModel = config.remoteconfig.domain.model.NativeAdPositionModel
