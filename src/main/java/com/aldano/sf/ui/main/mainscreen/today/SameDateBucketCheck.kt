package com.aldano.sf.ui.main.mainscreen.today

/**
 * Whether both values fall into the same bucket of 10000.
 */
object SameDateBucketCheck : (Long, Long) -> Boolean {
    override fun invoke(last: Long, new: Long): Boolean {
        // Integer division drops the last four digits, e.g. 20240131 and 20240199 share bucket
        // 2024; values with opposite signs near zero both land in bucket 0.
        return (last / 10000) == (new / 10000)
    }
}
