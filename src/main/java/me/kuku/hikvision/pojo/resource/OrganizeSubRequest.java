/*
 * Paged query for the children of one parent organisation.
 */
package me.kuku.hikvision.pojo.resource;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class OrganizeSubRequest {
    private String parentOrgIndexCode;
    private Integer pageNo;
    private Integer pageSize;
}
