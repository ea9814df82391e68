/*
 * Reapplies authorisation for the visit order given by orderId.
 */
package me.kuku.hikvision.pojo.visitor.auth;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AuthReapplyRequest {
    private String orderId;
}
