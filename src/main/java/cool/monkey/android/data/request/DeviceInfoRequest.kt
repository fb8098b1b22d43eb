/*
 * Gson-serialized request that reports device model, brand, system version, network type, CPU, RAM
 * and storage figures, on top of BaseRequest.
 */
package cool.monkey.android.data.request

import com.google.gson.annotations.SerializedName

class DeviceInfoRequest : BaseRequest() {
    /**
     * The Kotlin name deviceModel is sent under the JSON key device_type.
     */
    @SerializedName("device_type")
    var deviceModel: String? = ""

    @SerializedName("device_brand")
    var deviceBrand: String? = ""

    @SerializedName("device_manufacturer")
    var deviceManufacturer: String? = ""

    @SerializedName("system_version")
    var systemVersion: String? = ""

    @SerializedName("net_type")
    var netType: String? = ""

    // CPU相关
    @SerializedName("cpu_model")
    var cpuModel: String? = ""

    @SerializedName("cpu_abi")
    var cpuAbi: String? = ""

    /**
     * Unset numeric fields keep their zero defaults, so they are serialized as 0 rather than left
     * out.
     */
    @SerializedName("cpu_freq")
    var cpuFreq: Float? = 0f

    @SerializedName("cpu_cores")
    var cpuCores: Int? = 0

    // RAM相关
    @SerializedName("ram_total")
    var ramTotal: Float? = 0f

    /**
     * The value is held as ramAvailable but sent as ram_free, and romAvailable is sent as rom_free
     * in the same way.
     */
    @SerializedName("ram_free")
    var ramAvailable: Float? = 0f

    // 存储相关
    @SerializedName("rom_total")
    var romTotal: Float? = 0f

    @SerializedName("rom_free")
    var romAvailable: Float? = 0f
}
