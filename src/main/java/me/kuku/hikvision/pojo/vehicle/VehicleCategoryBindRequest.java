/*
 * Pairs vehicle ids with a category code and region code; vehicleIds is one String, not a list.
 */
package me.kuku.hikvision.pojo.vehicle;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class VehicleCategoryBindRequest {
    private String vehicleIds;
    private String categoryCode;
    private String regionIndexCode;
    private Integer operation;
}
