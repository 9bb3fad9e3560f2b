package funu

/**
 * A compressed picture: its file and its pixel size.
 */
class ClipSpec(
    val path: String,
    val width: Int,
    val height: Int
)
