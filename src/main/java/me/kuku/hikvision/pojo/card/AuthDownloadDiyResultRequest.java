/*
 * Paged query for custom download results, narrowed by person ids and by resources.
 */
package me.kuku.hikvision.pojo.card;

import java.util.List;

import lombok.Builder;
import lombok.Data;
import me.kuku.hikvision.pojo.common.ResourceInfo;

@Data
@Builder
public class AuthDownloadDiyResultRequest {
    private List<String> personIds;
    private List<ResourceInfo> resourceInfos;
    private Integer pageNo;
    private Integer pageSize;
}
