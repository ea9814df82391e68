/*
 * Changes one appointment by its record id; unlike adding, it carries a single visitor.
 */
package me.kuku.hikvision.pojo.visitor.appoint;

import lombok.Builder;
import lombok.Data;
import me.kuku.hikvision.pojo.common.VisitorInfo;

@Data
@Builder
public class AppointUpdateRequest {
    private String appointRecordId;
    private String receptionistId;
    private String visitStartTime;
    private String visitEndTime;
    private String visitPurpose;
    private VisitorInfo visitorInfo;
}
