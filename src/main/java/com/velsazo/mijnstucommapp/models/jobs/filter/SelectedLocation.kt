/*
 * Carries a map coordinate and an optional city name through an Android Parcel. writeToParcel
 * stores the LatLng and then the city, and CREATOR reads them back in that same order.
 */
package com.velsazo.mijnstucommapp.models.jobs.filter

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

class SelectedLocation(
    val latLng: LatLng, val city: String?
) : Parcelable {

    override fun toString(): String {
        return "latLng:$latLng city:$city"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The reader must follow this order: first the LatLng, then the city string.
        dest.writeParcelable(latLng, flags)
        dest.writeString(city)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedLocation> {
            override fun createFromParcel(parcel: Parcel): SelectedLocation {
                return SelectedLocation(
                    parcel.readParcelable(SelectedLocation::class.java.classLoader)!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SelectedLocation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
