/*
 * Holds the four server locations (room and communication servers, each with an SSE variant) as
 * one value that can be written to a Parcel and read or written as JSON through a Moshi-generated
 * adapter. The companion's invoke turns any ServerSet into this type.
 */
package jp.jalronix.sugar.adapter.front.session

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

import jp.jalronix.sugar.domain.ServerSet
import jp.jalronix.sugar.infrastructure.ObjectUtil

import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcel code from the primary-constructor properties only, so any new field
 * must go in the constructor to be carried.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ServerSetImpl(
    override val roomServerLocation: String,
    override val roomServerSseLocation: String,
    override val communicationServerLocation: String,
    override val communicationServerSseLocation: String
) : ServerSet, Parcelable{
    companion object{
        // Returns the object itself when it already is a ServerSetImpl, otherwise copies its values.
        inline operator fun invoke(domainObject: ServerSet): ServerSetImpl{
            return ObjectUtil.run {
                // For any other ServerSet the safe cast gives null, and the elvis branch builds a
                // new instance. That call takes four named strings, so it goes to the primary
                // constructor and not back into invoke.
                domainObject as? ServerSetImpl ?: ServerSetImpl(
                    roomServerLocation = domainObject.roomServerLocation,
                    roomServerSseLocation = domainObject.roomServerSseLocation,
                    communicationServerLocation = domainObject.communicationServerLocation,
                    communicationServerSseLocation = domainObject.communicationServerSseLocation
                )
            }
        }
    }
}
