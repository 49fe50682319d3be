package com.aldano.sf.ui.main.mainscreen.today

/**
 * Scales the values so the largest becomes 1, e.g. [2, 4] gives [0.5, 1].
 */
fun Collection<Float>.normalize(): Collection<Float> {
    // An empty collection is returned unchanged.
    val max = this.maxOrNull() ?: return this
    // A zero maximum would divide by zero, so the values are returned as they are.
    if (max == 0f) return this
    return this.map { it / max }
}
