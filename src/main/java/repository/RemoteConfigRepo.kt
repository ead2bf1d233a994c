package repository

typealias RemoteConfigRepo = domain.RemoteConfigRepo
