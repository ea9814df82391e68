/*
 * Paged query of current visits by visitor name.
 */
package me.kuku.hikvision.pojo.visitor.visiting;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class VisitingQueryRequest {
    private String visitorName;
    private Integer pageNo;
    private Integer pageSize;
}
