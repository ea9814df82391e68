/*
 * Paged visitor record query by visitor name and a start and end time.
 */
package me.kuku.hikvision.pojo.visitor.turnover;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class TurnoverQueryRequest {
    private String visitorName;
    private String startTime;
    private String endTime;
    private Integer pageNo;
    private Integer pageSize;
}
