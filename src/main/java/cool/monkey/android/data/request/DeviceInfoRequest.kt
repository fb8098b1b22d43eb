package cool.monkey.android.data.request

/**
 * Every field is nullable but starts as an empty string or zero, never null.
 */
class DeviceInfoRequest : BaseRequest() {
    /**
     * Tagged device_type even though the property is named deviceModel.
     */
    @C1.c("device_type")
    var deviceModel: String? = ""

    @C1.c("device_brand")
    var deviceBrand: String? = ""

    @C1.c("device_manufacturer")
    var deviceManufacturer: String? = ""

    @C1.c("system_version")
    var systemVersion: String? = ""

    @C1.c("net_type")
    var netType: String? = ""

    // CPU相关
    @C1.c("cpu_model")
    var cpuModel: String? = ""

    @C1.c("cpu_abi")
    var cpuAbi: String? = ""

    @C1.c("cpu_freq")
    var cpuFreq: Float? = 0f

    @C1.c("cpu_cores")
    var cpuCores: Int? = 0

    // RAM相关
    @C1.c("ram_total")
    var ramTotal: Float? = 0f

    @C1.c("ram_free")
    var ramAvailable: Float? = 0f

    // 存储相关
    @C1.c("rom_total")
    var romTotal: Float? = 0f

    @C1.c("rom_free")
    var romAvailable: Float? = 0f
}
