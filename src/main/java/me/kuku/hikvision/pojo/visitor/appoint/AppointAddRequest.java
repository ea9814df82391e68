/*
 * Books a visit: receptionist, visit start and end, purpose, and the visitors as a list.
 */
package me.kuku.hikvision.pojo.visitor.appoint;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import me.kuku.hikvision.pojo.common.VisitorInfo;

@Data
@Builder
public class AppointAddRequest {
    private String receptionistId;
    private String visitStartTime;
    private String visitEndTime;
    private String visitPurpose;
    private List<VisitorInfo> visitorInfoList;
}
