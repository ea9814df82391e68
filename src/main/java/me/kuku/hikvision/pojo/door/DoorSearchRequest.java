/*
 * Paged door search by name and region codes; isSubRegion widens the region search to sub-regions.
 */
package me.kuku.hikvision.pojo.door;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class DoorSearchRequest {
    private String name;
    private List<String> regionIndexCodes;
    private Boolean isSubRegion;
    private Integer pageNo;
    private Integer pageSize;
}
