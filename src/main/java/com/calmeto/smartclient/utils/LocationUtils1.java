/*
 * Location helpers using Android's LocationManager and Geocoder. getLngAndLat prefers the last GPS
 * fix and falls back to the network provider. getAddress reverse-geocodes coordinates into a short
 * address string, and isBetterLocation ranks two fixes by age, accuracy and provider. Network
 * updates are requested with a static listener whose callbacks do nothing, and only while the
 * network provider is enabled. The last known network fix is read right away in any case, so
 * results may be null.
 */
package com.calmeto.smartclient.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class LocationUtils1 {

    /**
     * The log tag is the string "LocationUtils", so these logs share that tag.
     */
    private static final String TAG = "LocationUtils";

    /**
     * Returns "" on API 26 and above. Otherwise it asks Geocoder for at most one result, and an
     * empty result or a caught IOException gives whatever was built, possibly "".
     */
    public static String getAddress(Context context, double latitude, double longitude) {
        if(Build.VERSION.SDK_INT >= 26){
            return "";
        }
        Geocoder geocoder = new Geocoder(context);
        boolean flag = geocoder.isPresent();
        Log.e("thistt","the falg is " + flag);
        StringBuilder sb = new StringBuilder();
        List<Address> addList = null;
        try {
            addList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addList != null && addList.size() > 0) {
                Address address = addList.get(0);
                // Line max index is included. A max index of 0 gives line 0 alone, and 1 or more
                // gives line 0, "-", line 1.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    if (i == 0) {
                        sb.append(address.getAddressLine(i));
                    }
                    if (i == 1) {
                        sb.append("-").append(address.getAddressLine(i));
                        break;
                    }
                  }
                Log.d("thistt", "地址信息--->" + sb.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }



    /**
     * 获取经纬度
     *
     * @param context
     * @return
     */
    public static Location getLngAndLat(Context context) {
        // If GPS is enabled, this returns the last GPS fix, or the network fix when that is null.
        // Otherwise it returns the last network fix.
        if (context == null) return null;
        //获取地理位置管理器
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return null;
        Location location = null;
        // 查找到服务信息
        boolean isOPen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(isOPen){
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if(location == null){
                location =  getLngAndLatWithNetwork(context);
            }
        } else {
            // Registration happens only when the network provider is enabled, but the last network
            // fix is read either way and may be null.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                //注册监听函数
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
            }
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    /**
     * The callbacks ignore updates. This instance is only the registration target for network
     * updates.
     */
    private static LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {

        }


        @Override
        public void onProviderDisabled(String provider) {

        }


        @Override
        public void onProviderEnabled(String provider) {

        }


        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    };


    /**
     * 更新gps信息
     *
     * @param context
     * @param location
     */
    private void updateWithNewLocation(Context context, Location location) {

        // Produces log output only. A null location logs the fallback text.
        String latLongString = "";

        if (location != null) {

            double lat = location.getLatitude();

            double lng = location.getLongitude();

            List<Address> addList = null;

            Geocoder ge = new Geocoder(context);

            try {

                // A null result makes size() throw. The catch absorbs it and addList stays null.
                addList = ge.getFromLocation(location.getLatitude(), location.getLongitude(), 5);

                Log.e(TAG, "" + addList.size());

            } catch (Exception e) {

                e.printStackTrace();

            }

            Log.e(TAG, "");

            if (addList != null && addList.size() > 0) {

                addList.get(0).getAddressLine(0);

                System.getProperty("line.separator");

                addList.get(0).getAddressLine(1);

                addList.get(0).getAddressLine(2);

            }

            latLongString = "纬度:" + lat + "/n经度:" + lng;

        } else {

            latLongString = "无法获取地理信息";

        }

        Log.e(TAG, "您当前的位置是:/n" + latLongString);

    }

    /**
     * 网络方式获取经纬度
     *
     * @param context
     * @return
     */
    private static Location getLngAndLatWithNetwork(Context context) {
        // Returns the last network fix, registering for network updates first only when that
        // provider is enabled.
        if (context == null) return null;
        Location location = null;
        //获取地理位置管理器
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            //注册监听函数
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
        }
        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        return location;
    }

    /**
     * Two minutes in milliseconds (120000), the age gap beyond which age alone decides.
     */
    private static final int TWO_MINUTES = 1000 * 60 * 2;


    /**
     * 判断是否比当前位置更好
     *
     * @param location            新的位置
     * @param currentBestLocation 当前位置
     * @return
     */

    public static boolean isBetterLocation(Location location, Location currentBestLocation) {

        // A null current fix means the new one wins. A null location would throw at getTime.
        if (currentBestLocation == null) {

            // 新位置总是更好

            return true;

        }

        // 检查新位置比先前的位置定位更新

        long timeDelta = location.getTime() - currentBestLocation.getTime();

        // Example: timeDelta of 150000 returns true, -150000 returns false, and 60000 falls
        // through to the accuracy checks.
        boolean isSignificantlyNewer = timeDelta > TWO_MINUTES;

        boolean isSignificantlyOlder = timeDelta < -TWO_MINUTES;

        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {

            // 如果它是两分钟的新位置，请返回true

            return true;

        } else if (isSignificantlyOlder) {

            // 如果是两分钟前的旧位置，请返回false

            return false;

        }

        // 检查新位置比较准确

        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());

        // Accuracy is a radius in metres, so a positive delta means worse. Example: new 30 m
        // against old 20 m gives 10, which counts as less accurate.
        boolean isLessAccurate = accuracyDelta > 0;

        boolean isMoreAccurate = accuracyDelta < 0;

        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        //检查新位置是否来自同一来源

        boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

        // 确定位置质量

        if (isMoreAccurate) {

            return true;

        } else if (isNewer && !isLessAccurate) {

            return true;

        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {

            // Continuing the example, the 30 m fix is still accepted if it is newer, from the same
            // provider, and at most 200 m worse.
            return true;

        }

        return false;

    }


    /**
     * 位置信息源检查
     *
     * @param provider1
     * @param provider2
     * @return
     */

    private static boolean isSameProvider(String provider1, String provider2) {

        // Null-safe comparison: both null gives true, and only one null gives false.
        if (provider1 == null) {

            return provider2 == null;

        }

        //equals()方法用于比较两个字符串的内容是否相同

        return provider1.equals(provider2);

    }

}
