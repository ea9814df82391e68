/*
 * Asks for a vehicle picture by picUri at the device given by aswSyscode.
 */
package me.kuku.hikvision.pojo.vehicle;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class VehicleImageRequest {
    private String aswSyscode;
    private String picUri;
}
