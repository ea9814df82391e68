/*
 * Holds the one region code for a category search, built through Lombok.
 */
package me.kuku.hikvision.pojo.vehicle;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class VehicleCategorySearchRequest {
    private String regionIndexCode;
}
