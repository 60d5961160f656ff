// Stand-in for DataFixerUpper's Either: a left or a right value.
package com.mojang.datafixers.util

data class Either<L, R>(val value: Any?, val isLeft: Boolean) {
    fun <T> map(left: (L) -> T, right: (R) -> T) = if (isLeft) left(value as L) else right(value as R)

    companion object {
        fun <L, R> left(value: L) = Either<L, R>(value, true)
        fun <L, R> right(value: R) = Either<L, R>(value, false)
    }
}
