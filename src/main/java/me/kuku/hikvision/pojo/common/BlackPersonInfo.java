/*
 * Holds one blacklisted person's identity and contact details; Lombok generates accessors,
 * equality and a builder.
 */
package me.kuku.hikvision.pojo.common;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class BlackPersonInfo {

    private Integer identityId;
    private String identityNum;
    private String personName;
    private String phoneNum;
    private String remark;
}
