/*
 * Paged query of blacklist persons by group and person name.
 */
package me.kuku.hikvision.pojo.visitor.black;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class BlackPersonQueryRequest {
    private String groupId;
    private String personName;
    private Integer pageNo;
    private Integer pageSize;
}
