package app.common

// A worker's pending result
typealias FutureResult = com.google.common.util.concurrent.ListenableFuture<androidx.work.ListenableWorker.Result>
