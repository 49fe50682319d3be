/*
 * Response model whose package status list is optional and defaults to null.
 */
package com.aldano.sf.model

data class TaskBuyPackageListStatusResModel(
        val data:List<BuyPackageListStatusData>? = null)
    : TaskBasicResModel()
