/*
 * Paged query of visitor authorisation by order id.
 */
package me.kuku.hikvision.pojo.visitor.auth;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AuthQueryRequest {
    private String orderId;
    private Integer pageNo;
    private Integer pageSize;
}
