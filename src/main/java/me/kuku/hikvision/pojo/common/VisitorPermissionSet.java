/*
 * Pairs defaultPrivilegeGroupFlag with explicit privilege group ids for visitor permissions.
 */
package me.kuku.hikvision.pojo.common;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class VisitorPermissionSet {
    private Integer defaultPrivilegeGroupFlag;
    private List<String> privilegeGroupIds;
}
