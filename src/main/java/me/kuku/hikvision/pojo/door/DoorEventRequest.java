/*
 * Paged door event query filtered by doors, event types, person name and a start and end time.
 */
package me.kuku.hikvision.pojo.door;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class DoorEventRequest {
    private List<String> doorIndexCodes;
    private List<Integer> eventTypes;
    private String personName;
    private String startTime;
    private String endTime;
    private Integer pageNo;
    private Integer pageSize;
}
