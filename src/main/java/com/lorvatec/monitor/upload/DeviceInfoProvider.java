/*
 * Builds a list of device identifiers for upload, each written as a "code=value" string. It
 * initializes DeviceInfo and splits its composite id into sub-ids. It then walks the candidate ids
 * in a fixed preference order and stops once two are collected. When fewer than two are found, it
 * fills the rest with random 15-digit numbers under code 0.
 */
package com.lorvatec.monitor.upload;

import android.content.Context;
import android.text.TextUtils;

import com.lorvatec.monitor.imp.DeviceInfo;
import com.lorvatec.monitor.imp.DeviceInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 获取设备标识
 */
public final class DeviceInfoProvider {
    private DeviceInfoProvider() {
    }

    private static final class InstanceHolder {
        private static final DeviceInfoProvider instance = new DeviceInfoProvider();
    }

    private static DeviceInfoProvider getInstance() {
        return DeviceInfoProvider.InstanceHolder.instance;
    }

    /**
     * 返回设备标识;列表的第一个数据为首选，不足两个时以随机id补足
     */
    public static List<String> getDeviceIds(Context context) {
        List<String> deviceIds = new ArrayList<String>();
        // Initialization runs first on every call, before the shared DeviceInfo fields are read.
        new DeviceInitializer(context).init();
        DeviceInfo d = DeviceInfo.getInstance();
        String androidId = d.androidId;
        String deviceId = d.deviceId;
        String compositeId = d.compositeId;
        String macAddress = null;
        String esuid = null;
        String esid = null;
        // compositeId is read as dash-separated parts in the order esid, esuid, mac address. A
        // part that is empty or the literal "null" stays null, and an id with no dash yields none
        // of the three.
        if (compositeId != null && !compositeId.equals("")) {
            if (compositeId.indexOf("-") != -1) {
                String[] array = compositeId.split("-");
                if (array.length > 0 && !TextUtils.isEmpty(array[0]) && !array[0].equals("null")) {
                    esid = array[0];
                }
                if (array.length > 1 && !TextUtils.isEmpty(array[1]) && !array[1].equals("null")) {
                    esuid = array[1];
                }
                if (array.length > 2 && !TextUtils.isEmpty(array[2]) && !array[2].equals("null")) {
                    macAddress = array[2];
                }
            }
        }
        // No size check follows androidId because the list holds at most one entry at this point.
        // After it, the order is esid, deviceId, mac, esuid, each returning as soon as two are
        // held; e.g. with no androidId but esid and deviceId present, the result is ["2=esid",
        // "4=deviceId"].
        if (!TextUtils.isEmpty(androidId) && !androidId.equals("null")) {
            deviceIds.add(1 + "=" + androidId);
        }
        if (!TextUtils.isEmpty(esid) && !esid.equals("null")) {
            deviceIds.add(2 + "=" + esid);
            if (deviceIds.size() == 2) {
                return deviceIds;
            }
        }
        if (!TextUtils.isEmpty(deviceId) && !deviceId.equals("null")) {
            deviceIds.add(4 + "=" + deviceId);
            if (deviceIds.size() == 2) {
                return deviceIds;
            }
        }
        if (!TextUtils.isEmpty(macAddress) && !macAddress.equals("null")) {
            deviceIds.add(3 + "=" + macAddress);
            if (deviceIds.size() == 2) {
                return deviceIds;
            }
        }
        if (!TextUtils.isEmpty(esuid) && !esuid.equals("null")) {
            deviceIds.add(5 + "=" + esuid);
            if (deviceIds.size() == 2) {
                return deviceIds;
            }
        }
        // With nothing found, two random ids are added, the second being the first plus a fixed
        // offset so the two differ. With one found, a single random id pads the list, so the
        // returned list always holds exactly two entries.
        if (deviceIds.size() == 0) {
            long random = generateRandomId();
            deviceIds.add(0 + "=" + random);
            deviceIds.add(0 + "=" + (random + 20120302L));
        } else if (deviceIds.size() == 1) {
            deviceIds.add(0 + "=" + generateRandomId());
        }

        return deviceIds;
    }

    // 生成15位随机数字组成的id
    private static long generateRandomId() {
        // Each of the 15 digits is drawn from 0-9. A leading zero makes the parsed value shorter
        // than 15 digits, and the largest result, 999999999999999, fits in a long.
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        for (int i = 0; i < 15; i++) {
            int temp = random.nextInt(10);
            sb.append(temp);
        }
        return Long.parseLong(sb.toString());
    }

}
