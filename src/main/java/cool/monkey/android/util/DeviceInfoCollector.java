package cool.monkey.android.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import cool.monkey.android.base.CCApplication;
import cool.monkey.android.data.request.DeviceInfoRequest;
import cool.monkey.android.data.response.HttpResponse;
import cool.monkey.android.data.response.ResponseConstants;
import cool.monkey.android.manager.NetWorkStateManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Collects the device's model, network, CPU, memory and storage figures, and reports them to the
 * server (v1/device/report). Memory and storage sizes are in GB.
 */
public class DeviceInfoCollector {

    private static final float GB = 1024f * 1024f * 1024f;

    /**
     * Without force the report goes out at most once a calendar day; with force it always goes
     * out. The figures are gathered off the main thread and the server's reply is ignored.
     */
    public static void reportDeviceInfoAsync(boolean force) {
        if (!force && TimeUtils.isToday(SharedPrefs.getInstance().getLong("LAST_DEVICE_INFO_REPORT_TIME"))) {
            return;
        }
        SharedPrefs.getInstance().putLong("LAST_DEVICE_INFO_REPORT_TIME", System.currentTimeMillis());
        ThreadUtils.execute(() -> {
            DeviceInfoRequest request = new DeviceInfoRequest();
            request.setDeviceModel(Build.MODEL);
            request.setDeviceBrand(Build.BRAND);
            request.setDeviceManufacturer(Build.MANUFACTURER);
            request.setSystemVersion(Build.VERSION.RELEASE);
            request.setNetType(getNetType());
            request.setCpuModel(getCpuModel());
            request.setCpuAbi(Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "");
            request.setCpuFreq(CpuInfo.getCpuFreq() / 1024f);
            request.setCpuCores(CpuInfo.getCpuCores());
            request.setRamTotal(getRamTotal());
            request.setRamAvailable(getRamAvailable());
            request.setRomTotal(getRomTotal());
            request.setRomAvailable(getRomAvailable());
            ApiEndpointClient.getApiService().uploadDeviceInfo(request).enqueue(new Callback<HttpResponse<ResponseConstants>>() {
                @Override
                public void onResponse(Call<HttpResponse<ResponseConstants>> call, Response<HttpResponse<ResponseConstants>> response) {
                }

                @Override
                public void onFailure(Call<HttpResponse<ResponseConstants>> call, Throwable t) {
                }
            });
        });
    }

    /**
     * At least 4 GB of RAM, and not flagged by the system as a low-RAM device.
     */
    public static boolean isHighMemoryDevice() {
        return !getActivityManager().isLowRamDevice() && getRamTotal() >= 4f;
    }

    /**
     * A high-memory device with at least 8 CPU cores.
     */
    public static boolean isHighPerformance() {
        return isHighMemoryDevice() && CpuInfo.getCpuCores() >= 8;
    }

    /**
     * From NetWorkStateManager's type code: "none", "wifi", "2g", "3g", "4g", "ethernet" or
     * "other".
     */
    public static String getNetType() {
        switch (NetWorkStateManager.getNetworkType(CCApplication.getInstance())) {
            case 0:
                return "none";
            case 1:
                return "wifi";
            case 2:
                return "2g";
            case 3:
                return "3g";
            case 4:
                return "4g";
            case 6:
                return "ethernet";
            default:
                return "other";
        }
    }

    public static String getCpuModel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return Build.SOC_MODEL;
        }
        return Build.HARDWARE;
    }

    public static float getRamTotal() {
        return getMemoryInfo().totalMem / GB;
    }

    public static float getRamAvailable() {
        return getMemoryInfo().availMem / GB;
    }

    public static float getRomTotal() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes() / GB;
    }

    public static float getRomAvailable() {
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() / GB;
    }

    private static ActivityManager getActivityManager() {
        return (ActivityManager) CCApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
    }

    private static ActivityManager.MemoryInfo getMemoryInfo() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        getActivityManager().getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
