package com.renrera.photoeditor.light

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** A device with Play services, whose advertising id is "ad-id". */
@Implements(AdvertisingIdClient::class)
class PlayServices {
    companion object {
        @Implementation
        @JvmStatic
        fun getAdvertisingIdInfo(context: Context) = AdvertisingIdClient.Info("ad-id", false)
    }
}
