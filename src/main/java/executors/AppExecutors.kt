package executors

// The app's one set of executors goes by this name here too.
typealias AppExecutors = util.AppExecutors
