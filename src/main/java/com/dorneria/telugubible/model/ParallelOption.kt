/*
 * Enumerates which Bible text is shown: Telugu, KJV, or both together.
 */
package com.dorneria.telugubible.model

enum class ParallelOption {
    Telugu,
    Kjv,
    TeluguPlusKjv
}
