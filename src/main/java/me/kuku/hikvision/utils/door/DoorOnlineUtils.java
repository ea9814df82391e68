/*
 * Queries two online-status endpoints through HikCommonUtils.api, passes each returned JSON tree
 * to HikCommonUtils.check, then converts it with Jackson into a DoorOnlineReaderResponse.
 */
package me.kuku.hikvision.utils.door;

import com.fasterxml.jackson.databind.JsonNode;

import me.kuku.hikvision.pojo.door.DoorOnlineReaderRequest;
import me.kuku.hikvision.pojo.door.DoorOnlineReaderResponse;
import me.kuku.hikvision.utils.HikCommonUtils;
import me.kuku.utils.Jackson;

public class DoorOnlineUtils {

    public static DoorOnlineReaderResponse reader(DoorOnlineReaderRequest request) {
        JsonNode jsonNode = HikCommonUtils.api("/api/nms/v1/online/reader/get", request);
        HikCommonUtils.check(jsonNode);
        return Jackson.convertValue(jsonNode, DoorOnlineReaderResponse.class);
    }

    /**
     * Same three steps as reader but against the acs_device path, reusing the reader request type
     * and mapping into the same DoorOnlineReaderResponse class.
     */
    public static DoorOnlineReaderResponse aceDevice(DoorOnlineReaderRequest request) {
        JsonNode jsonNode = HikCommonUtils.api("/api/nms/v1/online/acs_device/get", request);
        HikCommonUtils.check(jsonNode);
        return Jackson.convertValue(jsonNode, DoorOnlineReaderResponse.class);
    }

}
