/*
 * Gets the device location, stores its coordinates on the current user, turns them into an
 * address, city and country, and sends all of it to the server as a profile update. The flow is
 * requestLocation, then handleLocation, then reverseGeocode, then updateUserLocation. The optional
 * ResultCallback2 receives either the updated user or an error from whichever step stops.
 */
package cool.monkey.android.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.base.ResultCallback2;
import cool.monkey.android.data.User;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import cool.monkey.android.data.CurrentUser;
import cool.monkey.android.helper.CurrentUserManager;
import cool.monkey.android.data.request.UpdateProfileRequest;
import retrofit2.Call;

public class LocationHelper {

    /**
     * A main-thread call hands itself to ThreadUtils.execute and returns, because the Geocoder
     * lookup below blocks on the network.
     */
    public static void reverseGeocode(double latitude, double longitude, ResultCallback2 callback) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.execute(() -> reverseGeocode(latitude, longitude, callback));
            return;
        }

        Geocoder geocoder = new Geocoder(CCApplication.getInstance(), Locale.ENGLISH);
        try {
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            Address address = null;
            if (addressList != null && addressList.size() > 0) {
                address = addressList.get(0);
            }
            if (address != null) {
                // The city falls back to the state or province (admin area) when the locality is
                // empty.
                String city = address.getLocality();
                if (TextUtils.isEmpty(city)) {
                    city = address.getAdminArea();
                }
                String country = address.getCountryName();

                String thoroughfare = address.getThoroughfare() != null ? address.getThoroughfare() : "";
                // The address is three newline-separated lines, and a missing street becomes
                // empty, e.g. null, Paris, France gives "\nParis\nFrance".
                updateUserLocation(latitude, longitude, thoroughfare + "\n" + city + "\n" + country, city, country, callback);
            } else {
                // No match, or an I/O failure, still sends the coordinates, with address, city and
                // country set to null.
                updateUserLocation(latitude, longitude, null, null, null, callback);
            }
        } catch (IOException e) {
            updateUserLocation(latitude, longitude, null, null, null, callback);
            e.printStackTrace();
        }

    }

    /**
     * Fails fast only when neither fine nor coarse permission is granted; either one is enough.
     */
    public static void requestLocation(ResultCallback2 callback) {

        if (ContextCompat.checkSelfPermission(CCApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(CCApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.onError(new Throwable("no permission"));
            }
            return;
        }

        LocationManager locationManager = (LocationManager) CCApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            if (callback != null) {
                callback.onError(new Throwable("locationManager null"));
            }
            return;
        }

        // Only enabled providers are listed; network is preferred, then GPS, then passive.
        List<String> providers = locationManager.getProviders(true);
        LocationListener ll = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                handleLocation(location, callback);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {

            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {

            }
        };

        String provider;
        if (providers != null) {
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
                // A null looper delivers the single update on the calling thread's looper.
                locationManager.requestSingleUpdate(provider, ll, null);
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
                locationManager.requestSingleUpdate(provider, ll, null);
            } else if (providers.contains(LocationManager.PASSIVE_PROVIDER)) {
                provider = LocationManager.PASSIVE_PROVIDER;
                locationManager.requestSingleUpdate(provider, ll, null);
            } else {
                if (callback != null) {
                    callback.onError(new Throwable("providers contains null"));
                }
                return;
            }

            // The last known fix is handled at once, and the requested update calls handleLocation
            // again when it arrives. The callback may therefore get two results, or an error for a
            // null last fix followed by a result.
            Location location = locationManager.getLastKnownLocation(provider);
            handleLocation(location, callback);

        } else {
            if (callback != null) {
                callback.onError(new Throwable("providers null"));
            }
        }
    }

    /**
     * Coordinates are saved locally before geocoding, which is what lets updateUserLocation see
     * them as unchanged when it is called without a callback.
     */
    public static void handleLocation(Location location, ResultCallback2 callback) {
        if (location == null) {
            if (callback != null) {
                callback.onError(new Throwable("location null"));
            }
            return;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();

        CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            currentUser.setLatitude(lat);
            currentUser.setLongitude(lng);
            CurrentUserManager.getInstance().saveUser(currentUser);

            reverseGeocode(lat, lng, callback);

        } else {
            if (callback != null) {
                callback.onError(new Throwable("user null"));
            }
        }
    }

    public static void updateUserLocation(double latitude,
                                          double longitude,
                                          String address,
                                          String city,
                                          String country,
                                          ResultCallback2 callback) {
        // Without a callback, the server call is skipped when the stored coordinates equal the new
        // ones exactly and city and country both match. Empty stored values count as "", so a null
        // new city never matches and the update is sent.
        if (callback == null) {
            CurrentUser currentUser = CurrentUserManager.getInstance().getCurrentUser();
            if (currentUser != null
                    && currentUser.getLatitude() == latitude
                    && currentUser.getLongitude() == longitude) {
                String currCity = currentUser.getCity();
                String currCountry = currentUser.getCountry();
                if (TextUtils.isEmpty(currCity)) {
                    currCity = "";
                }
                if (TextUtils.isEmpty(currCountry)) {
                    currCountry = "";
                }
                if (currCity.equals(city) && currCountry.equals(country)) {
                    return;
                }
            }
        }
        final UpdateProfileRequest updateProfileRequest = new UpdateProfileRequest();
        updateProfileRequest.setLatitude(latitude);
        updateProfileRequest.setLongitude(longitude);
        updateProfileRequest.setCountry(country);
        updateProfileRequest.setCity(city);
        updateProfileRequest.setAddress(address);

        // On success the returned user replaces the cached profile before the callback sees it.
        ApiEndpointClient.getApiService().updateProfile(updateProfileRequest).enqueue(new ApiEndpointClient.MonkeyCallback<User>() {
            @Override
            public void onResponseSuccess(Call<User> call, User response) {
                CurrentUserManager.getInstance().updateCurrentProfile(response);

                if (callback != null) {
                    callback.onResult(response);
                }
            }

            @Override
            public void onResponseFail(Call<User> call, Throwable t) {
                if (callback != null) {
                    callback.onError(t);
                }
            }
        });

    }


}
