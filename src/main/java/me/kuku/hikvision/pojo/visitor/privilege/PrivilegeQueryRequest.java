/*
 * Paged privilege group query by group name.
 */
package me.kuku.hikvision.pojo.visitor.privilege;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PrivilegeQueryRequest {
    private String privilegeGroupName;
    private Integer pageNo;
    private Integer pageSize;
}
