package funu

/**
 * File path with start and end offsets. Nothing here checks their range or order.
 */
class ClipSpec(
    val filePath: String,
    val startOffset: Int,
    val endOffset: Int
)
