package cool.monkey.android.util;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU figures read from the system.
 */
public class CpuInfo {

    /**
     * The first core's maximum frequency in kHz, for example 2,048,000; 0 when it can't be read.
     */
    public static long getCpuFreq() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"))) {
            return Long.parseLong(reader.readLine().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getCpuCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
