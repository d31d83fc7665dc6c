package unnamed

private class RangeSequence(private val input: CharSequence, private val startIndex: Int, private val limit: Int, private val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: IntRange? = null

        var counter = 0
        var currentStartIndex = startIndex.coerceIn(0, input.length)
        var nextSearchIndex = currentStartIndex

        private fun calculateNext() {
            if (nextSearchIndex < 0) {
                nextState = 0
                nextItem = null
            }
            else {
                // Once the limit-th range is reached, or a zero-length match pushed the search
                // past the end, the rest of the input becomes the final range; with limit 2,
                // "a,b,c" gives 0..0 and 2..4.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = IntRange(currentStartIndex, input.lastIndex)
                    // Clear next search index to signal we're done at the next step
                    nextSearchIndex = -1
                }
                else {
                    val match = getNextMatch(input, nextSearchIndex)
                    if (match == null) {
                        // When the start is already at the end of the input this range is empty,
                        // so a trailing delimiter yields an empty last range.
                        nextItem = IntRange(currentStartIndex, input.lastIndex)
                        // Clear next search index to signal we're done at the next step
                        nextSearchIndex = -1
                    }
                    else {
                        val (index, length) = match
                        // The delimiter is left out: a match at 1 of length 1 in "a,b" yields
                        // 0..0, and the next range starts at 2.
                        nextItem = currentStartIndex until index
                        currentStartIndex = index + length
                        // Change next search index based on length of matched delimiter
                        // Increase by 1 if length is 0 to avoid an infinite loop
                        nextSearchIndex = currentStartIndex + if (length == 0) 1 else 0
                    }
                }
                nextState = 1
            }
        }

        override fun next(): IntRange {
            if (nextState == -1)
                calculateNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange

            // Mark the value we just got as used with the instance, since we'll be calculating the
            // next item from here on out.
            nextItem = null
            nextState = -1

            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calculateNext()
            return nextState == 1
        }
    }
}
