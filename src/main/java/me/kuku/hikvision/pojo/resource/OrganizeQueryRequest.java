/*
 * Paged organisation query by name and index codes; both code filters are single strings, not
 * lists.
 */
package me.kuku.hikvision.pojo.resource;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class OrganizeQueryRequest {
    private String orgName;
    private String orgIndexCodes;
    private String parentOrgIndexCodes;
    private Boolean isSubOrg;
    private Integer pageNo;
    private Integer pageSize;
}
