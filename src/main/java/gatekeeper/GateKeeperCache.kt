package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {

    // Cache: appId -> (nama gate keeper -> GateKeeper)
    private val gateKeepersByAppId = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    /**
     * Mengambil daftar GateKeeper untuk appId dengan nama dan nilai boolean
     */
    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return gateKeepersByAppId[appId]?.values?.toList()
    }

    /**
     * Menyimpan daftar GateKeeper untuk appId
     * Akan menggantikan semua gate keeper yang sebelumnya tersimpan untuk appId ini
     */
    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // A new map is filled, then swapped in whole, so readers see either the old set or the new
        // one. A duplicate name keeps the last entry.
        val gateKeeperMap = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach { gateKeeper ->
            gateKeeperMap[gateKeeper.name] = gateKeeper
        }
        gateKeepersByAppId[appId] = gateKeeperMap
    }

}
