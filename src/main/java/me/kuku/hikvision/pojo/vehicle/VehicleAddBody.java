/*
 * Describes a vehicle to add, with its plate, person id, types, colours and description; fields
 * left unset in the Lombok builder stay null.
 */
package me.kuku.hikvision.pojo.vehicle;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class VehicleAddBody {
    private Integer clientId;
    private String plateNo;
    private String personId;
    private String plateType;
    private String plateColor;
    private String vehicleType;
    private String vehicleColor;
    private String description;
}
