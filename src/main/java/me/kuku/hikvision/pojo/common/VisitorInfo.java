/*
 * Carries one visitor's personal, certificate, vehicle and photo details as a Lombok data class
 * built through its builder.
 */
package me.kuku.hikvision.pojo.common;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class VisitorInfo {

    private String visitorName;
    /**
     * Kept as an Integer code, like certificateType and nation; the builder leaves it null when it
     * is not set.
     */
    private Integer gender;
    private String phoneNo;
    private Integer certificateType;
    private String certificateNo;
    private String plateNo;
    private String visitorWorkUnit;
    private String certAddr;
    private String certIssuer;
    private Integer nation;
    private String birthplace;
    private String visitorAddress;
    private String visitorPhoto;
}
