package y6

typealias RemoteConfigRepo = domain.RemoteConfigRepo
