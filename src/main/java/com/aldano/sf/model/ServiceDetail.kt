/*
 * Holds a named service with its list of sub-items, parcels it by hand, and fills a LinearLayout
 * with data-binding views for a list of these services. The item list is written as a presence
 * flag, a count, then each item's fields inline, so reading depends on ServiceDetailItem keeping
 * the same field order. serviceDetailGroupBinding builds one ServiceDetailBinding per service and
 * nests one ServiceDetailItemBinding per sub-item inside it.
 */
package com.aldano.sf.model

import android.os.Parcel
import android.os.Parcelable
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.aldano.sf.databinding.ServiceDetailBinding
import com.aldano.sf.databinding.ServiceDetailItemBinding

data class ServiceDetail(
        val name :StringLanguage? = null,
        val items :List<ServiceDetailItem>? = null
) :Parcelable{
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ServiceDetail::class.java.classLoader),
            if(parcel.readInt() != 0) {
                val size = parcel.readInt()
                // MutableList runs the initializer once per index in order, so each call consumes
                // the next item's fields from the parcel.
                val itemArray = MutableList<ServiceDetailItem>(size,
                        { _ -> ServiceDetailItem.CREATOR.createFromParcel(parcel) })
                itemArray
            }else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(name, flags)

        if(items != null){
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (i in items){
                // Items are written without a class name, which is why the reader calls
                // ServiceDetailItem.CREATOR directly instead of readParcelable.
                i.writeToParcel(parcel, flags)
            }
        }else{
            parcel.writeInt(0)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceDetail> {
        override fun createFromParcel(parcel: Parcel): ServiceDetail {
            return ServiceDetail(parcel)
        }

        override fun newArray(size: Int): Array<ServiceDetail?> {
            return arrayOfNulls(size)
        }
    }


}

fun serviceDetailGroupBinding(context: Context, serviceDetailList: ArrayList<ServiceDetail>?, linearLayout: LinearLayout){
    if(serviceDetailList == null || serviceDetailList.isEmpty()){
        linearLayout.visibility = View.GONE
    }else{
        //显示，若有需要则给子表
        linearLayout.visibility = View.VISIBLE
        // Clearing first keeps repeated calls on the same layout from stacking duplicate rows.
        linearLayout.removeAllViews()
        for(serviceDetail in serviceDetailList){
            val binding = ServiceDetailBinding.inflate(LayoutInflater.from(context))
            linearLayout.addView(binding.root)
            binding.item = serviceDetail
            if(serviceDetail.items != null){
                for(item in serviceDetail.items){
                    val childBinding = ServiceDetailItemBinding.inflate(LayoutInflater.from(context))
                    binding.llServiceDetailItems.addView(childBinding.root)
                    childBinding.item = item
                    // Applies the child's bindings immediately rather than waiting for the next
                    // scheduled binding pass.
                    childBinding.executePendingBindings()
                }
            }
            binding.executePendingBindings()
        }
    }
}
