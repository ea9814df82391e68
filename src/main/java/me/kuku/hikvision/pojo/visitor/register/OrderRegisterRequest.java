/*
 * Carries the fields for registering a visitor against an existing order; Lombok generates
 * accessors and a builder, which is the only way to construct it outside the package.
 */
package me.kuku.hikvision.pojo.visitor.register;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import me.kuku.hikvision.pojo.common.VisitorPermissionSet;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Data
public class OrderRegisterRequest {
    private String orderId;
    private String visitEndTime;
    private String cardNo;
    private VisitorPermissionSet visitorPermissionSet;

    /**
     * 是否使用预约授权。
     */
    private String isUseOrderAuth;
}
