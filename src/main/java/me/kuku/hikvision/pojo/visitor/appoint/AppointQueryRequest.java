/*
 * Paged appointment query by visitor or receptionist name.
 */
package me.kuku.hikvision.pojo.visitor.appoint;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AppointQueryRequest {
    private String visitorName;
    private String receptionistName;
    private Integer pageNo;
    private Integer pageSize;
}
