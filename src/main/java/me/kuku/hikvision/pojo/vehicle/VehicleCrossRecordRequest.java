/*
 * Paged vehicle cross record query by park, plate, vehicleOut value and a start and end time.
 */
package me.kuku.hikvision.pojo.vehicle;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class VehicleCrossRecordRequest {
    private String parkSyscode;
    private String plateNo;
    private Integer vehicleOut;
    private String startTime;
    private String endTime;
    private Integer pageNo;
    private Integer pageSize;
}
