/*
 * Checks whether an integer device value appears in a comma-separated list of hexadecimal numbers
 * kept in preferences. isBlackList reads and parses the list on every call.
 */
package xfkj.fitpro.bluetooth;

import java.util.Arrays;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;

import xfkj.fitpro.utils.MySPUtils;

public class BluetoothFilterTools {
    private static int parseHex(String hex) {
        int type = 0;
        try {
            type = Integer.parseInt(hex, 16);
        } catch (NumberFormatException ex) {
            // An entry that is not valid hex, such as "zz", becomes 0; parseBlackList skips such
            // entries before calling here.
            type = 0;
        }
        return type;
    }

    private static boolean isHex(String hex) {
        try {
            Integer.parseInt(hex, 16);
            return true;
        } catch (NumberFormatException ex) {
            return false;
        }
    }

    private static int[] parseBlackList() {
        int[] integers;
        String deviceBlackList = MySPUtils.getDeviceBlackList();
        if (!StringUtils.isTrimEmpty(deviceBlackList)) {
            // Example: "1A,ff" splits into two entries that parse to {26, 255}, so isBlackList(26)
            // returns true.
            String[] split = deviceBlackList.split(",");
            integers = new int[CollectionUtils.size(split)];
            int count = 0;
            for (int i = 0; i < integers.length; i++) {
                String entry = split[i];
                if (isHex(entry)) {
                    integers[count++] = parseHex(entry);
                }
            }
            integers = Arrays.copyOf(integers, count);
        } else {
            integers = new int[0];
        }
        return integers;
    }

    public static boolean isBlackList(int hex) {
        int[] blackList = parseBlackList();
        if (blackList.length > 0) {
            return ArrayUtils.contains(blackList, hex);
        }
        return false;
    }
}
