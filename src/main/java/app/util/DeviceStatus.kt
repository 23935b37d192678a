package app.util

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

object DeviceStatus : AppContextBase() {

    /**
     * Returns the status of Bluetooth on the device.
     *
     * @return true if Bluetooth is enabled and available
     */
    @JvmStatic
    fun isBluetoothEnabled(): Boolean {
        // Null when the device has no Bluetooth hardware, which counts as disabled.
        val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        return adapter != null && adapter.isEnabled
    }

    /**
     * Gets the status of GPS on the device.
     */
    @JvmStatic
    fun isGpsEnabled(): Boolean {
        // Reports only the GPS provider. Network-based location is not checked.
        val manager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * True only when coarse location permission is granted.
     */
    @JvmStatic
    fun hasCoarseLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
}
