package media

typealias VideoDimensions = androidx.media3.common.VideoSize
