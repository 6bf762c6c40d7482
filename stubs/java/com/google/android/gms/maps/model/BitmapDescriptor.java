/* Stand-in for Google Maps (play-services-maps, which needs Google Play services and cannot run here): a marker icon, as a bitmap or a drawable resource. */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public Bitmap bitmap;
    public final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }
}
