/*
 * Carries the fields for registering a visitor without an order: receptionist, end time, purpose,
 * permissions and visitor details; code outside the package constructs it through the Lombok
 * builder.
 */
package me.kuku.hikvision.pojo.visitor.register;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import me.kuku.hikvision.pojo.common.VisitorInfo;
import me.kuku.hikvision.pojo.common.VisitorPermissionSet;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Data
@Builder
public class OrderlessRegisterRequest {
    private String receptionistId;

    /**
     * 授权结束时间。
     */
    private String visitEndTime;

    /**
     * 拟访问人数
     */
    private Integer personNum;

    private String visitPurpose;

    private VisitorPermissionSet visitorPermissionSet;

    private VisitorInfo visitorInfo;
}
