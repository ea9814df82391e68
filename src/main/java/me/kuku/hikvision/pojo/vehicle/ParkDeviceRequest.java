/*
 * Sends one command to the device at the roadway given by roadwaySyscode.
 */
package me.kuku.hikvision.pojo.vehicle;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ParkDeviceRequest {
    private String roadwaySyscode;
    private Integer command;
}
