/*
 * Paged checkpoint violation query by time span and plate number.
 */
package me.kuku.hikvision.pojo.vehicle;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ChokePointIllegalRequest {
    private String beginTime;
    private String endTime;
    private String plateNo;
    private Integer pageNo;
    private Integer pageSize;
}
