/*
 * One organisation to add, named and placed under the organisation given by parentIndexCode.
 */
package me.kuku.hikvision.pojo.resource;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class OrganizeAddRequest {
    private String clientId;
    private String orgIndexCode;
    private String orgName;
    private String orgCode;
    private String parentIndexCode;
}
