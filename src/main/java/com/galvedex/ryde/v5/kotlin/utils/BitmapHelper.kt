/*
 * Turns a vector drawable resource into a map marker icon, in one method for the Google Maps SDK
 * and in another for the Huawei Maps SDK. Both methods take the same steps: draw the vector at its
 * intrinsic pixel size onto a new ARGB_8888 bitmap, then wrap that bitmap with the SDK's
 * descriptor factory. The object holds no state.
 */
package com.galvedex.ryde.v5.kotlin.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object BitmapHelper {

    fun vectorToBitmap(context: Context, id: Int): BitmapDescriptor {
        // The cast throws ClassCastException when the resource is not a VectorDrawable, such as a
        // PNG or a layer list.
        val vectorDrawable: VectorDrawable = ContextCompat.getDrawable(context, id) as VectorDrawable
        val height = vectorDrawable.intrinsicHeight
        val width = vectorDrawable.intrinsicWidth
        // Without bounds the drawable has an empty rectangle and draws nothing, so this sets it to
        // fill the whole bitmap.
        vectorDrawable.setBounds(0, 0, width, height)
        // createBitmap throws if either intrinsic dimension is zero or negative.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    fun vectorToHuaweiBitmap(context: Context, id: Int): com.huawei.hms.maps.model.BitmapDescriptor {
        // This repeats the Google path; only the descriptor type returned differs.
        val vectorDrawable: VectorDrawable = ContextCompat.getDrawable(context, id) as VectorDrawable
        val height = vectorDrawable.intrinsicHeight
        val width = vectorDrawable.intrinsicWidth
        vectorDrawable.setBounds(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)

        return com.huawei.hms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
