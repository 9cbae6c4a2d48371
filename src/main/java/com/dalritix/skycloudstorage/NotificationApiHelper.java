/*
 * Offers two static pass-throughs: one builds a NotificationChannel from an id, a name and an
 * importance, and the other forwards a system-service lookup to a MainActivity.
 */
package com.dalritix.skycloudstorage;

import android.app.NotificationChannel;

public final class NotificationApiHelper{

    public static NotificationChannel createNotificationChannel(String channelId, CharSequence channelName,int importance){
        return new NotificationChannel(channelId, channelName, importance);
    }

    public static Object getSystemService(MainActivity activity, Class<?> serviceClass) {
        return activity.getSystemService(serviceClass);
    }
}
