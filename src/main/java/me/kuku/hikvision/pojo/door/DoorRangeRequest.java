/*
 * Paged query for resources within a start and end time.
 */
package me.kuku.hikvision.pojo.door;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class DoorRangeRequest {
    private String startTime;
    private String endTime;
    private Integer pageNo;
    private Integer pageSize;
}
