package com.velsazo.mijnstucommapp.data.services

import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import androidx.annotation.RequiresApi
import androidx.navigation.NavDeepLinkBuilder
import com.velsazo.mijnstucommapp.ui.MainActivity
import com.velsazo.stucommdemo.R

/**
 * Quick settings tile that opens the check-in screen. BaseActivity enables the component only while
 * the user is logged in and check-in is enabled.
 */
@RequiresApi(Build.VERSION_CODES.N)
class CheckInQuickSettingsTileService : TileService() {

  override fun onStartListening() {
    super.onStartListening()
    qsTile?.let {
      it.state = Tile.STATE_INACTIVE
      it.updateTile()
    }
  }

  override fun onClick() {
    super.onClick()
    val pendingIntent = NavDeepLinkBuilder(this)
      .setGraph(R.navigation.main_navigation_graph)
      .setDestination(R.id.CheckIn)
      .setComponentName(MainActivity::class.java)
      .createPendingIntent()
    unlockAndRun { pendingIntent.send() }
  }
}
