package com.aldano.sf.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.aldano.sf.databinding.ServiceDetailBinding
import com.aldano.sf.databinding.ServiceDetailItemBinding

/**
 * Fills the layout with one inflated view per service detail, each holding its own child item
 * views; a null or empty list hides the layout instead.
 */
fun serviceDetailGroupBinding(context: Context, serviceDetailList: ArrayList<ServiceDetail>?, linearLayout: LinearLayout){
    if(serviceDetailList == null || serviceDetailList.isEmpty()){
        linearLayout.visibility = View.GONE
    }else{
        //显示，若有需要则给子表
        linearLayout.visibility = View.VISIBLE
        // Clearing first lets this run again on the same layout without duplicating rows.
        linearLayout.removeAllViews()
        for(serviceDetail in serviceDetailList){
            val binding = ServiceDetailBinding.inflate(LayoutInflater.from(context))
            linearLayout.addView(binding.root)
            binding.item = serviceDetail
            // Details without items keep an empty child container.
            if(serviceDetail.items != null){
                for(item in serviceDetail.items){
                    val childBinding = ServiceDetailItemBinding.inflate(LayoutInflater.from(context))
                    binding.llServiceDetailItems.addView(childBinding.root)
                    childBinding.item = item
                    childBinding.executePendingBindings()
                }
            }
            // Binds each row now rather than on the next frame, so rows show their data
            // immediately.
            binding.executePendingBindings()
        }
    }
}
