/*
 * Paged online-status query by index codes, region and status, used for readers and access devices
 * alike.
 */
package me.kuku.hikvision.pojo.door;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class DoorOnlineReaderRequest {
    private List<String> indexCodes;
    private String regionId;
    private Integer status;
    private Integer pageNo;
    private Integer pageSize;
}
